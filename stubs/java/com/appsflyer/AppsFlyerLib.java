// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), the client of an ad-attribution
// service that is not rebuilt here. It records and logs that it was initialised and started; no network.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public String devKey;
    public boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        Log.d("AppsFlyerLib", "init " + devKey);
        return this;
    }

    public void start(Context context) {
        started = true;
        Log.d("AppsFlyerLib", "start");
    }
}
