/*
 * Shows a web page. createIntent packs the URL and a back flag as extras, and onCreate loads that
 * URL into the layout's WebView.
 */
package com.garrilin.streannott.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.garrilin.streannott.R;

/**
 * Shows a web page, such as the reseller's privacy policy.
 */
public class WebViewActivity extends BaseActivity {

    public static final String ARG_URL = "url";
    public static final String ARG_SHOW_BACK = "show_back";

    /**
     * Build the intent here so the extra keys match the ones onCreate reads.
     */
    public static Intent createIntent(Context context, String url, boolean showBack) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(ARG_URL, url);
        intent.putExtra(ARG_SHOW_BACK, showBack);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra(ARG_URL));
    }
}
