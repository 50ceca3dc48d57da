/*
 * Runs an ordered list of expressions. execute registers each plain name or assignment target in
 * the scope, then evaluates that expression. toString renders the list with a decoded prefix,
 * separator and suffix. decode maps codes read back to front through a static table under
 * CharDecoder2.lock, and sneakyThrow lets it pass on checked exceptions without declaring them.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.ironsource.adapters.ironsource.FireflyParticle;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ListHandler extends AbstractHandler {
    /**
     * execute needs a non-null list; toString also accepts null and prints a decoded placeholder
     * instead.
     */
    private List<Expression> elements;
    private static int counter;
    private static int shadowCounter = 1;

    public ListHandler(List<Expression> elements) {
        this.elements = elements;
    }

    @Override
    public final Value execute(Scope scope, BridgeContext context) {
        int i = shadowCounter + 101;
        counter = i % 128;
        Iterator<Expression> iterator;
        if (i % 2 != 0) {
            iterator = this.elements.iterator();
            int trap = 83 / 0;
        } else {
            iterator = this.elements.iterator();
        }
        for (; iterator.hasNext(); ) {
            StringLiteral nameExpression = null;
            // Only a StringLiteral or an AssignExpression contributes a name; any other expression
            // is evaluated without registering one.
            Expression argumentExpression = iterator.next();

            if (argumentExpression instanceof StringLiteral) {
                nameExpression = (StringLiteral) argumentExpression;
                shadowCounter = (counter + 91) % 128;
            } else if (argumentExpression instanceof AssignExpression) {
                nameExpression = ((AssignExpression) argumentExpression).getTarget();
            }

            // Names declared by the list are registered in the scope before evaluation
            if (nameExpression != null) {
                shadowCounter = (counter + 43) % 128;
                scope.addValues(Arrays.asList(new String[]{nameExpression.getValue()}));
            }

            // Each evaluation's result is dropped, and every normal return of execute is an empty
            // Value.
            argumentExpression.evaluate(scope, context);
        }

        return new Value(null);
    }

    @Override
    public final String toString() {
        shadowCounter = (counter + 87) % 128;
        if (this.elements != null) {
            StringBuilder builder = new StringBuilder()
                    .append(decode(null, null, 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), "").intern())
                    .append(TextUtils.join(decode(null, null, 127 - Color.blue(0), "").intern(), this.elements));
            return FireflyParticle.appendAndBuild(decode(null, null, TextUtils.indexOf("", "", 0, 0) + 127, ""), builder);
        }

        String str = decode(null, null, 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), "").intern();
        int i = counter + 9;
        shadowCounter = i % 128;
        if (i % 2 == 0) {
            int trap = 2 / 0;
        }
        return str;
    }

    // Decodes an obfuscated string literal by reversed lookup in the character table
    private static String decode(String chars, int[] codes, int offset, String bytes) {
        try {
            // getBytes with a charset name can throw the checked UnsupportedEncodingException, and
            // the catch below rethrows it unchanged.
            byte[] byteCodes = (byte[]) (bytes != null ? bytes.getBytes("") : bytes);
            char[] charCodes = (char[]) (chars != null ? chars.toCharArray() : chars);
            String result;
            synchronized (CharDecoder2.lock) {
                char[] alphabet = table;
                int shift = tableOffset;

                char[] output;
                // As initialised, useBytes is true, so the byte path is taken; the char and int
                // paths run only when it is false.
                if (useBytes) {
                    output = new char[CharDecoder2.length = byteCodes.length];
                    for (CharDecoder2.index = 0; CharDecoder2.index < CharDecoder2.length; CharDecoder2.index++) {
                        // Codes are read back to front. For three codes, output[0] comes from
                        // byteCodes[2] plus offset as the table index, minus tableOffset.
                        output[CharDecoder2.index] = (char) (alphabet[byteCodes[(CharDecoder2.length - 1) - CharDecoder2.index] + offset] - shift);
                    }
                    return new String(output);
                }
                if (useChars) {
                    output = new char[CharDecoder2.length = charCodes.length];
                    for (CharDecoder2.index = 0; CharDecoder2.index < CharDecoder2.length; CharDecoder2.index++) {
                        // The char and int paths subtract offset instead of adding it, so their
                        // codes sit on the other side of the same table index.
                        output[CharDecoder2.index] = (char) (alphabet[charCodes[(CharDecoder2.length - 1) - CharDecoder2.index] - offset] - shift);
                    }
                    return new String(output);
                }
                output = new char[CharDecoder2.length = codes.length];
                for (CharDecoder2.index = 0; CharDecoder2.index < CharDecoder2.length; CharDecoder2.index++) {
                    output[CharDecoder2.index] = (char) (alphabet[codes[(CharDecoder2.length - 1) - CharDecoder2.index] - offset] - shift);
                }
                result = new String(output);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable leave without a throws clause. The method never
     * returns; its RuntimeException type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static boolean useBytes = true;
    /**
     * Subtracted from every table entry the decoder reads.
     */
    private static int tableOffset = 260;
    private static boolean useChars = true;
    private static char[] table = {};
}
