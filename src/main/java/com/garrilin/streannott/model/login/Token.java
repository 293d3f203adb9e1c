package com.garrilin.streannott.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * An OAuth token as the API answers it.
 */
public class Token {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }
}
