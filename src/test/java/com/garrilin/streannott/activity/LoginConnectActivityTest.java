package com.garrilin.streannott.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.garrilin.streannott.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginConnectActivityTest {

    @Test
    public void launchShowsTheSignInFormAsTheShippedResellerSays() {
        LoginConnectActivity activity = Robolectric.setupActivity(LoginConnectActivity.class);
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.email_et).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.password_et).getVisibility());
        assertEquals("Sign in", ((TextView) activity.findViewById(R.id.sign_in_btn)).getText().toString());
        assertFalse(activity.findViewById(R.id.sign_in_btn).isEnabled() && activity.findViewById(R.id.sign_in_btn).getAlpha() == 1f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_up).getVisibility());
        // Shipped settings: skip login and social logins on; no Google services here
        assertEquals(View.VISIBLE, activity.findViewById(R.id.skip_login_wrapper).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_fb_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sign_in_google_btn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_cable).getVisibility());
    }
}
