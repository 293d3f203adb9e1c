/*
 * Dialog that exchanges a one-time login code for credentials and then signs in with them. Tapping
 * login with an empty field shows an error; otherwise the button is disabled and the code goes to
 * loginWithCode. A successful reply yields "usr" and "code" values that
 * loginWithUsernameAndPassword sends to the Login task. On a token, that task stores username,
 * password and token, then loads the user, services and reseller. Every failure path re-enables
 * the button, asynchronous callbacks first check isAdded, and cancelling the dialog finishes the
 * host activity.
 */
package com.garrilin.streannott.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.model.login.LoginRequest;
import com.garrilin.streannott.model.login.Token;
import com.garrilin.streannott.oauth.Login;
import com.garrilin.streannott.util.ConnectionHelper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginWithCodeFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater.inflate(R.layout.fragment_login_with_code, container, false));
    }

    /**
     * Cancelling the dialog, for example by back press, closes the whole activity rather than just
     * the dialog.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        getActivity().finish();
    }

    /**
     * Binds the views inside the freshly inflated layout and returns that same view to
     * onCreateView.
     */
    private View init(View view) {
        Button loginBtn = view.findViewById(R.id.login_btn);
        EditText loginCodeEt = view.findViewById(R.id.login_code);
        TextView loginViaTv = view.findViewById(R.id.login_with_tv);

        // The label text is formatted with the app name.
        loginViaTv.setText(getString(R.string.generate_code_via, getString(R.string.app_name)));
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(loginCodeEt.getText())) {
                    loginCodeEt.setError(getString(R.string.required_field));
                } else {
                    // Disabled while a request is in flight to block repeat taps; each failure
                    // path below re-enables it.
                    loginBtn.setEnabled(false);
                    AppController.getInstance().getAuthApiInterface().loginWithCode("YOUR_ACCOUNT_ID", loginCodeEt.getText().toString())
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    // The response may arrive after the fragment is detached;
                                    // returning early avoids calling getString or getActivity
                                    // without an activity.
                                    if (!isAdded()) return;
                                    if (response.isSuccessful() && response.body() != null) {
                                        // A missing field becomes an empty string, and the login
                                        // is still attempted with it.
                                        final String username = response.body().has("usr") ? response.body().get("usr").getAsString() : "";
                                        final String password = response.body().has("code") ? response.body().get("code").getAsString() : "";
                                        loginWithUsernameAndPassword(username, password);
                                    } else {
                                        Toast.makeText(getActivity(), getString(R.string.invalid_code), Toast.LENGTH_LONG).show();
                                        loginBtn.setEnabled(true);
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (!isAdded()) return;
                                    Toast.makeText(getActivity(), getString(R.string.server_error_try_again), Toast.LENGTH_LONG).show();
                                    loginBtn.setEnabled(true);
                                }
                            });
                }
            }
        });
        return view;
    }

    private void loginWithUsernameAndPassword(final String username, final String password) {
        // Offline: shows the network dialog and re-enables the button without sending any request.
        if (ConnectionHelper.isConnectedToInternet(getActivity())) {

            // Same request shape as the email screen, but the last argument is always true here.
            final LoginRequest request = new LoginRequest(username, password, null, LoginRequest.Type.EMAIL, false, true, true);

            new Login(new Login.TokenListener() {
                @Override
                public void tokenResponse(Token token, String username, boolean wasRefreshed) {
                    if (!isAdded()) return;
                    SharedPreferencesHelper.putUsername(username);
                    SharedPreferencesHelper.putPassword(password);
                    SharedPreferencesHelper.putToken(token);
                    RetrofitTasks.getUserAndUserServicesAndResellerOnLogin(getActivity(), null, null, wasRefreshed);
                }

                @Override
                public void tokenError(String error, String errorDescription, String type) {
                    if (isAdded()) getView().findViewById(R.id.login_btn).setEnabled(true);
                }
            }).execute(request);
            // Runs right after the Login task is started, before its token or error callback
            // arrives.
            SharedPreferencesHelper.putLoggedWithSkip(false);
        } else {
            ConnectionHelper.showNetworkProblemDialog(getActivity());
            getView().findViewById(R.id.login_btn).setEnabled(true);
        }
    }
}
