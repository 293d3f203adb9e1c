/*
 * Wraps the AppsFlyer SDK singleton: init registers the base class's id and context with
 * AppsFlyerLib, passing null so no conversion listener is attached, and startTracking then starts
 * it.
 */
package com.garrilin.appsflyer.impl;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.garrilin.appsflyer.shared.AppsFlyerBase;

public class AppsFlyer extends AppsFlyerBase {

    public static String TAG = "AppsFlyerReal";

    public AppsFlyer(Context context, String devKey) {
        super(context, devKey);
    }

    @Override
    public void init() {
        AppsFlyerLib.getInstance().init(this.id, null, context);
    }

    @Override
    public void startTracking() {
        AppsFlyerLib.getInstance().start(context);
    }
}
