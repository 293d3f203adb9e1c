/*
 * A stand-in for the app's Firebase Analytics / Segment event builder (services not rebuilt here):
 * it only logs the events.
 */
package com.garrilin.streannott.analytics;

import android.util.Log;

public class FirebaseAnalyticsBundleBuilder {

    private static final String TAG = "FirebaseAnalytics";
    private String screen;

    public FirebaseAnalyticsBundleBuilder appendScreen(String screen) {
        this.screen = screen;
        return this;
    }

    public void buildAndSend(String event) {
        Log.d(TAG, event + " screen=" + screen);
    }

    public void sendSegmentScreenVisitedEvent(String screen) {
        Log.d(TAG, "ScreenVisited screen=" + screen);
    }
}
