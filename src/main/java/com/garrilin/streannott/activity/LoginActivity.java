package com.garrilin.streannott.activity;

/**
 * The sign-in screen under the name that the register screen opens it by.
 */
public class LoginActivity extends LoginConnectActivity {
}
