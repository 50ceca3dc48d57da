/*
 * Expression node for a name taken from source text. The constructor unescapes the text through
 * KeyCodec, and evaluate looks the name up as a variable in the scope, falls back to a function of
 * that name in the bridge context, and otherwise logs an error and yields a Value holding null.
 * equals, hashCode and toString all work on the unescaped text. The private decoder maps input
 * back to front through a static char table under CharDecoder2.LOCK.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.ViewConfiguration;

import java.nio.charset.StandardCharsets;

public final class StringLiteral extends Expression {

    private static int flowCounter = 1;
    private static int flowIndex;

    private String value;

    private static boolean useCharMode = true;
    private static boolean useByteMode = true;
    private static int modeOffset = 286;
    private static char[] charTable = {};

    public StringLiteral(String text, EvalContext context) {
        super(context);
        // The stored value is the unescaped form, so lookups and comparisons all use that form
        // rather than the raw source text.
        this.value = KeyCodec.unescape(text);
    }

    @Override
    public final Value evaluate(Scope scope, BridgeContext context) {
        try {
            // Any exception from the variable lookup, not only a missing name, sends control to
            // the function fallback.
            return new Value(scope.getVariable(this.getValue()));
        } catch (Exception e) {
            AnyFunctionContext function = context.getFunction(this.getValue());
            if (function != null) {
                Value result = new Value(function);
                int step = flowCounter + 29;
                flowIndex = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return result;
            } else {
                // The logged message joins a decoded prefix, this node's text and its location,
                // and attaches the caught exception. Evaluation then continues with a null Value
                // instead of failing.
                BridgeLogger.error(context.getLogTag(), decodeString(null, null, (ViewConfiguration.getWindowTouchSlop() >> 8) + 127, "").intern() + this + this.getLocation(), e);
                return new Value(null);
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        int current = flowIndex;
        int step = current + 77;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        if (this == o) {
            return true;
        } else if (o != null) {
            current += 119;
            flowCounter = current % 128;
            // An exact class match is required, and the comparison is on the unescaped text.
            if (StringLiteral.class == o.getClass()) {
                StringLiteral other = (StringLiteral) o;
                boolean equals = this.value.equals(other.value);
                flowCounter = (flowIndex + 33) % 128;
                return equals;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int step = flowCounter + 77;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // A null value hashes to 0.
        if (this.value != null) {
            int hashCode = this.value.hashCode();
            flowIndex = (flowCounter + 57) % 128;
            return hashCode;
        }
        return 0;
    }

    @Override
    public final String toString() {
        flowCounter = (flowIndex + 123) % 128;
        String text = this.getValue();
        int step = flowIndex + 7;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 60 / 0;
        }
        return text;
    }

    // Decodes an obfuscated string constant by reversed lookup into the character table.
    private static String decodeString(String text, int[] codes, int mode, String encoded) {
        // Only the byte path reads encoded, decoded as ISO-8859-1 so that each char below 256
        // becomes one byte.
        byte[] bytes = (byte[]) (encoded != null ? encoded.getBytes(StandardCharsets.ISO_8859_1) : encoded);
        char[] chars = (char[]) (text != null ? text.toCharArray() : text);
        synchronized (CharDecoder2.LOCK) {
            char[] table = charTable;
            int offset = modeOffset;
            char[] result;
            // useByteMode is checked first, so while both flags hold their initial true values
            // only the byte path runs and text and codes go unused.
            if (useByteMode) {
                result = new char[CharDecoder2.length = bytes.length];
                for (CharDecoder2.index = 0; CharDecoder2.index < CharDecoder2.length; CharDecoder2.index++) {
                    // Each path walks its input from the end, so result[0] comes from the last
                    // element. The byte path adds mode to the table index, the other two subtract
                    // it, and every looked-up entry is shifted down by modeOffset.
                    result[CharDecoder2.index] = (char) (table[bytes[CharDecoder2.length - 1 - CharDecoder2.index] + mode] - offset);
                }
            } else if (useCharMode) {
                result = new char[CharDecoder2.length = chars.length];
                for (CharDecoder2.index = 0; CharDecoder2.index < CharDecoder2.length; CharDecoder2.index++) {
                    result[CharDecoder2.index] = (char) (table[chars[CharDecoder2.length - 1 - CharDecoder2.index] - mode] - offset);
                }
            } else {
                result = new char[CharDecoder2.length = codes.length];
                for (CharDecoder2.index = 0; CharDecoder2.index < CharDecoder2.length; CharDecoder2.index++) {
                    result[CharDecoder2.index] = (char) (table[codes[CharDecoder2.length - 1 - CharDecoder2.index] - mode] - offset);
                }
            }
            return new String(result);
        }
    }

    public final String getValue() {
        int current = flowCounter;
        String text = this.value;
        flowIndex = (current + 85) % 128;
        return text;
    }
}
