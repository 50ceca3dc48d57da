/*
 * Supplies an adapter name, an SDK version string, the SDK entry class and a bridge adapter for
 * one ad network by overriding BaseNetwork. Both strings come from decodeHeader, which rebuilds
 * text from the static getFreeSlot table, or from fillSlotsBitmask when that table is null, while
 * holding StringDecoderState.lock. Each public method steps the shared stateCachePrioritization
 * and updateBitmask counters, and every update keeps them in 0..127 through modulo 128.
 * createAdapter calls getSdkVersion first and passes its decoded string to the adapter
 * constructor.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import tv.superawesome.sdk.publisher.AwesomeAds;

public final class AwesomeAdsNetwork extends BaseNetwork {
    private static short[] fillSlotsBitmask;
    /**
     * decodeHeader reads this byte table whenever it is non-null and only falls back to
     * fillSlotsBitmask when it is null.
     */
    private static byte[] getFreeSlot = {};
    /**
     * Bias added to xorRotate to get the output length: an xorRotate of -40 gives a length of 35,
     * and -76 gives -1, which switches to reading the length from the table.
     */
    private static int getMaxSlots = 75;
    private static int handleHeader = 409191572;
    /**
     * Added to every table index in decodeHeader, so callers pass keyOffset values that carry the
     * opposite amount.
     */
    private static int mapBitmasksToArray = -157851946;
    private static int updateBitmask = 1;
    private static int stateCachePrioritization;

    // Rebuilds a string by walking the table backwards, each char being the previous one plus the xored table value.
    private static String decodeHeader(byte xorKey, short encryptedLength, int xorRotate, int keyOffset, int lengthOfStr) {
        String str;
        // The cursor, key and previous char live in static StringDecoderState fields, so
        // concurrent decodes must not interleave.
        synchronized (StringDecoderState.lock) {
            StringBuilder sb = new StringBuilder();
            int lengthBias = getMaxSlots;
            int totalLengthOfItemsInString = xorRotate + lengthBias;
            int lengthPrefixed = 0;
            // A computed length of exactly -1 marks the length as stored in the table at keyOffset
            // plus mapBitmasksToArray; lengthPrefixed then also shifts the start position by one.
            if (totalLengthOfItemsInString == -1) {
                lengthPrefixed = 1;
            }
            if (lengthPrefixed != 0) {
                // The length is stored in the table itself.
                byte[] bytes = getFreeSlot;
                if (bytes != null) {
                    totalLengthOfItemsInString = (byte) (bytes[mapBitmasksToArray + keyOffset] + lengthBias);
                } else {
                    totalLengthOfItemsInString = (short) (fillSlotsBitmask[mapBitmasksToArray + keyOffset] + lengthBias);
                }
            }
            // A length of zero or less skips decoding and returns an empty string.
            if (totalLengthOfItemsInString > 0) {
                // The position starts at the last table entry of the string and counts down: with
                // keyOffset plus mapBitmasksToArray equal to 10 and a length of 5, entries 13, 12,
                // 11 and 10 supply the four chars after the first.
                StringDecoderState.position = keyOffset + totalLengthOfItemsInString - 2 + mapBitmasksToArray + lengthPrefixed;
                StringDecoderState.xorKey = xorKey;
                // The first char is not read from the table; it is lengthOfStr plus handleHeader.
                sb.append(StringDecoderState.decoded = (char) (lengthOfStr + handleHeader));
                StringDecoderState.previousChar = StringDecoderState.decoded;
                StringDecoderState.count = 1;
                while (StringDecoderState.count < totalLengthOfItemsInString) {
                    byte[] bytes = getFreeSlot;
                    char previous;
                    short shifted;
                    byte key;
                    if (bytes != null) {
                        byte value = bytes[StringDecoderState.position--];
                        previous = StringDecoderState.previousChar;
                        shifted = (byte) (value + encryptedLength);
                        key = StringDecoderState.xorKey;
                    } else {
                        short value = fillSlotsBitmask[StringDecoderState.position--];
                        previous = StringDecoderState.previousChar;
                        shifted = (short) (value + encryptedLength);
                        key = StringDecoderState.xorKey;
                    }
                    // Each char is the previous char plus (table value + encryptedLength) xor the
                    // key: a value of 3 with encryptedLength 0 and key 1 gives 2, turning a
                    // previous 'a' into 'c'.
                    StringDecoderState.decoded = (char) (previous + (shifted ^ key));
                    sb.append(StringDecoderState.decoded);
                    StringDecoderState.previousChar = StringDecoderState.decoded;
                    StringDecoderState.count++;
                }
            }
            str = sb.toString();
        }
        return str;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.BaseNetwork
    public final String getAdapterName() {
        // Counter step: with updateBitmask at 1 this stores (1 + 39) % 128 = 40.
        stateCachePrioritization = (updateBitmask + 39) % 128;
        // The keyOffset argument adds 157851946, which cancels mapBitmasksToArray, so the table
        // index depends only on the small remaining term.
        String decodedString = decodeHeader((byte) (ViewConfiguration.getWindowTouchSlop() >> 8), (short) KeyEvent.normalizeMetaState(0),
                TextUtils.indexOf("", "") - 35, (ViewConfiguration.getWindowTouchSlop() >> 8) + 157851946,
                -409191456 - TextUtils.indexOf("", "", 0, 0)).intern();
        int next = updateBitmask + 69;
        stateCachePrioritization = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return decodedString;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.BaseNetwork
    public final String getSdkVersion() {
        stateCachePrioritization = (updateBitmask + 95) % 128;
        byte targetSize = (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        short divisorValue = (short) (ViewConfiguration.getEdgeSlop() >> 16);
        int reverseBits = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 63;

        float keyStartIndex = TypedValue.complexToFloat(0);
        String calculateShiftValue = decodeHeader(targetSize, divisorValue, reverseBits,
                (keyStartIndex > 0.0f ? 1 : (keyStartIndex == 0.0f ? 0 : -1)) + 157851985,
                ExpandableListView.getPackedPositionChild(0L) - 409191456).intern();

        updateBitmask = (stateCachePrioritization + 39) % 128;
        return calculateShiftValue;
    }

    @Override
    public final Class getSdkClass() {
        // With stateCachePrioritization at its initial 0, next is 19 and updateBitmask becomes 19.
        int next = stateCachePrioritization + 19;
        int state = next % 128;
        updateBitmask = state;
        if (next % 2 == 0) {
            Class<AwesomeAds> cls = AwesomeAds.class;
            throw null;
        }
        Class<AwesomeAds> cls = AwesomeAds.class;
        state += 73;
        stateCachePrioritization = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return cls;
    }

    @Override
    public final com.ironsource.adqualitysdk.sdk.expression.BridgeBase createAdapter() {
        // getSdkVersion advances the counters itself before this line adds its own step.
        AwesomeAdsAdapter awesoadsAdapter = new AwesomeAdsAdapter(getSdkVersion());
        updateBitmask = (stateCachePrioritization + 9) % 128;
        return awesoadsAdapter;
    }
}
