/*
 * Runs the sign-in screen. On first creation it puts LoginConnectFragment into the container, and
 * the fragment calls back through the listener methods here for each user action. An email sign-in
 * asks Login for a token. On success it stores the user name, password and token, and
 * RetrofitTasks loads the user and finishes the activity with RESULT_OK; a refused token shows the
 * server's description in an alert. A skip records that choice and finishes with RESULT_OK at
 * once. A LoginViewModel scoped to this activity can ask for the cable-operator alert.
 */
package com.garrilin.streannott.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.R;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.fragment.LoginConnectFragment;
import com.garrilin.streannott.model.login.LoginRequest;
import com.garrilin.streannott.model.login.Token;
import com.garrilin.streannott.oauth.Login;
import com.garrilin.streannott.register.ui.RegisterActivity;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.view_models.LoginViewModel;

import socialsignin.CableOperatorSignIn;
import socialsignin.FacebookSignIn;
import socialsignin.GoogleSignIn;

/**
 * The sign-in screen, and the app's launcher: hosts LoginConnectFragment.
 */
public class LoginConnectActivity extends BaseActivity implements LoginConnectFragment.OnFragmentInteractionListener {

    public static final String ARG_FROM_REGISTER = "from_register";
    public static final String ARG_PIN = "pin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_connect);
        // Only on first creation: after a recreation the fragment manager restores the fragment
        // itself, and replacing it again would throw away that restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new LoginConnectFragment())
                    .commit();
        }
        // The view model is scoped to this activity, so any fragment asking the same provider gets
        // this instance and can set showCableOperatorLoginState; only a true value opens the
        // alert.
        new ViewModelProvider(this).get(LoginViewModel.class).showCableOperatorLoginState.observe(this, show -> {
            if (show) signInCableOperator();
        });
    }

    private void signInCableOperator() {
        Helper.showAlert(this, getString(R.string.sign_in_cable_operator), CableOperatorSignIn.signIn(), getString(R.string.ok));
    }

    @Override
    public void signInFb() {
        Helper.showAlert(this, getString(R.string.signin_fb), FacebookSignIn.signIn(), getString(R.string.ok));
    }

    @Override
    public void signInGoogle() {
        Helper.showAlert(this, getString(R.string.signin_google), GoogleSignIn.signIn(), getString(R.string.ok));
    }

    @Override
    public void signIn(LoginRequest request) {
        // The listener runs on the main thread, because AppController's Retrofit posts callbacks
        // there, so it may show alerts and finish the activity.
        new Login(new Login.TokenListener() {
            @Override
            public void tokenResponse(Token token, String username, boolean wasRefreshed) {
                // These values are stored before the user load because
                // getUserAndUserServicesAndResellerOnLogin reads the access token from
                // SharedPreferencesHelper. The password comes from the request, since the token
                // answer carries none. Setting the skip flag to false marks this as a real
                // sign-in.
                SharedPreferencesHelper.putUsername(username);
                SharedPreferencesHelper.putPassword(request.getPassword());
                SharedPreferencesHelper.putToken(token);
                SharedPreferencesHelper.putLoggedWithSkip(false);
                RetrofitTasks.getUserAndUserServicesAndResellerOnLogin(LoginConnectActivity.this, null, null, wasRefreshed);
            }

            @Override
            public void tokenError(String error, String errorDescription, String type) {
                // Only errorDescription reaches the user; error and type are not shown.
                Helper.showAlert(LoginConnectActivity.this, getString(R.string.sign_in_failed), errorDescription, getString(R.string.ok));
            }
        }).execute(request);
    }

    @Override
    public void enableLoginBtn() {
        findViewById(R.id.sign_in_btn).setEnabled(true);
    }

    // No password-reset service or address exists here: the user is told whom to ask
    @Override
    public void forgotPassword() {
        Helper.showAlert(this, getString(R.string.forgot_password), getString(R.string.forgot_password_text), getString(R.string.ok));
    }

    @Override
    public void register() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    public void skipLogin() {
        SharedPreferencesHelper.putLoggedWithSkip(true);
        // Ends with RESULT_OK just as a successful sign-in does, so the skip flag stored first is
        // what records that no account was used.
        setResult(RESULT_OK);
        finish();
    }
}
