/*
 * Static helpers: four query a MediaCodec's capabilities for a named playback feature, and two run
 * JavaScript in a WebView, one returning the page body text through a callback. The class holds no
 * state and, being abstract, is not instantiated directly.
 */
package app.controlcenter.events;

import android.media.MediaCodecInfo;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public abstract class CodecWebViewUtils {

    /**
     * The feature is named by its string literal rather than a framework constant.
     */
    public static boolean supportsDetachedSurface(MediaCodecInfo.CodecCapabilities c) {
      return c.isFeatureSupported("detached-surface");
    }

    public static void evaluateBodyText(WebView webview, ValueCallback<String> callback) {
        // The callback receives the result JSON-encoded, as an object string whose text field
        // holds the body's innerText.
        webview.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", callback);
    }

    public static void evaluateScript(WebView webview, String script) {
        // The script runs with no callback, so its result is discarded.
        webview.evaluateJavascript(script, null);
    }

    public static boolean supportsTunneledPlayback(MediaCodecInfo.CodecCapabilities c) {
        return c.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback);
    }

    public static boolean supportsAdaptivePlayback(MediaCodecInfo.CodecCapabilities c) {
        return c.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback);
    }

    public static boolean supportsSecurePlayback(MediaCodecInfo.CodecCapabilities c) {
        return c.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback);
    }
}
