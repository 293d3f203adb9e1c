/*
 * Exercises the PIN sheet, login and wishlist view models of a Robolectric-launched
 * LoginConnectActivity against the in-memory ApiServer, which is started once for the class. Each
 * test subscribes to LiveData fields with watch, which funnels every emitted value into the shared
 * seen list in arrival order. It then triggers a call through next, which drives the main looper
 * until a new value lands and returns it. Users are created straight over HTTP with register, and
 * signIn stores a token and profile id through SharedPreferencesHelper, so later calls can act as
 * that user.
 */
package com.garrilin.streannott.view_models;

import static com.garrilin.streannott.view_models.PinSheetViewModel.PinErrors.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.LoginConnectActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.cableoperator.model.ToolboxUserDTO;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.wishlist.WishlistViewModel;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PinLoginWishlistTest {
    /**
     * Static and shared by all tests, so the server's user counter keeps rising across tests and
     * registered e-mails must differ between tests.
     */
    private static ApiServer server;
    /**
     * Recreated before every test by launch, so each test gets view models scoped to a new
     * activity.
     */
    private LoginConnectActivity activity;
    /**
     * An instance field, so JUnit's new instance per test starts it empty; observers from watch
     * are never removed and keep appending here.
     */
    private final List<Object> seen = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start(0);
        // Published before any activity is created, so it is already set when launch runs.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(LoginConnectActivity.class);
    }

    private <T extends ViewModel> T vm(Class<T> type) {
        // Scoped to the activity, so two calls with the same type in one test return the same
        // instance.
        return new ViewModelProvider(activity).get(type);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 5000 ms, idling the main looper so posted LiveData updates are
        // delivered, then sleeping 10 ms. On timeout it returns quietly and leaves the check to
        // the caller.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Runs the call and answers the next value seen. */
    private Object next(Runnable call) throws InterruptedException {
        int n = seen.size();
        call.run();
        await(() -> seen.size() > n);
        // On timeout it returns the string "nothing" instead of indexing past the end, so the
        // assertEquals fails with a readable value rather than an IndexOutOfBoundsException.
        return seen.size() > n ? seen.get(n) : "nothing";
    }

    private void watch(LiveData<?>... data) {
        // Every source writes into the same list, so next returns whichever watched LiveData emits
        // first.
        for (LiveData<?> d : data) d.observeForever(seen::add);
    }

    private static String post(String path, String auth, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.get("application/json"), json));
        // Sent only when auth is non-null; register passes null because the stub's auth/register
        // needs no token.
        if (auth != null) request.header("Authorization", auth);
        // Blocking call on the test thread, so the stub has already stored the data when this
        // returns.
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    /** Registers a user (with the PIN given) and answers its id. */
    private static String register(String email, String pin) throws Exception {
        // A null pin becomes a JSON null, and the stub's str reads non-primitives as absent, so
        // the user is stored without a PIN. "secret1" is the password signIn relies on.
        String body = "{\"emails\":[\"" + email + "\"],\"password\":\"secret1\",\"pin\":" + (pin == null ? null : "\"" + pin + "\"") + "}";
        // The stub answers with the user object, whose id has the form "u" plus its counter, for
        // example "u1" for the first user of the run.
        return JsonParser.parseString(post("auth/register", null, body)).getAsJsonObject().get("id").getAsString();
    }

    private static void signIn(String email, String id) throws Exception {
        // Works because the stub marks users confirmed unless sendConfirmMail=true was sent, and
        // register never sends it.
        SharedPreferencesHelper.putToken(AppController.getInstance().getAuthApiInterface().getToken(email, "secret1").execute().body());
        SharedPreferencesHelper.putUserProfileId(id);
    }

    @Test
    public void pinSheetSetsPinsForEmailAndCableOperatorLogin() throws Exception {
        PinSheetViewModel pin = vm(PinSheetViewModel.class);
        watch(pin.pinState, pin.pinErrorState);
        // With a valid e-mail and four digits, the expected emission is the PIN itself on pinState
        // rather than an error.
        assertEquals("1234", next(() -> pin.submitPinForm("a@x.io", "1234", true, false)));
        assertEquals("2345", next(() -> pin.submitPinForm(null, "2345", false, false)));

        // The Toolbox user set here must be in place before the cable-operator submit below.
        pin.updateToolboxUser(new ToolboxUserDTO("tb1", "sub1", new ToolboxUserDTO.Country("Peru"), new ToolboxUserDTO.Idp("idp1", "Cable Co")));
        assertEquals("4321", next(() -> pin.submitPinForm("c@x.io", "4321", true, true)));
        // After the cable-operator submit, the user's Toolbox e-mail is expected to be the one
        // typed.
        assertEquals("c@x.io", pin.user.getValue().getToolboxEmail());
        // A different PIN for the same e-mail must come back as MISMATCH.
        assertEquals(MISMATCH, next(() -> pin.submitPinForm("c@x.io", "1111", true, true)));
        // The loading flag must be cleared even when the call ends in an error.
        assertEquals(Boolean.FALSE, pin.isLoading.getValue());
    }

    @Test
    public void pinRulesAndChecks() throws Exception {
        PinSheetViewModel pin = vm(PinSheetViewModel.class);
        watch(pin.pinState, pin.pinErrorState);
        assertEquals(EMAIL_AND_PIN, next(() -> pin.submitPinForm("a@", "12", true, false)));
        assertEquals(EMAIL, next(() -> pin.submitPinForm("a@", "1234", true, false)));
        assertEquals(INVALID, next(() -> pin.submitPinForm("a@x.io", "12a4", true, false)));

        String id = register("p@x.io", "1234");
        assertEquals("1234", next(() -> pin.submitPinForm("p@x.io", "1234", id)));
        assertEquals(MISMATCH, next(() -> pin.submitPinForm("p@x.io", "9999", id)));
        // Uses the id "u999", which no test registers, so no user is found for it.
        assertEquals(UNKOWN, next(() -> pin.submitPinForm("p@x.io", "1234", "u999")));
        assertEquals(MISSING_USER, next(() -> pin.submitPinForm(null, "1234", null)));
        signIn("p@x.io", id);
        // The same overload now succeeds with an empty e-mail and null id only because signIn
        // stored a profile and token.
        assertEquals("1234", next(() -> pin.submitPinForm("", "1234", null)));
        assertEquals(MISMATCH, next(() -> pin.submitPinForm("", "4321", null)));
    }

    @Test
    public void loginResetsPinAndPostsEvents() throws Exception {
        LoginViewModel login = vm(LoginViewModel.class);
        watch(login.resetPinRequest, login.languagedChange, login.showCableOperatorLoginState);
        register("r@x.io", "1234");
        // The stub's reset-pin answers true only when a user has that e-mail, so the expected
        // values follow that result.
        assertEquals(true, next(() -> login.resetPin("r@x.io")));
        assertEquals(false, next(() -> login.resetPin("nobody@x.io")));
        assertEquals(true, next(login::languageChange));
        assertEquals(true, next(() -> activity.findViewById(R.id.sign_in_cable).performClick()));

        List<Object> late = new ArrayList<>();
        // A fresh observer added after the click must receive nothing, so the cable-operator event
        // is not replayed to late subscribers; idling the looper lets any pending delivery run
        // first.
        login.showCableOperatorLoginState.observeForever(late::add);
        ShadowLooper.idleMainLooper();
        assertTrue(late.isEmpty());
    }

    @Test
    public void wishlistOfTheSignedInUser() throws Exception {
        WishlistViewModel wishlist = vm(WishlistViewModel.class);
        watch(wishlist.wishlistState);
        // Before any sign-in, the first emission is expected to be null.
        assertNull(next(wishlist::getWishlist));

        String id = register("w@x.io", null);
        signIn("w@x.io", id);
        String auth = SharedPreferencesHelper.getFullAccessToken();
        // The stub appends by id after removing an entry with the same id, so the two posts give
        // m1 then s2 in that order.
        post("wishlist", auth, "{\"id\":\"m1\",\"title\":\"Movie\"}");
        post("wishlist", auth, "{\"id\":\"s2\",\"title\":\"Series\"}");
        @SuppressWarnings("unchecked")
        List<FeaturedContentDTO> items = (List<FeaturedContentDTO>) next(wishlist::getWishlist);
        assertEquals(2, items.size());
        assertEquals("m1", items.get(0).getId());
        assertEquals("Series", items.get(1).getTitle());
    }
}
