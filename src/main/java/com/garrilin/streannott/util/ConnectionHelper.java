/*
 * Two static helpers for a missing network: a check of the active connection and an alert to show
 * when it is down.
 */
package com.garrilin.streannott.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import com.garrilin.streannott.R;

/**
 * The network's state, and the dialog shown without one.
 */
public class ConnectionHelper {

    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNetworkProblemDialog(Activity activity) {
        // The OK button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.network_problem_title)
                .setMessage(R.string.network_problem_text)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
