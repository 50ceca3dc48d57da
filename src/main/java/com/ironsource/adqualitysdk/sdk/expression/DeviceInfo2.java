package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

public final class DeviceInfo2 {
    private static int ticket;
    private static int counter = 1;
    private static char[] table;
    private static char gridSize;
    private String versionName;
    private String osName;
    private String buildTag = decodeString((byte) (28 - View.MeasureSpec.getMode(0)),
            "",
            34 - android.os.Process.getGidForName("")).intern();

    static {
        initKeys();
        decodeString((byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 112),
                "",
                15 - (ViewConfiguration.getTapTimeout() >> 16)).intern();
        ticket = (counter + 91) % 128;
    }

    // Decodes an obfuscated string by substituting character pairs through the lookup table
    private static String decodeString(byte shift, String encoded, int length) {
        char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        synchronized (PairCipher.lock) {
            char[] lookup = table;
            char size = gridSize;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (source[length] - shift);
            }
            if (length > 1) {
                PairCipher.index = 0;
                while (true) {
                    int current = PairCipher.index;
                    if (current >= length) {
                        break;
                    }
                    PairCipher.firstChar = source[current];
                    PairCipher.secondChar = source[PairCipher.index + 1];
                    if (PairCipher.firstChar == PairCipher.secondChar) {
                        output[PairCipher.index] = (char) (PairCipher.firstChar - shift);
                        output[PairCipher.index + 1] = (char) (PairCipher.secondChar - shift);
                    } else {
                        PairCipher.firstRow = PairCipher.firstChar / size;
                        PairCipher.firstColumn = PairCipher.firstChar % size;
                        PairCipher.secondRow = PairCipher.secondChar / size;
                        PairCipher.secondColumn = PairCipher.secondChar % size;
                        if (PairCipher.firstColumn == PairCipher.secondColumn) {
                            PairCipher.firstRow = androidx.constraintlayout.core.a_2.z(PairCipher.firstRow, size, 1, size);
                            PairCipher.secondRow = androidx.constraintlayout.core.a_2.z(PairCipher.secondRow, size, 1, size);
                            int firstIndex = PairCipher.firstRow * size + PairCipher.firstColumn;
                            int secondIndex = PairCipher.secondRow * size + PairCipher.secondColumn;
                            int position = PairCipher.index;
                            output[position] = lookup[firstIndex];
                            output[position + 1] = lookup[secondIndex];
                        } else if (PairCipher.firstRow == PairCipher.secondRow) {
                            PairCipher.firstColumn = androidx.constraintlayout.core.a_2.z(PairCipher.firstColumn, size, 1, size);
                            PairCipher.secondColumn = androidx.constraintlayout.core.a_2.z(PairCipher.secondColumn, size, 1, size);
                            int firstIndex = PairCipher.firstRow * size + PairCipher.firstColumn;
                            int secondIndex = PairCipher.secondRow * size + PairCipher.secondColumn;
                            int position = PairCipher.index;
                            output[position] = lookup[firstIndex];
                            output[position + 1] = lookup[secondIndex];
                        } else {
                            int firstIndex = PairCipher.firstRow * size + PairCipher.secondColumn;
                            int secondIndex = PairCipher.secondRow * size + PairCipher.firstColumn;
                            int position = PairCipher.index;
                            output[position] = lookup[firstIndex];
                            output[position + 1] = lookup[secondIndex];
                        }
                    }
                    PairCipher.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    public final String getBuildTag() {
        int i = ticket + 113;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return buildTag;
    }

    public static String getSeparator() {
        counter = (ticket + 105) % 128;
        String intern = decodeString((byte) (60 - Gravity.getAbsoluteGravity(0, 0)),
                "",
                15 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
        int i = ticket + 53;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return intern;
    }

    public final String getOsName() {
        int i = ticket + 111;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return osName;
    }

    public final String formatWithVersion(String str) {
        int i = counter + 89;
        ticket = i % 128;
        if (i % 2 != 0) {
            join(versionName, str);
            throw null;
        }
        String joined = join(versionName, str);
        ticket = (counter + 97) % 128;
        return joined;
    }

    public final String formatWithBuild(String str) {
        int i = counter + 113;
        ticket = i % 128;
        if (i % 2 != 0) {
            join(buildTag, str);
            throw null;
        }
        String joined = join(buildTag, str);
        int i1 = ticket + 49;
        counter = i1 % 128;
        if (i1 % 2 == 0) {
            int ignored = 51 / 0;
        }
        return joined;
    }

    private static String join(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        if (str != null) {
            ticket = (counter + 81) % 128;
        } else {
            str = "";
        }
        StringBuilder withSeparator = sb.append(str)
                .append(decodeString((byte) (116 - TextUtils.getTrimmedLength("")), "",
                -android.os.Process.getGidForName("")).intern());
        int i = ticket;
        if (str2 != null) {
            i += 105;
            counter = i % 128;
        } else {
            i += 19;
            counter = i % 128;
            str2 = "";
        }
        return withSeparator.append(str2).toString();
    }

    public DeviceInfo2() {
        float length = PointF.length(0.0F, 0.0F);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        this.versionName = decodeString((byte) (79 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                "",
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 34).intern();
        this.osName = decodeString((byte) (TextUtils.indexOf("", '0') + 33),
                "",
                35 - TextUtils.indexOf("", "")).intern();
        decodeString((byte) (60 - View.resolveSize(0, 0)),
                "",
                14 - ImageFormat.getBitsPerPixel(0)).intern();
    }

    public static void initKeys() {
        gridSize = '\u0006';
        table = new char[]{};
    }
}
