package com.ironsource.adqualitysdk.sdk.expression;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

final class AdSession$2 implements Thread.UncaughtExceptionHandler {
    private static int ticket;
    private static int counter = 1;
    private static char gridSize = '\u0005';
    private static char[] table = {};
    private AdSession adSession;

    // Decodes an obfuscated string by substituting character pairs through the lookup table
    private static String decode(byte shift, int length, String encoded) {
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

    public AdSession$2(AdSession adSession) {
        this.adSession = adSession;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        counter = (ticket + 21) % 128;
        byte shift = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 67);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        String tag = decode(shift, 10 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                "").intern();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        AnalyticsReporter.report(tag,
                decode((byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 3),
                KeyEvent.keyCodeFromString("") + 18,
                "").intern(),
                decode((byte) (TextUtils.getCapsMode("", 0, 0) + 80), (ViewConfiguration.getScrollBarSize() >> 8) + 9,
                "").intern(), th);
        adSession.release();
        AdSession.getPreviousHandler(adSession).uncaughtException(thread, th);
        ticket = (counter + 51) % 128;
    }
}
