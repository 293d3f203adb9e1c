/*
 * Runs as a JUnit test to show the launch screen without a device. It starts ApiServer on the port
 * in the api.port system property, 8089 when unset, brings LoginConnectActivity up and visible,
 * prints each shown text and saves a PNG of the window. The server is stopped in finally, even if
 * the launch fails. NATIVE graphics mode makes draw render real pixels.
 */
package com.garrilin.streannott;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilin.streannott.activity.LoginConnectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import stubserver.ApiServer;

/**
 * The README's start command: starts the stub API server and the launcher activity under
 * Robolectric, prints the texts the launch screen shows and writes target/launch-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(Integer.getInteger("api.port", 8089));
        System.out.println("API stub listening on " + server.baseUrl());
        try {
            LoginConnectActivity activity = Robolectric.buildActivity(LoginConnectActivity.class).setup().visible().get();
            // Runs the tasks that start-up posted to the main looper, so the view tree is settled
            // before it is read.
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            System.out.println("Launch screen of " + activity.getString(R.string.app_name) + ":");
            printTexts(root);
            // The bitmap takes the decor view's laid-out size. The target directory must already
            // exist, because FileOutputStream does not create it.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/launch-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/launch-screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first walk that skips each view not shown, along with its whole subtree. A TextView
     * with empty text prints its hint in brackets instead, such as [Email], or [null] when it has
     * no hint.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
