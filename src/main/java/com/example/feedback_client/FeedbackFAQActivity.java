/*
 * Shows a help page in a WebView, loading a Chinese or an English page under the feedback server's
 * base URL depending on the device's default language. onCreate sets up the toolbar and the
 * WebView and starts the page load. While the WebView has history, the Back key moves through it
 * before the activity closes. onDestroy destroys the WebView and clears the field, and onKeyDown
 * expects the field to be set while the activity is live.
 */
package com.example.feedback_client;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

import app.core.FeatureFlags;

import feedback.FaqWebViewClient;
import feedback.FeedbackServer;

public class FeedbackFAQActivity extends AppCompatActivity
{
    public ProgressDialog progressDialog;
    public WebView webView = null;

    /**
     * Built during field initialisation, before onCreate runs, and attached in onCreate so the
     * same client instance handles every page load of webView.
     */
    public final FaqWebViewClient webViewClient = new FaqWebViewClient(this);

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        setContentView(R.layout.layout_feedback_faq);

        FeatureFlags.applyWindowInsets(getWindow().getDecorView());

        // Set up the ActionBar.
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setTitle("FAQ");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        webView = findViewById(R.id.webview);
        webView.setVisibility(View.VISIBLE);

        // 设置WebView属性，能够执行Javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebViewClient(webViewClient);

        // Only the language code is compared, so any Chinese locale such as zh-CN or zh-TW gets
        // faqcn.html, while fr-FR or en-US gets faqen.html.
        String language = Locale.getDefault().getLanguage();
        String strEn = Locale.CHINESE.getLanguage();
        String strURL;
        if (TextUtils.equals(language, strEn))
        {
            strURL = FeedbackServer.url + "faqcn.html";
        }
        else
        {
            strURL = FeedbackServer.url + "faqen.html";
        }

        webView.loadUrl(strURL);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // 释放
        if (webView != null)
        {
            // Destroying the WebView releases its resources, and nulling the field means a
            // repeated call skips the release.
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The key is consumed only when it is Back and history exists; with an empty history or
        // any other key the default handling runs, which lets Back close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        { // 表示按返回键
            webView.goBack(); // 后退
            return true; // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home)
        {
            // Up finishes the activity, but the item is still passed on to super afterwards.
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
