package com.obdatix.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.obdatix.AppBaseActivity;

import n.r.c.g_2;
import n.v.f;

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
        g_2.c(toolbar);
        setToolbar(toolbar);
        i.b.c.a supportActionBar = getSupportActionBar();
        g_2.c(supportActionBar);
        supportActionBar.r(this.header);
        WebView webViewFromLayout = (WebView) findViewById(R.id.web);
        this.web = webViewFromLayout;
        g_2.c(webViewFromLayout);
        WebSettings settings = webViewFromLayout.getSettings();
        g_2.d(settings, "web!!.getSettings()");
        // JavaScript and the client are set before any page is requested, so both apply from the
        // first load.
        settings.setJavaScriptEnabled(true);
        WebViewClientImpl webViewClientImpl = new WebViewClientImpl(this);
        WebView webView = this.web;
        g_2.c(webView);
        webView.setWebViewClient(webViewClientImpl);
        // A matching header loads the privacy-policy page and returns early. Every other header,
        // including a missing one, gets the terms page.
        if (f.e(this.header, "Privacy Policy", false, 2)) {
            WebView webView2 = this.web;
            g_2.c(webView2);
            webView2.loadUrl("https://travel-booking.example/system/index.php?controller=pjFrontPublic&action=pjActionGdprPrivacyPolicy");
            return;
        }
        WebView webView3 = this.web;
        g_2.c(webView3);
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
            g_2.e(webView, "webView");
            g_2.e(str, "url");
            return true;
        }
    }
}
