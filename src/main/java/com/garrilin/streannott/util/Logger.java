/*
 * Writes debug messages to the Android log under one fixed tag; a null message is logged as the
 * text null.
 */
package com.garrilin.streannott.util;

import android.util.Log;

/**
 * The app's log.
 */
public class Logger {

    private static final String TAG = "Streannott";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
