/*
 * Bridges BaseListener's untyped callbacks to typed WebView hooks. Each BaseListener method casts
 * its view argument to WebView and its activity argument to Activity, then forwards to the
 * matching onPage method. Those hook methods do nothing here, so subclasses override only the
 * events they need. Arguments of any other type throw ClassCastException, while null passes
 * through unchanged.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewCallbackAdapter implements BaseListener {

    public void onPageLoad(JSONObject json, WebView webView, Activity activity) {
    }

    public void onPageFinish(JSONObject json, WebView webView, Activity activity) {
    }

    public void onPageError(JSONObject json, WebView webView, Activity activity) {
    }

    public void onPageStart(JSONObject json, WebView webView, Activity activity) {
    }

    public void onPageEnd(JSONObject json, WebView webView, Activity activity) {
    }

    /**
     * The data-less events onStart, onLoad, onFinish, onError and onEnd map one to one onto the
     * corresponding onPage hooks.
     */
    @Override
    public void onStart(JSONObject json, Object view, Object activity) {
        onPageStart(json, (WebView) view, (Activity) activity);
    }

    public void onPageLoadWithData(JSONObject json, WebView webView, Object data, Activity activity) {
    }

    @Override
    public void onFinish(JSONObject json, Object view, Object activity) {
        onPageFinish(json, (WebView) view, (Activity) activity);
    }

    public void onPageStartWithData(JSONObject json, WebView webView, Object data, Activity activity) {
    }

    public void onPageEndWithData(JSONObject json, WebView webView, Object data, Activity activity) {
    }

    @Override
    public void onError(JSONObject json, Object view, Object activity) {
        onPageError(json, (WebView) view, (Activity) activity);
    }

    /**
     * The WithData variants pass data through untouched. The adapter itself only ever casts the
     * view and the activity.
     */
    @Override
    public void onStartWithData(JSONObject json, Object view, Object data, Object activity) {
        onPageStartWithData(json, (WebView) view, data, (Activity) activity);
    }

    @Override
    public void onLoad(JSONObject json, Object view, Object activity) {
        onPageLoad(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void onEnd(JSONObject json, Object view, Object activity) {
        onPageEnd(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void onEndWithData(JSONObject json, Object view, Object data, Object activity) {
        onPageEndWithData(json, (WebView) view, data, (Activity) activity);
    }

    @Override
    public void onLoadWithData(JSONObject json, Object view, Object data, Object activity) {
        onPageLoadWithData(json, (WebView) view, data, (Activity) activity);
    }
}
