/*
 * Receives messages from a WebView's JavaScript side and routes them to the WebViewBridge it was
 * built with. handleCommand splits each message at its first '?' into an action and a query. It
 * compares the action against literals recovered by the two private decoders. On a match it passes
 * the parsed query JSON, plus the context from getBridgeContext, to that bridge method. Page loads
 * and outgoing commands go through the same bridge, while bridge events are handed to TaskExecutor
 * as closures that hold this handler. The two decoders keep static cursor state under their locks,
 * so concurrent decodes run one at a time.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.drawable.Drawable;
import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import org.json.JSONObject;

final class JsMessageHandler implements WebViewEventListener {
    // Control-flow counters; some paths throw depending on their parity.
    private static int flowState;
    private static int flowIndex = 1;
    /**
     * Target of every forwarded call; getBridgeContext returns an Activity for
     * DefaultBridgeAdapter and a root view for AlternateBridgeAdapter, and that value goes along
     * with each request.
     */
    final WebViewBridge bridge;

    // Decodes an obfuscated literal by XOR with a position-scaled key and a fixed seed.
    private static String decodeXor(String str, int key) {
        char[] charArray = str.toCharArray();
        // Holding the lock stops another thread from resetting the shared multiplier and position
        // partway through a decode.
        synchronized (CharDecoder.lock) {
            CharDecoder.multiplier = key;
            char[] decoded = new char[charArray.length];
            CharDecoder.position = 0;
            while (true) {
                int index = CharDecoder.position;
                if (index < charArray.length) {
                    // Each char is XORed with key times its index, then with cipherSeed, and the
                    // cast keeps only the low 16 bits; at index 0 only the seed term has any
                    // effect.
                    decoded[index] = (char) ((int) ((charArray[index] ^ (CharDecoder.multiplier * index)) ^ cipherSeed));
                    CharDecoder.position++;
                } else {
                    String result = new String(decoded);
                    return result;
                }
            }
        }
    }

    // Decodes an obfuscated literal two chars at a time with a 16-round block cipher.
    private static String decodeBlocks(String str, int length) {
        char[] charArray = str.toCharArray();
        // The shared position cursor is only touched while this lock is held.
        synchronized (CipherState.lock) {
            char[] decoded = new char[charArray.length];
            CipherState.position = 0;
            char[] block = new char[2];
            while (true) {
                int index = CipherState.position;
                // Chars are read in pairs, so an odd-length input makes index + 1 run past the
                // array and throw ArrayIndexOutOfBoundsException.
                if (index < charArray.length) {
                    block[0] = charArray[index];
                    block[1] = charArray[index + 1];
                    // The round sum starts at 58224 and drops by 40503 after each of the 16
                    // rounds. In each round block[1] loses a mix of block[0]'s shifted values, the
                    // sum and two key chars, and then block[0] loses the same kind of mix built
                    // from block[1].
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        block[1] = (char) (block[1] - (((block[0] + sum) ^ ((block[0] << 4) + keySalt)) ^ ((block[0] >>> 5) + keyHigh)));
                        block[0] = (char) (block[0] - (((block[1] >>> 5) + keyLow) ^ ((block[1] + sum) ^ ((block[1] << 4) + keyMid))));
                        sum -= 40503;
                    }
                    int next = CipherState.position;
                    decoded[next] = block[0];
                    decoded[next + 1] = block[1];
                    CipherState.position = next + 2;
                } else {
                    // Output is cut to length, so a trailing char from the last pair can be
                    // dropped.
                    String result = new String(decoded, 0, length);
                    return result;
                }
            }
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.WebViewEventListener
    public final void handleCommand(WebView webView, String command, String message) {
        // The action is the text before the first '?' (char 63) and the query is the text after
        // it; a message without '?' makes substring(0, -1) throw.
        String action = message.substring(0, message.indexOf(63));
        String query = message.substring(message.indexOf(63) + 1);
        // Branches are tried in order and the first matching action wins; every branch except the
        // last returns at once.
        if (action.equals(decodeXor("", 58603 + View.resolveSize(0, 0)).intern())) {
            WebViewBridge.onWebViewLoaded(this.bridge, webView);
            return;
        }
        if (action.equals(decodeBlocks("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 6).intern())) {
            // Plain requests get only the parsed params and the context, while the callback branch
            // below also passes the bridge's listener from listenerOf.
            this.bridge.processRequest(WebViewBridge.parseParams(query), webView, this.bridge.getBridgeContext(webView));
            return;
        }
        if (action.equals(decodeBlocks("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 6).intern())) {
            this.bridge.processCallbackRequest(WebViewBridge.parseParams(query), webView, WebViewBridge.listenerOf(this.bridge), this.bridge.getBridgeContext(webView));
            return;
        }
        if (action.equals(decodeBlocks("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 6).intern())) {
            flowIndex = (flowState + 115) % 128;
            JSONObject request = WebViewBridge.parseParams(query);
            // The update branch removes ELEMENT_ID from the parsed params before processUpdate
            // receives them.
            request.remove(JsonKeys.ELEMENT_ID);
            this.bridge.processUpdate(request, webView, this.bridge.getBridgeContext(webView));
            flowIndex = (flowState + 47) % 128;
            return;
        }
        if (action.equals(decodeBlocks("", 5 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
            JSONObject event = WebViewBridge.parseParams(query);
            long elapsedCpuTime = Process.getElapsedCpuTime();
            // Four fields read with optString feed logEvent; the sign of the elapsed CPU time
            // shifts the first key's decode argument, so a positive time gives 36229. This branch
            // has no return and falls through to the counter update.
            AnalyticsReporter.logEvent(event.optString(decodeXor("", 36228 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern()), event.optString(decodeBlocks("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 5).intern()), event.optString(decodeBlocks("", 6 - Drawable.resolveOpacity(0, 0)).intern()), event.optString(decodeXor("", (ViewConfiguration.getLongPressTimeout() >> 16) + 14293).intern()));
        }
        int i = flowState + 9;
        flowIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.WebViewEventListener
    public final void onBridgeEvent(WebView view, String str, boolean isMainFrame) {
        // The closure holds this handler, the view, the string and the main-frame flag, so the
        // call returns before the posted work runs.
        TaskExecutor.post(new Ab2Closure3x5(this, view, str, isMainFrame));
        flowIndex = (flowState + 5) % 128;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.WebViewEventListener
    public final void onPageFinished(WebView webView) {
        flowState = (flowIndex + 113) % 128;
        // A finished page takes the same onWebViewLoaded path as the first action in
        // handleCommand.
        WebViewBridge.onWebViewLoaded(this.bridge, webView);
        flowState = (flowIndex + 119) % 128;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.WebViewEventListener
    public final void sendBridgeMessage(WebView webView, String command) {
        try {
            // The message has the shape {META: {COMMAND: command, CALLBACK_ID: NO_CALLBACK}}, and
            // this handler is passed as the listener.
            JSONObject meta = new JSONObject().put(JsonKeys.COMMAND, command).put(JsonKeys.CALLBACK_ID, JsonKeys.NO_CALLBACK);
            this.bridge.dispatchMessage(new JSONObject().put(JsonKeys.META, meta), webView, this, this.bridge.getBridgeContext(webView));
        } catch (Exception e) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            AnalyticsReporter.logError(decodeXor("", 64373 - (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1)).intern(), decodeXor("", 57991 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), e, false);
            return;
        }
        int i = flowIndex + 85;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    private void queueBridgeEvent(WebView webView, String str, boolean z) {
        // Unlike onBridgeEvent, this uses TaskExecutor.submit with a different closure type.
        TaskExecutor.submit(new Ab2Closure3x2(this, webView, str, z));
        int i = flowState + 69;
        flowIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * A static entry point that lets other code reach the private queueBridgeEvent for a given
     * handler.
     */
    public static void callQueueBridgeEvent(JsMessageHandler handler, WebView webView, String str, boolean z) {
        flowState = (flowIndex + 75) % 128;
        handler.queueBridgeEvent(webView, str, z);
        flowState = (flowIndex + 115) % 128;
    }

    public JsMessageHandler(WebViewBridge br) {
        this.bridge = br;
    }

    /**
     * The four key chars feed the decodeBlocks rounds, and the low 16 bits of cipherSeed are the
     * XOR seed in decodeXor.
     */
    private static char keyHigh = '\u4cf8';
    private static char keyMid = '\ucd95';
    private static char keyLow = '\u3b26';
    private static char keySalt = '\u0152';
    private static long cipherSeed = 4386436876627656361L;
}
