/*
 * Reads ad-network settings from two sources kept by ApiResponseBase. Segment count, timeout, the
 * ad-network list and the blocked-network list come from getApiResponse(). Two boolean flags are
 * looked up in getJsonObject() under keys built by decode, and default to true. Each getter first
 * moves the static guardState/guardShadow counters forward modulo 128, and some getters throw on
 * one parity of the step. decode is a 16-round pair-block decipher keyed by the four teaKey chars;
 * it holds CipherState.lock because its loop cursor is the shared CipherState.index.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

public final class AdNetworkSettings extends ApiResponseBase {
    // Opaque-predicate counters that drive the branch checks below.
    private static int guardState = 1;
    /**
     * Four 16-bit key words for decode: teaKey2 and teaKey3 mix into the right half of each round,
     * and teaKey0 and teaKey1 mix into the left half.
     */
    private static char teaKey3 = '\u3e24';
    private static int guardShadow;
    private static char teaKey2 = '\ub07e';
    private static char teaKey1 = '\u5384';
    private static char teaKey0 = '\u5958';

    public final int getSegmentCount() {
        int step = guardShadow + 23;
        guardState = step % 128;
        // With guardShadow at 0 the step is 23, which is odd, so the value is returned; an even
        // step throws a NullPointerException after the call.
        if (step % 2 == 0) {
            getApiResponse().getSegmentCount();
            throw null;
        }
        int count = getApiResponse().getSegmentCount();
        int next = guardShadow + 109;
        guardState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return count;
    }

    // Block decipher over pairs of chars (16 rounds, TEA-like).
    private static String decode(String encoded, int length) {
        // A null input leaves input null, so input.length below throws a NullPointerException.
        char[] input = encoded != null ? encoded.toCharArray() : null;
        synchronized (CipherState.lock) {
            char[] output = new char[input.length];
            // The cursor is the shared CipherState.index, so the lock must be held for the whole
            // loop, or two callers would overwrite each other's position.
            CipherState.index = 0;
            char[] block = new char[2];
            while (true) {
                int index = CipherState.index;
                // Only the first length decoded chars are returned, so length must not exceed
                // input.length.
                if (index >= input.length) {
                    return new String(output, 0, length);
                }
                block[0] = input[index];
                index++;
                block[1] = input[index];
                // sum starts at 58224 and drops by 40503 each round as a plain int; it is not
                // masked to 16 bits, and only the char casts truncate the halves.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    // Each round first rebuilds the right half from the left, then rebuilds the
                    // left half from the new right.
                    char newRight = (char) (right - (left + sum ^ (left << 4) + teaKey2 ^ (left >>> 5) + teaKey3));
                    block[1] = newRight;
                    int mixed = newRight + sum ^ (newRight << 4) + teaKey0;
                    block[0] = (char) (left - ((newRight >>> 5) + teaKey1 ^ mixed));
                    sum -= 40503;
                }
                int position = CipherState.index;
                output[position] = block[0];
                output[position + 1] = block[1];
                CipherState.index = position + 2;
            }
        }
    }

    public AdNetworkSettings(ConfigSource configSource) {
        setConfigSource(configSource);
    }

    public final boolean getBooleanFlag() {
        guardState = (guardShadow + 11) % 128;
        boolean flag = getJsonObject()
                .optBoolean(decode("", TextUtils.getOffsetAfter("", 0) + 4).intern(), true);
        guardState = (guardShadow + 9) % 128;
        return flag;
    }

    public final int getTimeout() {
        guardState = (guardShadow + 109) % 128;
        int timeout = getApiResponse().getTimeout();
        // Unlike the other getters, this one also writes guardShadow, from the guardState it just
        // set, so it changes the steps of later calls.
        guardShadow = (guardState + 71) % 128;
        return timeout;
    }

    public final List<String> getAdNetworks() {
        int step = guardShadow + 91;
        guardState = step % 128;
        if (step % 2 == 0) {
            getApiResponse().getAdNetworks();
            throw null;
        }
        return getApiResponse().getAdNetworks();
    }

    public final List<String> getBlockedNetworks() {
        int step = guardState + 123;
        guardShadow = step % 128;
        List<String> blockedNetworks;
        // Both branches fetch the same list; on an odd step the division by zero throws
        // ArithmeticException before the list is returned.
        if (step % 2 != 0) {
            blockedNetworks = getApiResponse().getBlockedNetworks();
            int trap = 93 / 0;
        } else {
            blockedNetworks = getApiResponse().getBlockedNetworks();
        }
        int next = guardShadow + 29;
        guardState = next % 128;
        if (next % 2 == 0) {
            int trap = 79 / 0;
        }
        return blockedNetworks;
    }

    public final boolean isTrackingEnabled() {
        int step = guardShadow + 59;
        guardState = step % 128;
        JSONObject jsonObject;
        int length;
        if (step % 2 == 0) {
            jsonObject = getJsonObject();
            // TextUtils.indexOf finds nothing in an empty string and returns -1, so the key length
            // is 2 on an even step and 4 on an odd one.
            length = TextUtils.indexOf("", '\u0019', 0, 0) + 3;
        } else {
            jsonObject = getJsonObject();
            length = TextUtils.indexOf("", '0', 0, 0) + 5;
        }
        return jsonObject.optBoolean(decode("", length).intern(), true);
    }
}
