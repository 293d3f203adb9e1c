package com.garrilin.streannott.application;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.garrilin.appsflyer.impl.AppsFlyer;
import com.garrilin.lotame.LotameAnalytics;
import com.garrilin.streannott.R;
import com.garrilin.streannott.background.retrofit.ApiAuthInterface;
import com.garrilin.streannott.background.retrofit.ApiBasicInterface;
import com.garrilin.streannott.background.retrofit.ApiInterface;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: holds the running instance and the API clients. The API's base URL is the
 * api_base_url setting, or the system property api.base.url when one is given. At start it also
 * starts AppsFlyer tracking (dev key: the appsflyer_dev_key setting) and makes the Lotame instance.
 */
public class AppController extends Application {

    private static AppController instance;
    private static boolean activityVisible;

    private Retrofit retrofit;
    private ApiAuthInterface authApiInterface;
    private ApiInterface apiInterface;
    private ApiBasicInterface apiBasicInterface;

    public static AppController getInstance() {
        return instance;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", getString(R.string.api_base_url)))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post) // on the main thread, as Retrofit does on Android
                .build();
        authApiInterface = retrofit.create(ApiAuthInterface.class);
        apiInterface = retrofit.create(ApiInterface.class);
        apiBasicInterface = retrofit.create(ApiBasicInterface.class);

        AppsFlyer appsFlyer = new AppsFlyer(this, getString(R.string.appsflyer_dev_key));
        appsFlyer.init();
        appsFlyer.startTracking();
        LotameAnalytics.initialize();
    }

    public Retrofit getApiInterfaceRetrofit() {
        return retrofit;
    }

    public ApiAuthInterface getAuthApiInterface() {
        return authApiInterface;
    }

    public ApiInterface getApiInterface() {
        return apiInterface;
    }

    public ApiBasicInterface getApiBasicInterface() {
        return apiBasicInterface;
    }
}
