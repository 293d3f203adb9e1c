package com.garrilin.streannott.activity;

import android.os.Bundle;

import com.garrilin.streannott.R;
import com.garrilin.streannott.fragment.LoginConnectFragment;
import com.garrilin.streannott.model.login.LoginRequest;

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
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new LoginConnectFragment())
                    .commit();
        }
    }

    @Override
    public void signInFb() {
    }

    @Override
    public void signInGoogle() {
    }

    @Override
    public void signIn(LoginRequest request) {
    }

    @Override
    public void enableLoginBtn() {
    }

    @Override
    public void forgotPassword() {
    }

    @Override
    public void register() {
    }

    @Override
    public void skipLogin() {
    }
}
