package com.garrilin.streannott.background.retrofit;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Work of the API done for the screens.
 */
public class RetrofitTasks {

    /**
     * After a token was stored: loads the signed-in user, keeps its id and ends the sign-in flow (the
     * activity finishes with RESULT_OK); on failure shows the server error. The callers pass null for
     * the two middle arguments, which nothing here reads, as it does wasRefreshed.
     */
    @SuppressLint("CheckResult")
    public static void getUserAndUserServicesAndResellerOnLogin(Activity activity, Object userCallback, Object resellerCallback, boolean wasRefreshed) {
        AppController.getInstance().getApiInterface().getUser(SharedPreferencesHelper.getFullAccessToken(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    SharedPreferencesHelper.putUserProfileId(user.getId());
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }, err -> Helper.showAlert(activity, activity.getString(R.string.server_error),
                        activity.getString(R.string.server_error_try_again), activity.getString(R.string.ok)));
    }
}
