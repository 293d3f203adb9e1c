/*
 * Declares a broadcast receiver together with the public action string that names an
 * updated-user-options broadcast for senders and intent filters.
 */
package com.garrilin.streannott.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserOptionsReceiver extends BroadcastReceiver {

    public static final String ACTION_UPDATED_USER_OPTIONS = "com.garrilin.com.americano.media.updated_user_options";
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
