/*
 * A stand-in for the app's Kochava analytics wrapper (a service not rebuilt here): it only logs the
 * events.
 */
package com.garrilin.streannott.analytics;

import android.content.Context;
import android.util.Log;

public class KochavaAnalytics {

    public static void sendRegistrationCompleteEvent(Context context, String id, String username, String method) {
        Log.d("KochavaAnalytics", "RegistrationComplete id=" + id + " username=" + username + " method=" + method);
    }
}
