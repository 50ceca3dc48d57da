/*
 * Forwards activity resume and pause events for a session, posting a separate task through the
 * executor for each so the work runs outside the lifecycle callback. It also builds a JSON object
 * holding an activity's class name. If that put fails, a warning is logged and the object is
 * returned without the entry.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.view.ViewConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

final class AdSession$7 implements ResumeListener {
    private static int ticket;
    private static long key = 799436707019204526L;
    private static int counter = 1;
    final AdSession adSession;

    // Decodes an obfuscated string by XOR-ing each character with the key stream
    private static String decode(String encoded, int seed) {
        char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (XorCipher.lock) {
            char[] buffer = XorCipher.initialize(key, source, seed);
            // The first four buffer slots hold key material set up by initialize, so decoding
            // starts at index 4 and the returned string leaves those slots out.
            XorCipher.index = 4;
            while (true) {
                int current = XorCipher.index;
                if (current >= buffer.length) {
                    return new String(buffer, 4, buffer.length - 4);
                }
                int position = XorCipher.position = current - 4;
                // Each char is XOR-ed with the leading slot at index mod 4 and with its zero-based
                // position times the key. For example, index 6 uses slot 2 and position 2.
                buffer[current] = (char) (int) (buffer[current] ^ buffer[current % 4] ^ position * key);
                current++;
                XorCipher.index = current;
            }
        }
    }

    public static JSONObject describeActivity(Activity activity) {
        int i = counter + 23;
        ticket = i % 128;
        if (i % 2 != 0) {
            buildActivityJson(activity);
            throw null;
        }
        return buildActivityJson(activity);
    }

    public AdSession$7(AdSession adSession) {
        this.adSession = adSession;
    }

    /**
     * Returns the object on both paths and never returns null. A JSONException yields the object
     * with no class name.
     */
    private static JSONObject buildActivityJson(Activity activity) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(decode("",
                    -1 - ImageFormat.getBitsPerPixel(0)).intern(), activity.getClass().getName());
        } catch (JSONException e) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            String tag = decode("",
                    1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Logger.logWarning(tag,
                    decode("",
                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1).intern());
            return jSONObject;
        }
        counter = (ticket + 111) % 128;
        return jSONObject;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        TaskExecutor.post(new AdSession$7$4(this, activity));
        counter = (ticket + 29) % 128;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Like resume, a pause is handed to a posted task instead of being handled in the
        // callback.
        TaskExecutor.post(new AdSession$7$1(this, activity));
        counter = (ticket + 63) % 128;
    }
}
