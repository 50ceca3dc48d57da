/*
 * A BridgeBase subtype that reports itself as supported and available, returns an empty field map
 * and no adapter class. Its name comes from decode, not from the constructor argument passed to
 * the superclass. decode turns a slice of encodedChars into a string in up to four ordered passes:
 * mask unfolding, left rotation, reversal and shift subtraction. It runs under ByteDecoder.lock
 * because every loop uses the shared ByteDecoder.index. Every override except getFields can throw
 * on one parity of its guard step.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridge whose name is decoded at runtime; it exposes no fields and no adapter class.
 */
public final class AdapterInfo extends BridgeBase {
    // Opaque-predicate counters that drive the branch checks below.
    private static int guardState = 1;
    private static int guardShadow;
    private static char[] encodedChars = {};

    @Override
    public final String getName() {
        guardState = (guardShadow + 93) % 128;
        // intern() makes repeated calls return the same String instance for equal decoded text.
        String name = decode(true, new int[]{}, "").intern();
        int step = guardShadow + 55;
        guardState = step % 128;
        if (step % 2 == 0) {
            int trap = 61 / 0;
        }
        return name;
    }

    /**
     * params holds offset, length, shift and rotation in that order. A non-null mask is read as
     * ISO-8859-1 bytes, where a byte equal to 1 adds one to the unfolded char at that index.
     */
    private static String decode(boolean reverse, int[] params, String mask) {
        try {
            byte[] bits = mask != null ? mask.getBytes("ISO-8859-1") : null;
            String result;
            synchronized (ByteDecoder.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    ByteDecoder.index = 0;
                    char previous = '\0';
                    while (true) {
                        int index = ByteDecoder.index;
                        if (index >= length) {
                            break;
                        }
                        if (bits[index] == 1) {
                            // Each output char is twice the input char, plus one when the mask
                            // byte is 1, minus the previous output char. For example, inputs 3
                            // then 5 with mask bytes 1, 0 give 6+1-0 = 7, then 10-7 = 3.
                            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = decoded[index];
                        index++;
                        ByteDecoder.index = index;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation places, which must not exceed length: with ABCDE and
                // rotation 2, split is 3 and the result is CDEAB.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // The reversal runs after the rotation, so the order of these passes changes the
                // result.
                if (reverse) {
                    char[] reversed = new char[length];
                    ByteDecoder.index = 0;
                    while (true) {
                        int index = ByteDecoder.index;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                        ByteDecoder.index = index;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    ByteDecoder.index = 0;
                    while (true) {
                        int index = ByteDecoder.index;
                        if (index >= length) {
                            break;
                        }
                        // Subtracts params[2], the same value as shift, from every char; a result
                        // below zero wraps around in char arithmetic.
                        chars[index] -= params[2];
                        index++;
                        ByteDecoder.index = index;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable e) {
            // Any failure, such as UnsupportedEncodingException or an index error, leaves as an
            // unchecked throw through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    public AdapterInfo(String name) {
        super(name);
    }

    @Override
    public final boolean isSupported() {
        int step = guardState + 111;
        guardShadow = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return true;
    }

    @Override
    public final boolean isAvailable() {
        int step = (guardState = (guardShadow + 89) % 128) + 21;
        guardShadow = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return true;
    }

    @Override
    public final Map<String, BridgeBase.FieldCallback> getFields() {
        // A new empty map is made on each call, so a caller that adds to it does not affect later
        // calls.
        HashMap<String, BridgeBase.FieldCallback> map = new HashMap<>();
        guardState = (guardShadow + 119) % 128;
        return map;
    }

    @Override
    public final Class getAdapterClass(String name) {
        int step = guardShadow + 117;
        guardState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
