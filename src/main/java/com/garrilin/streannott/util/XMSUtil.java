package com.garrilin.streannott.util;

import android.content.pm.PackageManager;

import com.garrilin.streannott.application.AppController;

/**
 * Tells which mobile services the device has.
 */
public class XMSUtil {

    private static final String GMS_PACKAGE = "com.google.android.gms";

    /**
     * Whether Google Mobile Services are installed.
     */
    public static boolean isGMSAvailable() {
        try {
            AppController.getInstance().getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
