/*
 * Supplies a BaseNetwork entry with IronSourceAdQuality as its SDK class and a ConfigDescriptor
 * built around the decoded description as its descriptor. The title and description are decoded on
 * each call from a string, with a seed derived from platform calls.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.PointF;
import android.text.AndroidCharacter;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

public final class AdQualityTagProvider extends BaseNetwork {
    private static long key = 157260195039371603L;

    private static int counter;
    private static int shadowCounter = 1;

    @Override
    public final Class getSdkClass() {
        int i = shadowCounter + 41;
        counter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return IronSourceAdQuality.class;
    }

    @Override
    public final BridgeBase createDescriptor() {
        ConfigDescriptor descriptor = new ConfigDescriptor(getDescription());
        int i = counter + 53;
        shadowCounter = i % 128;
        if (i % 2 == 0) {
            int trap = 95 / 0;
        }
        return descriptor;
    }

    @Override
    public final String getTitle() {
        counter = (shadowCounter + 89) % 128;
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign term is 0 and the seed is 52627.
        String intern = decode("", 52627 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern();

        shadowCounter = (counter + 119) % 128;
        return intern;
    }

    @Override
    public final String getDescription() {
        shadowCounter = (counter + 121) % 128;
        // AndroidCharacter.getMirror('0') returns '0' (48) because digits have no mirror, so the
        // seed is 28871.
        String intern = decode("", 28919 - AndroidCharacter.getMirror('0')).intern();

        counter = (shadowCounter + 59) % 128;
        return intern;
    }

    // Decodes an obfuscated string literal with a position-dependent XOR
    private static String decode(String s, int seed) {
        char[] input = (char[]) (s != null ? s.toCharArray() : s);
        // The seed and the running index both live in CharDecoder, so they are set and read only
        // under its lock.
        synchronized (CharDecoder.lock) {
            CharDecoder.key = seed;
            char[] output = new char[input.length];
            CharDecoder.index = 0;
            while (true) {
                int position = CharDecoder.index;
                if (position >= input.length) {
                    return new String(output);
                }
                // Each char is the input XOR the seed times the position XOR the class key, cut to
                // 16 bits; at position 0 the seed drops out, leaving input[0] ^ key.
                output[position] = (char) (int) (input[position] ^ CharDecoder.key * position ^ key);
                CharDecoder.index++;
            }
        }
    }
}
