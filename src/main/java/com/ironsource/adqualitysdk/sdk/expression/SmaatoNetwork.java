/*
 * Provides one network's SDK entry class, a bridge adapter and two strings produced by
 * decodeBuffer, which xors a slice of tableArray with a mask that depends on position. The decode
 * loop holds CharDecoderState.lock because its index is a shared static field. Each public method
 * advances stateCachePrioritization and updateBitmask modulo 128, and createAdapter passes
 * getSdkVersion's string to the adapter.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.smaato.sdk.core.SmaatoSdk;

public final class SmaatoNetwork extends BaseNetwork {
    private static char[] tableArray = {};
    private static int stateCachePrioritization;
    private static int updateBitmask = 1;
    /**
     * Multiplier for the position mask in decodeBuffer.
     */
    private static long updateSlots = -2780963532871125476L;

    // Each char is the table entry xored with its position times the multiplier and with the key.
    private static String decodeBuffer(int length, int offset, char key) {
        synchronized (CharDecoderState.lock) {
            char[] chars = new char[length];
            CharDecoderState.decodeValue = 0;
            while (true) {
                int index = CharDecoderState.decodeValue;
                if (index >= length) {
                    return new String(chars);
                }
                // The mask index * updateSlots is computed in long and then narrowed to char, so
                // only its low 16 bits matter; at index 0 the mask is zero and the char is simply
                // the table entry xor the key.
                chars[index] = (char) (int) (tableArray[offset + index] ^ index * SmaatoNetwork.updateSlots ^ key);
                index++;
                CharDecoderState.decodeValue = index;
            }
        }
    }

    @Override
    public final Class getSdkClass() {
        // With updateBitmask at 1 this stores 126, and next becomes 169, leaving updateBitmask at
        // 41.
        int state = stateCachePrioritization = (updateBitmask + 125) % 128;
        Class<SmaatoSdk> cls = SmaatoSdk.class;
        int next = state + 43;
        updateBitmask = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return cls;
    }

    @Override
    public final com.ironsource.adqualitysdk.sdk.expression.BridgeBase createAdapter() {
        SmaatoAdapter smaatoAdapter = new SmaatoAdapter(getSdkVersion());
        stateCachePrioritization = (updateBitmask + 63) % 128;
        return smaatoAdapter;
    }

    @Override
    public final String getSdkVersion() {
        stateCachePrioritization = (updateBitmask + 33) % 128;

        float complex01 = ViewConfiguration.getScrollFriction();
        long uptime = SystemClock.uptimeMillis();
        float complex02 = ViewConfiguration.getScrollFriction();

        // Each argument is a fixed number moved by -1, 0 or +1 according to the sign of a runtime
        // value.
        String stringBuilder = decodeBuffer((complex01 > 0.0f ? 1 : (complex01 == 0.0f ? 0 : -1)) + 5,
                (uptime < 0L ? -1 : (uptime == 0L ? 0 : 1)) + 28,
                (char) (62874 - (complex02 > 0.0f ? 1 : (complex02 == 0.0f ? 0 : -1)))).intern();

        int next = updateBitmask + 25;
        stateCachePrioritization = next % 128;
        if (next % 2 != 0) {
            int unused = 94 / 0;
        }
        return stringBuilder;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.BaseNetwork
    public final String getAdapterName() {
        updateBitmask = (stateCachePrioritization + 115) % 128;
        // View.MeasureSpec.getSize(0) masks out the mode bits of 0 and returns 0, so 29 chars are
        // decoded.
        String stringBuilder = decodeBuffer(View.MeasureSpec.getSize(0) + 29,
                TextUtils.getTrimmedLength(""),
                (char) Color.blue(0)).intern();
        int next = updateBitmask + 121;
        stateCachePrioritization = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return stringBuilder;
    }
}
