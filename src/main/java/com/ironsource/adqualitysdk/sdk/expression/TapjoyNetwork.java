/*
 * Supplies one network's SDK entry class, a bridge adapter and two strings produced by
 * decodePairs, a pairwise substitution over tableArray viewed as a square whose side is
 * baseOffset. All loop state sits in static DecodeState fields and is touched only under
 * DecodeState.lock. The public methods advance stateCachePrioritization and updateBitmask modulo
 * 128. createAdapter calls getSdkVersion and hands its string to the adapter.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.tapjoy.Tapjoy;

public final class TapjoyNetwork extends BaseNetwork {
    /**
     * Side of the square: a char value c maps to row c / 4 and column c % 4.
     */
    private static char baseOffset = 4;
    private static int stateCachePrioritization = 1;
    private static int updateBitmask;
    /**
     * Looked up at row * baseOffset + column to produce output chars.
     */
    private static char[] tableArray = {};

    @Override
    public final Class getSdkClass() {
        // Starting from updateBitmask 0 this stores 41 and then sets updateBitmask to 66.
        int state = stateCachePrioritization = (updateBitmask + 41) % 128;
        Class<Tapjoy> cls = Tapjoy.class;
        updateBitmask = (state + 25) % 128;
        return cls;
    }

    // Digraph substitution over a square table whose side is baseOffset.
    private static String decodePairs(byte key, String inputText, int length) {
        // inputText must hold at least length chars, because both the pair loop and the odd-tail
        // step read by index.
        char[] inputChars;
        if (inputText != null) {
            inputChars = inputText.toCharArray();
        } else {
            inputChars = null;
        }
        String result;
        // The index, the pair chars and their rows and columns are shared static fields, so two
        // decodes running at once would corrupt each other.
        synchronized (DecodeState.lock) {
            char[] table = tableArray;
            char baseOffset = TapjoyNetwork.baseOffset;
            char[] simpleTransformedString = new char[length];
            // An odd length decodes the last char alone by subtracting the key: for a length of 7,
            // index 6 is handled here and the loop covers indices 0 to 5.
            if (length % 2 != 0) {
                length--;
                simpleTransformedString[length] = (char) (inputChars[length] - key);
            }
            if (length > 1) {
                DecodeState.index = 0;
                while (true) {
                    int position = DecodeState.index;
                    if (position >= length) {
                        break;
                    }
                    DecodeState.first = inputChars[position];
                    DecodeState.second = inputChars[DecodeState.index + 1];
                    // A pair of identical chars skips the table and has the key subtracted from
                    // each.
                    if (DecodeState.first == DecodeState.second) {
                        simpleTransformedString[DecodeState.index] = (char) (DecodeState.first - key);
                        simpleTransformedString[DecodeState.index + 1] = (char) (DecodeState.second - key);
                    } else {
                        // For example, a first char of 5 gives row 1, column 1, and a second char
                        // of 14 gives row 3, column 2.
                        DecodeState.rowA = DecodeState.first / baseOffset;
                        DecodeState.colA = DecodeState.first % baseOffset;
                        DecodeState.rowB = DecodeState.second / baseOffset;
                        DecodeState.colB = DecodeState.second % baseOffset;
                        // When the columns match, both rows are remapped through a_2.z with the
                        // side before the lookup.
                        if (DecodeState.colA == DecodeState.colB) {
                            DecodeState.rowA = androidx.constraintlayout.core.a_2.z(DecodeState.rowA, baseOffset, 1, baseOffset);
                            DecodeState.rowB = androidx.constraintlayout.core.a_2.z(DecodeState.rowB, baseOffset, 1, baseOffset);
                            int pos_of_first = DecodeState.rowA * baseOffset + DecodeState.colA;
                            int pos_of_second = DecodeState.rowB * baseOffset + DecodeState.colB;
                            int index = DecodeState.index;
                            simpleTransformedString[index] = table[pos_of_first];
                            simpleTransformedString[index + 1] = table[pos_of_second];
                        } else if (DecodeState.rowA == DecodeState.rowB) {
                            DecodeState.colA = androidx.constraintlayout.core.a_2.z(DecodeState.colA, baseOffset, 1, baseOffset);
                            DecodeState.colB = androidx.constraintlayout.core.a_2.z(DecodeState.colB, baseOffset, 1, baseOffset);
                            int pos_of_first = DecodeState.rowA * baseOffset + DecodeState.colA;
                            int pos_of_second = DecodeState.rowB * baseOffset + DecodeState.colB;
                            int index = DecodeState.index;
                            simpleTransformedString[index] = table[pos_of_first];
                            simpleTransformedString[index + 1] = table[pos_of_second];
                        } else {
                            // Otherwise the pair swaps columns: in the 5 and 14 example the
                            // outputs are table[1 * 4 + 2] = table[6] and table[3 * 4 + 1] =
                            // table[13].
                            int pos_of_first = DecodeState.rowA * baseOffset + DecodeState.colB;
                            int pos_of_second = DecodeState.rowB * baseOffset + DecodeState.colA;
                            int index = DecodeState.index;
                            simpleTransformedString[index] = table[pos_of_first];
                            simpleTransformedString[index + 1] = table[pos_of_second];
                        }
                    }
                    // Advances a whole pair at a time, which relies on the even length set above.
                    DecodeState.index += 2;
                }
            }
            result = new String(simpleTransformedString);
        }
        return result;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.BaseNetwork
    public final String getAdapterName() {
        // The parity of next picks which of two argument sets, both derived from the long-press
        // timeout, is passed to decodePairs.
        int next = updateBitmask + 27;
        stateCachePrioritization = next % 128;
        String stringBuilder = (next % 2 == 0
                ? decodePairs((byte) (ViewConfiguration.getLongPressTimeout() % 16 * 28),
                "",
                103 / (ViewConfiguration.getLongPressTimeout() % 19))
                : decodePairs((byte) (119 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                "",
                (ViewConfiguration.getLongPressTimeout() >> 16) + 17)).intern();
        stateCachePrioritization = (updateBitmask + 25) % 128;
        return stringBuilder;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.BaseNetwork
    public final String getSdkVersion() {
        stateCachePrioritization = (updateBitmask + 47) % 128;

        float maxVolume = AudioTrack.getMaxVolume();
        // The sign of the maximum volume moves the key by -1, 0 or +1.
        String stringBuilder = decodePairs((byte) ((maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) + 21),
                "",
                TextUtils.indexOf("", "") + 6).intern();
        int next = updateBitmask + 95;
        stateCachePrioritization = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return stringBuilder;
    }

    @Override
    public final com.ironsource.adqualitysdk.sdk.expression.BridgeBase createAdapter() {
        // getSdkVersion runs first and advances the counters before this method's own step.
        TapjoyAdapter tapjoyAdapter = new TapjoyAdapter(getSdkVersion());
        int next = stateCachePrioritization + 27;
        updateBitmask = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return tapjoyAdapter;
    }
}
