/*
 * Gives WebViewBridge requests the Activity that ViewFinder.getActivity finds for the WebView, as
 * the bridge context passed to bridge calls.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.webkit.WebView;

final class DefaultBridgeAdapter extends WebViewBridge {
    @Override // com.ironsource.adqualitysdk.sdk.expression.WebViewBridge
    public final Object getBridgeContext(WebView webView) {
        return ViewFinder.getActivity(webView);
    }

    public DefaultBridgeAdapter() {
    }
}
