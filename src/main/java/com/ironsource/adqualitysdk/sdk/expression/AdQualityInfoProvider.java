/*
 * Supplies a BaseNetwork entry whose title and description are rebuilt on every call by
 * XOR-decoding a slice of the static character table. Its SDK class is IronSourceAdQuality, and
 * its descriptor is an AdapterInfo built around a freshly decoded description. The static counter
 * pair is shared by all instances and rewritten modulo 128 by the accessors, so it stays in
 * 0..127.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

public final class AdQualityInfoProvider extends BaseNetwork {
    private static int counter = 1;
    private static int shadowCounter;

    private static long key = -6121103182133792325L;

    @Override
    public final String getTitle() {
        shadowCounter = (counter + 121) % 128;
        // Color.green(0) is 0, so the slice starts at the table's first entry; the length and the
        // mask come from the other platform calls.
        String title = decode((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 51, Color.green(0),
                (char) (-1 - ImageFormat.getBitsPerPixel(0))).intern();

        counter = (shadowCounter + 65) % 128;
        return title;
    }

    @Override
    public final String getDescription() {
        counter = (shadowCounter + 101) % 128;
        int a = TextUtils.indexOf("", '0', 0, 0) + 12;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        float maxVolume = AudioTrack.getMaxVolume();

        String value = decode(a, 50 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 17804)).intern();

        counter = (shadowCounter + 81) % 128;
        return value;
    }

    @Override
    public final Class getSdkClass() {
        int i = counter + 25;
        shadowCounter = i % 128;
        if (i % 2 != 0) {
            int trap = 45 / 0;
        }
        return IronSourceAdQuality.class;
    }

    @Override
    public final BridgeBase createDescriptor() {
        // getDescription runs first, so its decoding and counter update happen before this
        // method's own counter step.
        AdapterInfo descriptor = new AdapterInfo(getDescription());
        int i = counter + 45;
        shadowCounter = i % 128;
        if (i % 2 != 0) {
            int trap = 88 / 0;
        }
        return descriptor;
    }

    // Decodes a slice of the character table with a position-dependent XOR
    private static String decode(int length, int start, char mask) {
        // The lock is held for the whole loop because the running index lives in the shared
        // XorDecoderState, and two threads decoding at once would otherwise skip or repeat
        // positions.
        synchronized (XorDecoderState.lock) {
            char[] output = new char[length];
            XorDecoderState.index = 0;
            while (true) {
                int position = XorDecoderState.index;
                if (position >= length) {
                    return new String(output);
                }
                // At position 0 the product is 0, so the first char is just table[start] ^ mask,
                // cut to 16 bits; table must hold at least start + length entries.
                output[position] = (char) (int) (table[start + position] ^ position * key ^ mask);
                position++;
                XorDecoderState.index = position;
            }
        }
    }

    private static char[] table = {};
}
