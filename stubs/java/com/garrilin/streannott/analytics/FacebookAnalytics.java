/*
 * A stand-in for the app's Facebook analytics wrapper (a service not rebuilt here): it only logs the
 * events.
 */
package com.garrilin.streannott.analytics;

import android.util.Log;

public class FacebookAnalytics {

    public static void logCompletedRegistrationEvent(String method) {
        Log.d("FacebookAnalytics", "CompletedRegistration method=" + method);
    }
}
