/*
 * Holds the fields of one sign-in attempt, all final and set in the constructor. Login reads the
 * user name, password, type and refresh flag from it, and the refresh flag comes back to the
 * listener as wasRefreshed.
 */
package com.garrilin.streannott.model.login;

/**
 * What a sign-in asks the API for a token with.
 */
public class LoginRequest {

    /**
     * EMAIL is the only kind; Login passes its name() with any token error.
     */
    public enum Type {
        EMAIL
    }

    private final String username;
    private final String password;
    private final String externalToken;
    private final Type type;
    private final boolean refresh;
    private final boolean rememberMe;
    private final boolean supportsUserMigration;

    public LoginRequest(String username, String password, String externalToken, Type type, boolean refresh, boolean rememberMe, boolean supportsUserMigration) {
        this.username = username;
        this.password = password;
        this.externalToken = externalToken;
        this.type = type;
        this.refresh = refresh;
        this.rememberMe = rememberMe;
        this.supportsUserMigration = supportsUserMigration;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public Type getType() {
        return type;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
