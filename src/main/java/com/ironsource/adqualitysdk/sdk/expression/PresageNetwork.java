package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;

import com.ogury.ad.OguryReward;

import io.presage.Presage;

public final class PresageNetwork extends BaseNetwork {
    private static int stateCachePrioritization = 1;
    private static int fitsInSlot = 0;
    private static char[] tableArray = {};

    @Override
    public final BridgeBase createAdapter() {
        PresageAdapter presageAdapter = new PresageAdapter(getSdkVersion());
        stateCachePrioritization = (fitsInSlot + 19) % 128;
        return presageAdapter;
    }

    // Copies a slice of the table, then optionally undoes a running difference, a rotation, a reversal and a shift.
    private static String decodeSegments(boolean reverse, int[] pattern, String inputText) {
        try {
            byte[] sourceBytes = (byte[]) (inputText != null ? inputText.getBytes("") : inputText);
            String result;
            synchronized (SegmentDecoderState.lock) {
                int offset = pattern[0];
                int length = pattern[1];
                int shift = pattern[2];
                int rotation = pattern[3];
                char[] table = tableArray;
                char[] uninterleaved = new char[length];
                System.arraycopy(table, offset, uninterleaved, 0, length);
                if (sourceBytes != null) {
                    char[] exclusiveSum = new char[length];
                    SegmentDecoderState.index = 0;
                    char carry = '\u0000';
                    while (true) {
                        int index = SegmentDecoderState.index;
                        if (index >= length) {
                            break;
                        }
                        if (sourceBytes[index] == 1) {
                            exclusiveSum[index] = (char) ((uninterleaved[index] << 1) + 1 - carry);
                        } else {
                            exclusiveSum[index] = (char) ((uninterleaved[index] << 1) - carry);
                        }
                        carry = exclusiveSum[index];
                        index++;
                        SegmentDecoderState.index = index;
                    }
                    uninterleaved = exclusiveSum;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(uninterleaved, 0, copy, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, uninterleaved, tail, rotation);
                    System.arraycopy(copy, rotation, uninterleaved, 0, tail);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    SegmentDecoderState.index = 0;
                    while (true) {
                        int index = SegmentDecoderState.index;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = uninterleaved[length - index - 1];
                        index++;
                        SegmentDecoderState.index = index;
                    }
                    uninterleaved = reversed;
                }
                if (shift > 0) {
                    SegmentDecoderState.index = 0;
                    while (true) {
                        int index = SegmentDecoderState.index;
                        if (index >= length) {
                            break;
                        }
                        uninterleaved[index] -= pattern[2];
                        index++;
                        SegmentDecoderState.index = index;
                    }
                }
                result = new String(uninterleaved);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String getAdapterName() {
        int next = stateCachePrioritization + 123;
        fitsInSlot = next % 128;
        String decodeSegments = (next % 2 != 0
                ? decodeSegments(true, new int[]{}, "")
                : decodeSegments(true, new int[]{}, "")).intern();
        stateCachePrioritization = (fitsInSlot + 3) % 128;
        return decodeSegments;
    }

    @Override
    public final String getSdkVersion() {
        int next = fitsInSlot + 117;
        stateCachePrioritization = next % 128;
        return (next % 2 == 0 ? decodeSegments(true, new int[]{}, "")
                : decodeSegments(true, new int[]{}, "")).intern();
    }

    @Override
    public final Class getSdkClass() {
        int next = stateCachePrioritization + 15;
        fitsInSlot = next % 128;
        if (next % 2 != 0) {
            Class<Presage> cls = Presage.class;
            throw null;
        }
        return Presage.class;
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class OguryNetwork extends BaseNetwork {
        private static int stateCachePrioritization;
        private static int findNextFilledSlot = 1;
        private static char baseOffset = 4;
        private static char[] tableArray = {};

        @Override
        public final String getSdkVersion() {
            stateCachePrioritization = (findNextFilledSlot + 57) % 128;
            float length = PointF.length(0.0F, 0.0F);
            String s = decodePairs((byte) (81 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)), "",
                    TextUtils.indexOf("", '0', 0, 0) + 6).intern();
            stateCachePrioritization = (findNextFilledSlot + 105) % 128;
            return s;
        }

        // Digraph substitution over a square table whose side is baseOffset.
        private static String decodePairs(byte key, String inputText, int length) {
            char[] inputChars = (char[]) (inputText != null ? inputText.toCharArray() : inputText);
            String result;
            synchronized (DecodeState.lock) {
                char[] table = tableArray;
                char baseOffset = OguryNetwork.baseOffset;
                char[] simpleTransformedString = new char[length];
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
                        if (DecodeState.first == DecodeState.second) {
                            simpleTransformedString[DecodeState.index] = (char) (DecodeState.first - key);
                            simpleTransformedString[DecodeState.index + 1] = (char) (DecodeState.second - key);
                        } else {
                            DecodeState.rowA = DecodeState.first / baseOffset;
                            DecodeState.colA = DecodeState.first % baseOffset;
                            DecodeState.rowB = DecodeState.second / baseOffset;
                            DecodeState.colB = DecodeState.second % baseOffset;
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
                                int pos_of_first = DecodeState.rowA * baseOffset + DecodeState.colB;
                                int pos_of_second = DecodeState.rowB * baseOffset + DecodeState.colA;
                                int index = DecodeState.index;
                                simpleTransformedString[index] = table[pos_of_first];
                                simpleTransformedString[index + 1] = table[pos_of_second];
                            }
                        }
                        DecodeState.index += 2;
                    }
                }
                result = new String(simpleTransformedString);
            }
            return result;
        }

        @Override
        public final String getAdapterName() {
            int next = findNextFilledSlot + 125;
            stateCachePrioritization = next % 128;
            byte key;
            int length;
            if (next % 2 != 0) {
                key = (byte) (95 << AndroidCharacter.getMirror('~'));
                length = 50 - TextUtils.indexOf("", "", 0);
            } else {
                key = (byte) (61 - AndroidCharacter.getMirror('0'));
                length = TextUtils.indexOf("", "", 0) + 24;
            }
            String s = decodePairs(key,
                    "",
                    length).intern();
            findNextFilledSlot = (stateCachePrioritization + 31) % 128;
            return s;
        }

        @Override
        public final Class getSdkClass() {
            int next = stateCachePrioritization + 91;
            findNextFilledSlot = next % 128;
            if (next % 2 == 0) {
                Class<OguryReward> cls = OguryReward.class;
                throw null;
            }
            return OguryReward.class;
        }

        @Override
        public final BridgeBase createAdapter() {
            OguryAdapter oguryAdapter = new OguryAdapter(getSdkVersion());
            findNextFilledSlot = (stateCachePrioritization + 9) % 128;
            return oguryAdapter;
        }
    }
}
