/*
 * Holds SDK settings as mutable fields: device id type, session id, network key, the enabled and
 * debug flags, public key, an extras map and an initialized marker, each with a plain getter and
 * setter. Every accessor also moves the static guardState/guardShadow counters modulo 128. Several
 * accessors throw NullPointerException or ArithmeticException on one parity of the step, and a few
 * setters throw only after the field is already written. The default network key is built at
 * construction by decode, an XOR decoder serialized on CharDecoderState.lock. Only getNetworkKey
 * and setNetworkKey synchronize on the instance.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.util.HashMap;
import java.util.Map;

public final class AdQualityConfig {
    // Opaque-predicate counters that drive the branch checks below.
    private static int guardShadow;
    private static int guardState = 1;
    private static char[] encodedChars = {};
    /**
     * Multiplied by each index in decode; only the low 16 bits of each XOR survive the cast to
     * char.
     */
    private static long xorKey = -3457442536816159178L;
    private ISAdQualityDeviceIdType deviceIdType;
    private String sessionId = "";
    /**
     * Length is lastIndexOf on an empty string (-1) plus 8, which is 7. Offset is the minimum
     * fling velocity shifted right by 16, which is 0 for any velocity below 65536. The seed is
     * 53380 minus getOffsetBefore on an empty string at offset 0, which is 53380.
     */
    private String networkKey = decode(TextUtils.lastIndexOf("", '0', 0) + 8, ViewConfiguration.getMinimumFlingVelocity() >> 16,
            (char) (53380 - TextUtils.getOffsetBefore("", 0))).intern();
    private boolean enabled = true;
    private String publicKey = "";
    private boolean debugMode = false;
    /**
     * setExtras stores the caller's map itself, so later changes the caller makes show through
     * getExtras.
     */
    private Map<String, String> extras = new HashMap<>();
    private boolean initialized = false;

    private static String decode(int length, int offset, char seed) {
        synchronized (CharDecoderState.lock) {
            char[] result = new char[length];
            // The cursor is the shared CharDecoderState.index, which is why it is reset and
            // advanced only while the lock is held.
            CharDecoderState.index = 0;
            while (true) {
                int index = CharDecoderState.index;
                if (index >= length) {
                    return new String(result);
                }
                // Char i is encodedChars[offset + i] XOR (i * xorKey) XOR seed, computed as a long
                // and cut to 16 bits; at i = 0 only the seed changes the char.
                result[index] = (char) (int) (encodedChars[offset + index] ^ index * xorKey ^ seed);
                index++;
                CharDecoderState.index = index;
            }
        }
    }

    public final void setSessionId(String value) {
        int step = guardState + 71;
        int next = step % 128;
        guardShadow = next;
        int parity = step % 2;
        // The field is assigned before the parity check, so when an odd step throws, sessionId
        // already holds the new value.
        sessionId = value;
        if (parity != 0) {
            throw null;
        }
        next += 3;
        guardState = next % 128;
        if (next % 2 == 0) {
            int trap = 28 / 0;
        }
    }

    /**
     * Synchronized with setNetworkKey on this instance. Trace from the start, with guardState at
     * 1: step is 112, so next is 112 and even, and the key is read without the division. Then next
     * becomes 141, guardState becomes 13, and 141 is odd, so the key is returned.
     */
    public final synchronized String getNetworkKey() {
        int step = guardState + 111;
        int next = step % 128;
        guardShadow = next;
        String key;
        if (step % 2 != 0) {
            key = networkKey;
            int trap = 34 / 0;
        } else {
            key = networkKey;
        }
        next += 29;
        guardState = next % 128;
        if (next % 2 != 0) {
            return key;
        }
        throw null;
    }

    public final String getPublicKey() {
        int step = guardState + 111;
        guardShadow = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return publicKey;
    }

    public final boolean isDebugMode() {
        int shadow = guardShadow;
        boolean value = debugMode;
        guardState = (shadow + 105) % 128;
        return value;
    }

    public final void setPublicKey(String key) {
        int shadow = guardShadow;
        int step = shadow + 9;
        guardState = step % 128;
        int parity = step % 2;
        // The key is stored before either parity check, so both throws leave publicKey updated.
        this.publicKey = key;
        if (parity == 0) {
            int trap = 60 / 0;
        }
        shadow += 37;
        guardState = shadow % 128;
        if (shadow % 2 == 0) {
            throw null;
        }
    }

    public final void setDeviceIdType(ISAdQualityDeviceIdType type) {
        int step = guardShadow + 85;
        guardState = step % 128;
        int parity = step % 2;
        deviceIdType = type;
        if (parity == 0) {
            int trap = 58 / 0;
        }
    }

    public final void setEnabled(boolean value) {
        int state = guardState;
        // enabled is written first, so an odd step throws only after the new value is stored.
        enabled = value;
        int step = state + 105;
        guardShadow = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    public final void setExtras(Map<String, String> map) {
        int step = guardState + 21;
        int next = step % 128;
        guardShadow = next;
        int parity = step % 2;
        // The map is replaced before the parity check; an odd step divides by zero with the new
        // map already in place.
        extras = map;
        if (parity != 0) {
            int trap = 92 / 0;
        }
        next += 51;
        guardState = next % 128;
    }

    public final synchronized void setNetworkKey(String key) {
        int shadow = guardShadow;
        int step = shadow + 97;
        guardState = step % 128;
        // Both branches store the key; only the odd-step branch returns normally and updates
        // guardState a second time.
        if (step % 2 != 0) {
            networkKey = key;
            shadow += 119;
            guardState = shadow % 128;
            return;
        }
        networkKey = key;
        throw null;
    }

    public final boolean isEnabled() {
        int step = guardShadow + 59;
        guardState = step % 128;
        boolean value;
        if (step % 2 == 0) {
            value = enabled;
            int trap = 29 / 0;
        } else {
            value = enabled;
        }
        return value;
    }

    public final void setDebugMode(boolean value) {
        // Chained assignment: guardState takes the new step, which then seeds guardShadow; this
        // setter never throws.
        int state = guardState = (guardShadow + 7) % 128;
        debugMode = value;
        guardShadow = (state + 85) % 128;
    }

    public final void markInitialized() {
        int step = guardShadow + 71;
        guardState = step % 128;
        int parity = step % 2;
        // No method in this class sets initialized back to false.
        initialized = true;
    }

    public final Map<String, String> getExtras() {
        int step = guardShadow + 89;
        guardState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return extras;
    }

    public final boolean isInitialized() {
        int step = guardState + 105;
        guardShadow = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return initialized;
    }

    public final ISAdQualityDeviceIdType getDeviceIdType() {
        int state = guardState;
        ISAdQualityDeviceIdType type = deviceIdType;
        int step = state + 89;
        guardShadow = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return type;
    }

    public final String getSessionId() {
        int state = guardState;
        String value = sessionId;
        int step = state + 13;
        guardShadow = step % 128;
        if (step % 2 != 0) {
            int trap = 11 / 0;
        }
        return value;
    }
}
