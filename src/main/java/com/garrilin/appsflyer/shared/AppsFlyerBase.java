package com.garrilin.appsflyer.shared;

import android.content.Context;

/**
 * The AppsFlyer calls the app makes: init() before startTracking(). id holds the dev key.
 */
public abstract class AppsFlyerBase {

    protected String id;
    protected Context context;

    public AppsFlyerBase(Context context, String devKey) {
        this.context = context;
        this.id = devKey;
    }

    public abstract void init();

    public abstract void startTracking();
}
