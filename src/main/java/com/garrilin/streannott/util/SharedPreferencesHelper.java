/*
 * Keeps the signed-in user's name, password, token, profile id and skip-login flag, and reads the
 * chosen language, in one private preferences file that is fetched anew from the application
 * instance on each call. Every write goes through apply(), so readers in this process see the new
 * value at once while the disk write happens later. putToken and getFullAccessToken work as a
 * pair: the access token and its type are stored under separate keys and joined again on read.
 */
package com.garrilin.streannott.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.login.Token;

/**
 * The signed-in user's data and the app's choices, kept in the app's preferences.
 */
public class SharedPreferencesHelper {

    private static final String PREFERENCES = "app";
    private static final String SELECTED_LANGUAGE = "selected_language";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String TOKEN_TYPE = "token_type";
    private static final String LOGGED_WITH_SKIP = "logged_with_skip";
    private static final String USER_PROFILE_ID = "user_profile_id";

    private static SharedPreferences preferences() {
        return AppController.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The language the user chose, or null for the device's own.
     */
    public static String getSelectedLanguage() {
        return preferences().getString(SELECTED_LANGUAGE, null);
    }

    public static void putUsername(String username) {
        preferences().edit().putString(USERNAME, username).apply();
    }

    public static String getUsername() {
        return preferences().getString(USERNAME, null);
    }

    public static void putPassword(String password) {
        preferences().edit().putString(PASSWORD, password).apply();
    }

    public static String getPassword() {
        return preferences().getString(PASSWORD, null);
    }

    /**
     * token itself must not be null; a null access token or type removes that key, since
     * SharedPreferences treats putString with null as a removal.
     */
    public static void putToken(Token token) {
        preferences().edit()
                .putString(ACCESS_TOKEN, token.getAccessToken())
                .putString(TOKEN_TYPE, token.getTokenType())
                .apply();
    }

    /**
     * The token as an Authorization header takes it, such as "Bearer abc"; null when none is stored.
     */
    public static String getFullAccessToken() {
        String token = preferences().getString(ACCESS_TOKEN, null);
        if (token == null) {
            return null;
        }
        // Only the access token decides whether a value comes back. A missing type falls back to
        // Bearer, so a stored token abc with no type gives "Bearer abc".
        return preferences().getString(TOKEN_TYPE, "Bearer") + " " + token;
    }

    public static void putLoggedWithSkip(boolean loggedWithSkip) {
        preferences().edit().putBoolean(LOGGED_WITH_SKIP, loggedWithSkip).apply();
    }

    public static boolean isLoggedWithSkip() {
        return preferences().getBoolean(LOGGED_WITH_SKIP, false);
    }

    public static void putUserProfileId(String profileId) {
        preferences().edit().putString(USER_PROFILE_ID, profileId).apply();
    }

    public static String getUserProfileId() {
        return preferences().getString(USER_PROFILE_ID, null);
    }
}
