/*
 * Turns a LoginRequest into a token request. execute enqueues getToken and reports once to the
 * TokenListener: through tokenResponse for a successful answer with a body, or through tokenError
 * when the server refuses or the call itself fails.
 */
package com.garrilin.streannott.oauth;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.login.LoginRequest;
import com.garrilin.streannott.model.login.Token;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the API for an OAuth token with a login request's user name and password, and answers its
 * listener on the main thread.
 */
public class Login {

    private final TokenListener listener;

    public Login(TokenListener listener) {
        this.listener = listener;
    }

    public void execute(LoginRequest request) {
        // Read up front so each error path can pass the request type, for example "EMAIL".
        String type = request.getType().name();
        AppController.getInstance().getAuthApiInterface().getToken(request.getUsername(), request.getPassword())
                .enqueue(new Callback<Token>() {
                    @Override
                    public void onResponse(Call<Token> call, Response<Token> response) {
                        // Only a 2xx answer with a body counts as a token; request.isRefresh() is
                        // passed on as wasRefreshed.
                        if (response.isSuccessful() && response.body() != null) {
                            listener.tokenResponse(response.body(), request.getUsername(), request.isRefresh());
                        } else {
                            // Parses the refusal's JSON into ErrorBody, with error_description
                            // mapped by its annotation. For example,
                            // {"error":"invalid_grant","error_description":"Bad credentials"}
                            // gives error invalid_grant and errorDescription Bad credentials.
                            ErrorBody body = new Gson().fromJson(response.errorBody().charStream(), ErrorBody.class);
                            listener.tokenError(body.error, body.errorDescription, type);
                        }
                    }

                    @Override
                    public void onFailure(Call<Token> call, Throwable t) {
                        // A network or conversion failure has no server body, so error carries the
                        // exception's simple class name, for example SocketTimeoutException, and
                        // errorDescription its message.
                        listener.tokenError(t.getClass().getSimpleName(), t.getMessage(), type);
                    }
                });
    }

    /** The API's answer to a refused token request. */
    private static class ErrorBody {
        String error;
        @SerializedName("error_description")
        String errorDescription;
    }

    public interface TokenListener {
        void tokenResponse(Token token, String username, boolean wasRefreshed);

        void tokenError(String error, String errorDescription, String type);
    }
}
