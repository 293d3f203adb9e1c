/*
 * Drives RegisterActivity through Robolectric against one ApiServer started for the whole class,
 * whose base URL goes in the api.base.url system property. Each test writes reseller settings,
 * starts a screen, fills the form and sends it. send waits for the loading flag to fall. The test
 * then checks the next screen, the alert or toast shown, and whether the account exists, by
 * signing in over plain HTTP. Accounts stay on the server across tests, so each test registers its
 * own e-mail address.
 */
package com.garrilin.streannott.register.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.LoginActivity;
import com.garrilin.streannott.activity.LoginConnectActivity;
import com.garrilin.streannott.activity.WebViewActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.util.ColorSpan;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** Each job of the register screen from RegisterActivity's start, against the stub API server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * A compact form with a privacy address, which shows the privacy box and makes it required.
     */
    static final String COMPACT = "{\"screenType\":\"compact\",\"privacyURL\":\"https://example.com/privacy\"}";
    static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Replaces the reseller's settings before a screen starts; null restores the shipped ones. */
    public static void reseller(String json) {
        // commit writes synchronously, so the next screen start reads the new value; putString
        // with null removes the key.
        RuntimeEnvironment.getApplication().getSharedPreferences("reseller", Context.MODE_PRIVATE).edit().putString("basic_reseller", json).commit();
    }

    /**
     * Takes the screen through create, start and resume, then runs the main-looper tasks that
     * start-up posted.
     */
    static RegisterActivity start() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Unlike the sign-in test's helper, this one asserts at the end, so a five-second timeout
     * fails here rather than at a less telling assertion later.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Types into an EditText, or into the EditText of a TextInputField. */
    static void type(Activity a, int id, String text) {
        View view = a.findViewById(id);
        ((EditText) (view instanceof EditText ? view : view.findViewById(R.id.et))).setText(text);
    }

    /**
     * isLoading stays null until a request starts, so waiting for FALSE rather than any value
     * means a request ran and ended. A click that sends nothing makes this time out and fail.
     */
    static void send(RegisterActivity a) throws InterruptedException {
        a.findViewById(R.id.register_btn).performClick();
        waitFor(() -> Boolean.FALSE.equals(a.viewModel.isLoading.getValue()));
    }

    /** Fills the shipped extended form (name, surname, e-mail, password, PIN, terms, adult). */
    static RegisterActivity registerExtended(String email) throws InterruptedException {
        // Relies on the shipped settings, which show the extended form with these fields.
        RegisterActivity a = start();
        type(a, R.id.first_name_et, "Ann");
        type(a, R.id.surnameEt, "Lee");
        type(a, R.id.email_et, email);
        type(a, R.id.password_et, "Secret123");
        type(a, R.id.pin_et, "1234");
        ((CheckBox) a.findViewById(R.id.terms_checkbox)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.adult_checkbox)).setChecked(true);
        send(a);
        return a;
    }

    /** POSTs to the stub server; a body is sent as a form. */
    static int post(String path, String... body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        for (String b : body) {
            c.setDoOutput(true);
            c.getOutputStream().write(b.getBytes());
        }
        return c.getResponseCode();
    }

    static int signIn(String email, String password) throws Exception {
        // Values are joined without URL encoding, so they must not contain & or =.
        return post("oauth/token", "username=" + email + "&password=" + password);
    }

    static String alertMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Pops the next started intent from Robolectric's queue, which every activity of the app
     * shares, and checks its target class. With nothing started, it throws on the null intent.
     */
    static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void compactFormRegistersAUser() throws Exception {
        reseller(COMPACT);
        RegisterActivity a = start();
        assertEquals(View.VISIBLE, a.findViewById(R.id.register_privacy_wrapper).getVisibility());
        type(a, R.id.register_field_name, "Bob");
        type(a, R.id.register_field_email, "bob@example.com");
        type(a, R.id.register_field_password, "Secret123");
        type(a, R.id.register_field_confir_password, "Secret123");
        ((CheckBox) a.findViewById(R.id.register_privacy_checkbox)).setChecked(true);
        send(a);

        Intent intent = next(a, LoginConnectActivity.class);
        assertTrue(intent.getBooleanExtra(LoginConnectActivity.ARG_FROM_REGISTER, false));
        // The compact form has no PIN field, so no PIN extra is passed on.
        assertFalse(intent.hasExtra(LoginConnectActivity.ARG_PIN));
        assertTrue(a.isFinishing());
        assertEquals(200, signIn("bob@example.com", "Secret123"));
    }

    @Test
    public void extendedFormShowsTheResellersFieldsAndRegistersAUser() throws Exception {
        RegisterActivity a = registerExtended("ann@example.com");
        for (int id : new int[]{R.id.firstNameWrapper, R.id.surnameWrapper, R.id.email_wrapper, R.id.password_wrapper, R.id.pin_wrapper, R.id.terms_wrapper, R.id.adult_wrapper}) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
        // The shipped settings hide confirm password, gender, code and country.
        for (int id : new int[]{R.id.confirm_password_wrapper, R.id.gender_wrapper, R.id.code_wrapper, R.id.country_dropdown}) {
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        }
        Intent intent = next(a, LoginConnectActivity.class);
        assertTrue(intent.getBooleanExtra(LoginConnectActivity.ARG_FROM_REGISTER, false));
        assertEquals("1234", intent.getStringExtra(LoginConnectActivity.ARG_PIN));
        assertEquals(200, signIn("ann@example.com", "Secret123"));
    }

    @Test
    public void invalidCompactFormShowsEachErrorAndSendsNothing() throws Exception {
        reseller(COMPACT);
        RegisterActivity a = start();
        // The name stays empty, the e-mail has no dot after the at sign, and the password lacks a
        // capital and a digit. The confirmation matches the password, so only that field stays
        // free of errors.
        type(a, R.id.register_field_email, "carl@example");
        type(a, R.id.register_field_password, "weakpass");
        type(a, R.id.register_field_confir_password, "weakpass");
        a.findViewById(R.id.register_btn).performClick();
        ShadowLooper.idleMainLooper();

        for (int id : new int[]{R.id.register_field_name, R.id.register_field_email, R.id.register_field_password}) {
            assertNotNull(((TextInputLayout) a.findViewById(id).findViewById(R.id.input)).getError());
        }
        assertFalse(((TextInputLayout) a.findViewById(R.id.register_field_confir_password).findViewById(R.id.input)).isErrorEnabled());
        assertNotNull(((CheckBox) a.findViewById(R.id.register_privacy_checkbox)).getError());
        // A null loading flag shows that no request was started, and the 401 below shows that no
        // account was made.
        assertNull(a.viewModel.isLoading.getValue());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(401, signIn("carl@example", "weakpass"));
    }

    @Test
    public void sameEmailTwiceGivesTheAlreadyExistsAlertAndNoServerTheServerErrorAlert() throws Exception {
        // The first registration must succeed. next also pops its intent, which is why the second
        // screen can be checked for no started activity.
        next(registerExtended("dan@example.com"), LoginConnectActivity.class);
        RegisterActivity a = registerExtended("dan@example.com");
        assertEquals(a.getString(R.string.username_mail_exist_text), alertMessage());
        assertNull(shadowOf(a).getNextStartedActivity());

        // The property is pointed at an address with no server, and onCreate is called again so
        // the app builds its API client from it. finally restores the property, which the next
        // test's fresh application reads.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        try {
            AppController.getInstance().onCreate();
            a = registerExtended("dan2@example.com");
            assertEquals(a.getString(R.string.server_error_try_again), alertMessage());
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            System.setProperty("api.base.url", server.baseUrl());
        }
    }

    @Test
    public void couponStatusShowsItsAlertWhoseOkOpensTheSignInScreen() throws Exception {
        // Seeds one active and one expired coupon. NONE is never created, which covers the
        // missing-coupon alert.
        assertEquals(200, post("admin/coupons?code=GOLD&status=active"));
        assertEquals(200, post("admin/coupons?code=OLD&status=expired"));
        String[][] cases = {{"GOLD", "coupon_active_social_text"}, {"OLD", "coupon_is_not_active_text"}, {"NONE", "coupon_is_not_exist_text"}};
        for (String[] c : cases) {
            // Each address is invited with its coupon code before it registers, so the
            // registration answer carries that coupon's status.
            assertEquals(200, post("admin/coupon-invites?email=" + c[0] + "@example.com&code=" + c[0]));
            RegisterActivity a = registerExtended(c[0] + "@example.com");
            assertEquals(a.getString(a.getResources().getIdentifier(c[1], "string", a.getPackageName())), alertMessage());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // OK on a coupon alert opens LoginActivity, not the screen that a plain registration
            // leads to.
            next(a, LoginActivity.class);
        }
    }

    @Test
    public void confirmationMailDialogResendsAndCarriesOnOnceConfirmed() throws Exception {
        // With sendConfirmMail set, a successful registration opens the confirmation dialog
        // instead of moving on, as the null check below shows.
        reseller("{\"sendConfirmMail\":true}");
        RegisterActivity a = start();
        type(a, R.id.first_name_et, "Eve");
        type(a, R.id.email_et, "eve@example.com");
        type(a, R.id.password_et, "Secret123");
        send(a);
        ConfirmEmailDialogFragment dialog = (ConfirmEmailDialogFragment) a.getSupportFragmentManager().findFragmentByTag(ConfirmEmailDialogFragment.TAG);
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertNull(shadowOf(a).getNextStartedActivity());

        // Neutral asks the server to send the mail again. Positive asks whether the address is
        // confirmed and, while it is not, shows a toast and keeps the dialog open.
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> a.getString(R.string.confirm_mail_sent).equals(ShadowToast.getTextOfLatestToast()));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> a.getString(R.string.email_not_confirmed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(alert.isShowing());

        // An admin call marks the address confirmed, so the next positive click moves on and
        // closes the dialog.
        assertEquals(200, post("auth/confirm?email=eve@example.com"));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // peek leaves the intent queued, so next can still check it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(next(a, LoginConnectActivity.class).getBooleanExtra(LoginConnectActivity.ARG_FROM_REGISTER, false));
        assertFalse(alert.isShowing());
    }

    @Test
    public void privacyAndTermsLinksOpenTheResellersPages() {
        reseller(COMPACT);
        RegisterActivity a = start();
        click(a, R.id.register_privacy_label, 0);
        assertEquals("https://example.com/privacy", next(a, WebViewActivity.class).getStringExtra(WebViewActivity.ARG_URL));

        // null brings back the shipped settings, whose terms label holds two links: terms at span
        // 0 and privacy at span 1.
        reseller(null);
        a = start();
        click(a, R.id.terms_label, 0);
        assertEquals("https://example.com/terms", next(a, WebViewActivity.class).getStringExtra(WebViewActivity.ARG_URL));
        click(a, R.id.terms_label, 1);
        assertEquals("https://example.com/privacy", next(a, WebViewActivity.class).getStringExtra(WebViewActivity.ARG_URL));
    }

    /**
     * Collects the ColorSpan spans over the whole label text and calls onClick on the one at index
     * link. The label's text must be a Spanned, or the cast throws.
     */
    static void click(Activity a, int id, int link) {
        TextView label = a.findViewById(id);
        Spanned text = (Spanned) label.getText();
        text.getSpans(0, text.length(), ColorSpan.class)[link].onClick(label);
    }
}
