/*
 * End-to-end Robolectric tests of the sign-in screen against one ApiServer that lives for the
 * whole class; its base URL reaches the app through the api.base.url system property before any
 * screen starts. Setup registers a single account over plain HTTP. The tests sign in with a
 * password or with a login code, check field errors and failure messages, try the social,
 * forgot-password, sign-up and skip buttons, and let a code check outlive its screen. Server
 * answers come back off the main thread, so waitFor polls while running main-looper tasks.
 */
package com.garrilin.streannott.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.register.ui.RegisterActivity;
import com.garrilin.streannott.fragment.LoginWithCodeFragment;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginConnectActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        // Creates the one account that every sign-in test uses. Its password meets the form's
        // rules, and a failing answer makes post throw, which fails the whole class.
        post("auth/register", "{\"emails\":[\"a@b.c\"],\"password\":\"Passw0rd1\"}");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launchShowsTheSignInFormAsTheShippedResellerSays() {
        LoginConnectActivity activity = Robolectric.setupActivity(LoginConnectActivity.class);
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.email_et).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.password_et).getVisibility());
        assertEquals("Sign in", ((TextView) activity.findViewById(R.id.sign_in_btn)).getText().toString());
        // Passes unless the button is both enabled and fully opaque, so either a disabled or a
        // faded button counts as inactive.
        assertFalse(activity.findViewById(R.id.sign_in_btn).isEnabled() && activity.findViewById(R.id.sign_in_btn).getAlpha() == 1f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_up).getVisibility());
        // Shipped settings: skip login and social logins on; no Google services here
        assertEquals(View.VISIBLE, activity.findViewById(R.id.skip_login_wrapper).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_fb_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sign_in_google_btn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_cable).getVisibility());
        // The mail and lock icons have a size
        assertTrue(((TextView) activity.findViewById(R.id.email_et)).getCompoundDrawables()[0].getBounds().width() > 0);
        assertTrue(((TextView) activity.findViewById(R.id.password_et)).getCompoundDrawables()[0].getBounds().width() > 0);
    }

    @Test
    public void registeredUserSignsInWithEmailAndPassword() throws Exception {
        // The screen finishing marks success. This waitFor returns quietly after five seconds,
        // leaving the assertions below to report any failure.
        LoginConnectActivity activity = launch();
        signIn(activity, "a@b.c", "Passw0rd1");
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("a@b.c", SharedPreferencesHelper.getUsername());
        assertNotNull(SharedPreferencesHelper.getFullAccessToken());
        assertEquals("u1", SharedPreferencesHelper.getUserProfileId());
    }

    @Test
    public void shortPasswordEmptyEmailAndWrongPasswordSignNobodyIn() throws Exception {
        LoginConnectActivity activity = launch();
        signIn(activity, "a@b.c", "abc");
        assertFalse(activity.findViewById(R.id.sign_in_btn).isEnabled());

        // signIn replaces both fields each time, so no earlier value carries into the next
        // attempt.
        signIn(activity, "", "Passw0rd1");
        assertEquals(activity.getString(R.string.required_field), ((EditText) activity.findViewById(R.id.email_et)).getError().toString());

        signIn(activity, "a@b.c", "wrong-pass");
        // The check goes to the server, so the alert is awaited rather than read straight away.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Bad credentials", latestMessage());
        // Robolectric gives each test a fresh application with empty preferences. The successful
        // sign-in of another test therefore leaves nothing here, and these nulls show that the
        // failed attempt stored nothing.
        assertNull(SharedPreferencesHelper.getUsername());
        assertNull(SharedPreferencesHelper.getFullAccessToken());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void socialButtonsShowTheServicesAnswer() {
        LoginConnectActivity activity = launch();
        // Each click must raise its own dialog. latestMessage reads the newest one, so a click
        // that showed nothing would be judged by the previous message. performClick still runs the
        // listener of the button that is gone in this setup.
        activity.findViewById(R.id.sign_in_fb_btn).performClick();
        assertEquals("Facebook sign-in is not available here.", latestMessage());
        activity.findViewById(R.id.sign_in_google_btn).performClick();
        assertEquals("Google sign-in is not available here.", latestMessage());
        activity.findViewById(R.id.sign_in_cable).performClick();
        assertEquals("Cable operator sign-in is not available here.", latestMessage());
    }

    @Test
    public void forgotPasswordNewHereAndSkipLogin() {
        LoginConnectActivity activity = launch();
        activity.findViewById(R.id.forgot_password).performClick();
        assertEquals(activity.getString(R.string.forgot_password_text), latestMessage());

        activity.findViewById(R.id.sign_up).performClick();
        // getNextStartedActivity removes the intent it returns from Robolectric's queue of started
        // activities.
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.skip_login_btn).performClick();
        assertTrue(SharedPreferencesHelper.isLoggedWithSkip());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void issuedCodeSignsIn() throws Exception {
        // An admin call on the server issues a login code for the registered account; the code is
        // read from the code field of its JSON answer.
        String code = JsonParser.parseString(post("admin/login-codes?username=a@b.c", "")).getAsJsonObject().get("code").getAsString();
        LoginConnectActivity activity = launch();
        enterCode(showCodeDialog(activity), code);
        waitFor(activity::isFinishing);

        assertEquals("a@b.c", SharedPreferencesHelper.getUsername());
        assertNotNull(SharedPreferencesHelper.getFullAccessToken());
    }

    @Test
    public void emptyAndWrongCodeAndCancel() throws Exception {
        LoginConnectActivity activity = launch();
        LoginWithCodeFragment fragment = showCodeDialog(activity);
        enterCode(fragment, "");
        // An empty code is refused on the device: the field error is there at once, with no wait.
        assertEquals(activity.getString(R.string.required_field), ((EditText) fragment.getView().findViewById(R.id.login_code)).getError().toString());

        enterCode(fragment, "wrong");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.invalid_code), ShadowToast.getTextOfLatestToast());

        fragment.getDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());

        // The screen goes while a code is checked: its answer comes to a fragment that is gone
        ActivityController<LoginConnectActivity> controller = Robolectric.buildActivity(LoginConnectActivity.class).setup();
        enterCode(showCodeDialog(controller.get()), "wrong");
        controller.destroy();
        // The cast holds only while the Retrofit call factory is an OkHttpClient. Waiting until
        // its dispatcher has no running call, then idling the main looper, makes the late callback
        // run inside this test, so an exception from it fails here rather than in a later test.
        OkHttpClient client = (OkHttpClient) AppController.getInstance().getApiInterfaceRetrofit().callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and listeners are
     * ready.
     */
    private static LoginConnectActivity launch() {
        return Robolectric.buildActivity(LoginConnectActivity.class).setup().get();
    }

    private static void signIn(Activity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.email_et)).setText(email);
        ((EditText) activity.findViewById(R.id.password_et)).setText(password);
        activity.findViewById(R.id.sign_in_btn).performClick();
    }

    /**
     * getFragmentManager is the framework manager, so LoginWithCodeFragment is a framework
     * fragment. commitNow attaches it and creates its view before returning, which enterCode
     * relies on.
     */
    private static LoginWithCodeFragment showCodeDialog(Activity activity) {
        LoginWithCodeFragment fragment = new LoginWithCodeFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, "code").commitNow();
        return fragment;
    }

    private static void enterCode(LoginWithCodeFragment fragment, String code) {
        ((EditText) fragment.getView().findViewById(R.id.login_code)).setText(code);
        fragment.getView().findViewById(R.id.login_btn).performClick();
    }

    /**
     * Idling first lets a dialog posted by the click appear; if no dialog was ever shown, the read
     * below throws.
     */
    private static String latestMessage() {
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Polls for up to 5000 ms, running main-looper tasks every 10 ms so that callbacks posted from
     * network threads are delivered. On timeout it returns without failing.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Sets up server state from outside the app. The JSON is sent as the request body, empty for
     * calls carried by the query alone, and the reply body is returned as UTF-8 text. A 4xx or 5xx
     * reply makes getInputStream throw.
     */
    private static String post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
