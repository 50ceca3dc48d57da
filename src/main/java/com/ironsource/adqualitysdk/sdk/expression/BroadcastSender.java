package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;
import android.content.Intent;

import androidx.constraintlayout.core.MathHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BroadcastSender {

    private static int counter = 1;
    private static char[] keyTable;
    private static char radix;
    private static Map<String, Object> valueMap;
    private static Map<String, Integer> indexMap;
    private static Map<String, Integer> countMap;
    private static int offset;

    static {
        initConstants();
        valueMap = new HashMap<>();
        indexMap = new HashMap<>();
        countMap = new HashMap<>();
        int i = counter + 15;
        offset = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public static void initConstants() {
        radix = '\u0001';
        keyTable = new char[]{':'};
    }

    // Decodes a string enciphered with a digraph table lookup over keyTable.
    private static String decodeString(byte keyIndex, String str, int len) {
        String res;
        synchronized (AdCounters.LOCK) {
            char[] chars = str == null ? null : str.toCharArray();
            char[] xorKey = keyTable;
            char xorTag = radix;
            char[] decodedString = new char[len];
            int pos = len;
            if (len % 2 != 0) {
                pos--;
                decodedString[pos] = (char) (chars[pos] - keyIndex);
            }
            if (pos > 1) {
                for (AdCounters.index = 0; AdCounters.index < pos; AdCounters.index += 2) {
                    AdCounters.left = chars[AdCounters.index];
                    AdCounters.right = chars[AdCounters.index + 1];
                    if (AdCounters.left == AdCounters.right) {
                        decodedString[AdCounters.index] = (char) (AdCounters.left - keyIndex);
                        decodedString[AdCounters.index + 1] = (char) (AdCounters.right - keyIndex);
                    } else {
                        AdCounters.leftRow = AdCounters.left / xorTag;
                        AdCounters.leftCol = AdCounters.left % xorTag;
                        AdCounters.rightRow = AdCounters.right / xorTag;
                        AdCounters.rightCol = AdCounters.right % xorTag;

                        int leftIndex, rightIndex;
                        if (AdCounters.leftCol == AdCounters.rightCol) {
                            AdCounters.leftRow = MathHelper.shiftMod(AdCounters.leftRow, xorTag, 1, xorTag);
                            AdCounters.rightRow = MathHelper.shiftMod(AdCounters.rightRow, xorTag, 1, xorTag);
                            leftIndex = AdCounters.leftRow * xorTag + AdCounters.leftCol;
                            rightIndex = AdCounters.rightRow * xorTag + AdCounters.rightCol;
                        } else if (AdCounters.leftRow == AdCounters.rightRow) {
                            AdCounters.leftCol = MathHelper.shiftMod(AdCounters.leftCol, xorTag, 1, xorTag);
                            AdCounters.rightCol = MathHelper.shiftMod(AdCounters.rightCol, xorTag, 1, xorTag);
                            leftIndex = AdCounters.leftRow * xorTag + AdCounters.leftCol;
                            rightIndex = AdCounters.rightRow * xorTag + AdCounters.rightCol;
                        } else {
                            leftIndex = AdCounters.leftRow * xorTag + AdCounters.rightCol;
                            rightIndex = AdCounters.rightRow * xorTag + AdCounters.leftCol;
                        }
                        decodedString[AdCounters.index] = xorKey[leftIndex];
                        decodedString[AdCounters.index + 1] = xorKey[rightIndex];
                    }
                }
            }
            res = new String(decodedString);
        }
        return res;
    }

    public static void sendBroadcast(Context context, String action, JSONObject data, Object... objects) {
        Intent intent = new Intent(action)
                .putExtra(BridgeKeys.EXTRA_DATA, data.toString());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        int i = offset + 97;
        counter = i % 128;
        if (i % 2 == 0) {
            int i2 = 46 / 0;
        }
    }
}
