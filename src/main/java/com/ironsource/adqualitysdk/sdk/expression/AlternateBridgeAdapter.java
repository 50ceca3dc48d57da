/*
 * Gives WebViewBridge requests the root view that ViewFinder.getRootView finds for the WebView, as
 * the bridge context passed to bridge calls.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.webkit.WebView;

final class AlternateBridgeAdapter extends WebViewBridge {
    @Override // com.ironsource.adqualitysdk.sdk.expression.WebViewBridge
    public final Object getBridgeContext(WebView webView) {
        return ViewFinder.getRootView(webView);
    }

    public AlternateBridgeAdapter() {
    }
}
