package com.obdatix.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.obdatix.AppBaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import sahl.tech.obdatix.R;

/**
 * Shows one of two fixed web pages, chosen by the "header" extra, which also becomes the toolbar
 * title.
 */
public final class WebViewActivity extends AppBaseActivity {

    private String header;
    private Toolbar mToolbar;
    private WebView web;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        this.mToolbar = (Toolbar) findViewById(R.id.mToolbar);
        if (getIntent().hasExtra("header")) {
            this.header = getIntent().getStringExtra("header");
        }
        Toolbar toolbar = this.mToolbar;
        Intrinsics.checkNotNull(toolbar);
        setToolbar(toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setTitle(this.header);
        WebView webViewFromLayout = (WebView) findViewById(R.id.web);
        this.web = webViewFromLayout;
        Intrinsics.checkNotNull(webViewFromLayout);
        WebSettings settings = webViewFromLayout.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "web!!.getSettings()");
        // JavaScript and the client are set before any page is requested, so both apply from the
        // first load.
        settings.setJavaScriptEnabled(true);
        WebViewClientImpl webViewClientImpl = new WebViewClientImpl(this);
        WebView webView = this.web;
        Intrinsics.checkNotNull(webView);
        webView.setWebViewClient(webViewClientImpl);
        // A matching header loads the privacy-policy page and returns early. Every other header,
        // including a missing one, gets the terms page.
        if (StringsKt.equals(this.header, "Privacy Policy", false)) {
            WebView webView2 = this.web;
            Intrinsics.checkNotNull(webView2);
            webView2.loadUrl("https://travel-booking.example/system/index.php?controller=pjFrontPublic&action=pjActionGdprPrivacyPolicy");
            return;
        }
        WebView webView3 = this.web;
        Intrinsics.checkNotNull(webView3);
        webView3.loadUrl("https://travel-booking.example/system/index.php?controller=pjFrontPublic&action=pjActionTermsConditions");
    }

    public static final class WebViewClientImpl extends WebViewClient {
        private Activity activity;

        public WebViewClientImpl(Activity activity) {
        }

        /**
         * Returning true tells WebView the app handled the navigation. Nothing here loads the
         * link, so tapping it leaves the current page in place.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            Intrinsics.checkNotNullParameter(webView, "webView");
            Intrinsics.checkNotNullParameter(str, "url");
            return true;
        }
    }
}
