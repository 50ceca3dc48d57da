/*
 * Defines the abstract base for expression nodes, each evaluated against a Scope and a
 * BridgeContext. resolve calls evaluate repeatedly until the result no longer holds another
 * Expression. joinValues and toTag build display text, taking their fixed pieces from
 * decodeBlocks. decodeBlocks keeps its position in CipherState.index, so its whole run is done
 * under CipherState.lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.MotionEvent;

public abstract class Expression {
    /**
     * Optional evaluation context; when null, toTag returns an empty string and the id lookup
     * returns -1.
     */
    private EvalContext context;
    private static int sequenceStep = 0;
    private static int sequenceState = 1;
    private static char keyWord0 = 16001;
    private static char keyWord3 = 10835;
    private static char keyWord2 = 20394;
    private static char keyWord1 = 34640;

    // Decrypts pairs of characters with a 16-round block cipher
    private static String decodeBlocks(String str, int length) {
        char[] input = (char[]) (str != null ? str.toCharArray() : str);
        // The lock keeps concurrent callers from sharing CipherState.index. The input needs an
        // even length because each step reads two chars, and length must not exceed the input
        // length.
        synchronized (CipherState.lock) {
            char[] output = new char[input.length];
            CipherState.index = 0;
            char[] block = new char[2];
            while (CipherState.index < input.length) {
                block[0] = input[CipherState.index];
                block[1] = input[CipherState.index + 1];
                // sum starts at a fixed value and drops by a constant after each round, so the 16
                // rounds use 16 different sum values.
                char sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] = (char) (block[1] - ((block[0] + sum) ^ (((block[0] << 4) + keyWord2) ^ ((block[0] >>> 5) + keyWord3))));
                    block[0] = (char) (block[0] - (((keyWord0 + (block[1] << 4)) ^ (block[1] + sum)) ^ ((block[1] >>> 5) + keyWord1)));
                    sum -= 40503;
                }
                output[CipherState.index] = block[0];
                output[CipherState.index + 1] = block[1];
                CipherState.index += 2;
            }
            // Only the first length chars are kept and any later decrypted chars are dropped.
            return new String(output, 0, length);
        }
    }

    public final String toTag() {
        sequenceState = (sequenceStep + 95) % 128;
        if (this.context != null) {
            // The tag is a decoded prefix followed by the context's string form.
            String tag = decodeBlocks("", 10 - TextUtils.indexOf("", '0', 0, 0)).intern() + this.context;
            sequenceStep = (sequenceState + 63) % 128;
            return tag;
        }
        return "";
    }

    public static String joinValues(Object[] values) {
        StringBuilder sb = new StringBuilder();
        sequenceState = (sequenceStep + 23) % 128;
        boolean first = true;
        // The first flag puts a separator only between elements, so one value gets none and an
        // empty array gives "".
        for (Object obj : values) {
            sequenceStep = (sequenceState + 59) % 128;
            if (!first) {
                sb.append(decodeBlocks("", 2 - TextUtils.indexOf("", "")).intern());
            }
            // Strings are wrapped in decoded text on both sides; other values, null included, are
            // appended by StringBuilder as their string form.
            if (obj instanceof String) {
                sb.append(decodeBlocks("", -MotionEvent.axisFromString("")).intern());
                sb.append(obj);
                sb.append(decodeBlocks("", -android.os.Process.getGidForName("")).intern());
            } else {
                sb.append(obj);
                sequenceState = (sequenceStep + 25) % 128;
            }
            first = false;
        }
        return sb.toString();
    }

    public Expression(EvalContext evalContext) {
        this.context = evalContext;
    }

    public abstract Value evaluate(Scope scope, BridgeContext bridgeContext);

    /**
     * Follows chains of evaluation: if A yields a Value holding Expression B and B yields a Value
     * holding 5, the Value holding 5 is returned. A null from evaluate is returned as null.
     */
    public final Value resolve(Scope scope, BridgeContext bridgeContext) {
        Value value;
        Expression current = this;
        while (true) {
            value = current.evaluate(scope, bridgeContext);
            if (value == null) {
                break;
            }
            int i = sequenceState + 9;
            sequenceStep = i % 128;
            if (i % 2 != 0) {
                boolean isExpression = value.getValue() instanceof Expression;
                throw null;
            }
            if (!(value.getValue() instanceof Expression)) {
                break;
            }
            current = (Expression) value.getValue();
        }
        sequenceStep = (sequenceState + 7) % 128;
        return value;
    }

    public final int getContextId() {
        int i = sequenceState + 99;
        sequenceStep = i % 128;
        if (i % 2 == 0) {
            EvalContext evalContext = this.context;
            if (evalContext != null) {
                int id = evalContext.getId();
                int i1 = sequenceStep + 107;
                sequenceState = i1 % 128;
                if (i1 % 2 == 0) {
                    int fault = 37 / 0;
                }
                return id;
            }
            return -1;
        }
        throw null;
    }
}
