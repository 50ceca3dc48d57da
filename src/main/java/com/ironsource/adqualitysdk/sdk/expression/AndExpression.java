/*
 * Boolean AND node of the expression tree: the shared binary base holds its two children, and
 * evaluate resolves the left one first and wraps the result of the conjunction in a Value. Its
 * operator text comes from a private decoder that shares the static StringCipher state.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.ViewConfiguration;

public final class AndExpression extends BinaryExpression {

    private static long cipherKey = -334442904899499428L;
    private static int flowIndex;
    private static int flowCounter = 1;

    public AndExpression(Expression left, Expression right, EvalContext context) {
        super(left, right, context);
    }

    @Override
    public final String getOperatorSymbol() {
        int step = flowIndex + 77;
        flowCounter = step % 128;

        String pStr = decodeString("",
                step % 2 == 0 ? ViewConfiguration.getWindowTouchSlop() - 95 : ViewConfiguration.getWindowTouchSlop() >> 8
        ).intern();

        flowCounter = (flowIndex + 99) % 128;
        return pStr;
    }

    // Decodes an obfuscated string constant; the first four characters are the cipher header.
    private static String decodeString(String str, int key) {

        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        // StringCipher keeps its loop position in static fields, so the whole decode holds
        // StringCipher.LOCK, or two threads decoding at once would overwrite each other's index.
        synchronized (StringCipher.LOCK) {
            chars = StringCipher.expand(cipherKey, chars, key);
            for (StringCipher.index = 4; StringCipher.index < chars.length; StringCipher.index++) {
                StringCipher.offset = StringCipher.index - 4;
                chars[StringCipher.index] = (char) (chars[StringCipher.index] ^ chars[StringCipher.index % 4] ^ (cipherKey * StringCipher.offset));
            }
            return new String(chars, 4, chars.length - 4);
        }

    }

    @Override
    public final Value evaluate(Scope scope, BridgeContext context) {
        // Java's && short-circuits, so the right child is resolved only when the left one converts
        // to true; any side effects of resolving the right side are skipped otherwise.
        Value result = new Value(this.getLeft().resolve(scope, context).asBoolean() && this.getRight().resolve(scope, context).asBoolean());
        return result;
    }

}
