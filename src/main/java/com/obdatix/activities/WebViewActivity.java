/*
 * Displays one of two fixed web pages in a WebView, chosen by the header intent extra, which also
 * becomes the toolbar title. JavaScript is enabled and a WebViewClientImpl is attached before the
 * page is loaded.
 */
package com.obdatix.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.obdatix.AppBaseActivity;

import kotlin.jvm.internal.Intrinsics;

import sahl.tech.obdatix.R;

public final class WebViewActivity extends AppBaseActivity {

    private String header;
    private Toolbar mToolbar;
    private WebView web;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        this.mToolbar = findViewById(R.id.mToolbar);
        if (getIntent().hasExtra("header")) {
            this.header = getIntent().getStringExtra("header");
        }
        setToolbar(this.mToolbar);
        getSupportActionBar().setTitle(this.header);
        this.web = findViewById(R.id.web);
        WebSettings settings = this.web.getSettings();
        settings.setJavaScriptEnabled(true);
        this.web.setWebViewClient(new WebViewClientImpl(this));
        // The match is exact and case-sensitive and calls equals on the literal, so a null header
        // (no extra) or "privacy policy" both fall through to the terms URL.
        if ("Privacy Policy".equals(this.header)) {
            this.web.loadUrl("https://travel-booking.example/system/index.php?controller=pjFrontPublic&action=pjActionGdprPrivacyPolicy");
            return;
        }
        this.web.loadUrl("https://travel-booking.example/system/index.php?controller=pjFrontPublic&action=pjActionTermsConditions");
    }

    public static final class WebViewClientImpl extends WebViewClient {
        private Activity activity;

        public WebViewClientImpl(Activity activity) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Intrinsics.checkNotNullParameter(webView, "webView");
            Intrinsics.checkNotNullParameter(url, "url");
            return true;
        }
    }
}
