/*
 * Division node of the arithmetic expressions: divide picks the result type from the runtime types
 * of its two Number operands, and getOperatorSymbol decodes its text with a private routine over
 * the shared StringCipher state.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.os.SystemClock;

public final class DivideExpression extends ArithmeticExpression {

    private static long cipherKey = -6617615807080026943L;
    private static int flowCounter = 1;
    private static int flowIndex;

    public DivideExpression(Expression left, Expression right, EvalContext context) {
        super(left, right, context);
    }

    @Override
    public final Number divide(Number dividend, Number divisor) {
        int step = (flowCounter + 53) % 128;
        flowIndex = step;
        if (!(dividend instanceof Double)) {
            step += 59;
            flowCounter = step % 128;
            if (!(divisor instanceof Double)) {
                if (!(dividend instanceof Long) && !(divisor instanceof Long)) {
                    // intValue truncates other Number types first, so 7.5f and 2 give 3. A zero
                    // divisor throws ArithmeticException here and in the long branch, while the
                    // double branch yields Infinity or NaN instead.
                    return Integer.valueOf(dividend.intValue() / divisor.intValue());
                }
                long quotient = dividend.longValue() / divisor.longValue();
                flowIndex = (flowCounter + 99) % 128;
                return Long.valueOf(quotient);
            }
        }
        return Double.valueOf(dividend.doubleValue() / divisor.doubleValue());
    }

    @Override
    public final String getOperatorSymbol() {
        flowCounter = (flowIndex + 25) % 128;
        long uptime = SystemClock.uptimeMillis();
        String symbol = decodeString("",
                uptime < 0L ? -1 : (uptime == 0L ? 0 : 1)
        ).intern();
        int step = flowCounter + 27;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return symbol;
    }

    // Decodes an obfuscated string constant; the first four characters are the cipher header.
    private static String decodeString(String str, int key) {

        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (StringCipher.LOCK) {
            chars = StringCipher.expand(cipherKey, chars, key);
            for (StringCipher.index = 4; StringCipher.index < chars.length; StringCipher.index++) {
                StringCipher.offset = StringCipher.index - 4;
                // Each char past the four-char header is XORed with a header char chosen by index
                // mod 4 and with cipherKey times its position, narrowed to 16 bits. For example,
                // index 6 uses header char 2 and offset 2.
                chars[StringCipher.index] = (char) (chars[StringCipher.index] ^ chars[StringCipher.index % 4] ^ (cipherKey * StringCipher.offset));
            }
            return new String(chars, 4, chars.length - 4);
        }

    }

}
