/*
 * Grouping node that wraps one operand: evaluate resolves the operand with the same scope and
 * bridge context and returns that Value as it is. toString surrounds the operand's text with two
 * decoded strings, the second attached through StringAppender. equals and hashCode both delegate
 * to the operand. The decoder is a character stream routine whose loop counter and running value
 * live in static CipherStateB fields, which is why it runs under CipherStateB.LOCK.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ironsource.adapters.ironsource.StringAppender;

public final class ParenthesizedExpression extends Expression {

    private static int flowCounter = 1;
    private static int flowIndex;
    private static int cipherSalt;
    private static char cipherMask;
    private static long key = -9076982150857276290L;

    private Expression operand;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append(decodeChars(47264702 - MotionEvent.axisFromString(""), (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 655), "", "", "").intern()).append(this.operand);
        String s = StringAppender.appendAndBuild(decodeChars(298434062 - Color.red(0), (char) (16179 - TextUtils.lastIndexOf("", '0', 0)), "", "", ""), builder);
        int step = flowIndex + 35;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 2 / 0;
        }
        return s;
    }

    public ParenthesizedExpression(Expression operand, EvalContext context) {
        super(context);
        this.operand = operand;
    }

    @Override
    public final Value evaluate(Scope scope, BridgeContext context) {
        int step = flowCounter + 45;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            this.operand.resolve(scope, context);
            throw null;
        }
        return this.operand.resolve(scope, context);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            flowCounter = (flowIndex + 115) % 128;
            return true;
        }
        // The exact class must match, so a subclass or another node type wrapping an equal operand
        // is not equal.
        if (o != null && ParenthesizedExpression.class == o.getClass()) {
            ParenthesizedExpression other = (ParenthesizedExpression) o;
            // A non-null operand decides through its own equals. Two null operands count as equal,
            // while a single null does not.
            if (this.operand != null) {
                int step = flowCounter + 5;
                flowIndex = step % 128;
                boolean equals = this.operand.equals(other.operand);
                if (step % 2 != 0) {
                    int trap = 50 / 0;
                }
                return equals;
            }

            if (other.operand == null) {
                flowCounter = (flowIndex + 29) % 128;
                return true;
            }
            flowCounter = (flowIndex + 69) % 128;
        }

        return false;
    }

    // Decodes an obfuscated string constant with a seeded character stream cipher.
    private static String decodeChars(int shift, char seedMask, String seedText, String dataText, String keyText) {
        // Null texts stay null here, and the clone calls below would then throw
        // NullPointerException, so seedText and keyText must be non-null.
        char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
        char[] dataChars = (char[]) (dataText != null ? dataText.toCharArray() : dataText);
        char[] seedChars = (char[]) (seedText != null ? seedText.toCharArray() : seedText);
        synchronized (CipherStateB.LOCK) {
            // Seed and state are copies that the loop rewrites char by char. Each needs at least
            // four chars, since indices run mod 4 and state[2] is shifted first.
            char[] seed = (char[]) seedChars.clone();
            char[] state = (char[]) keyChars.clone();
            seed[0] = (char) (seed[0] ^ seedMask);
            state[2] += (char) shift;
            char[] out = new char[dataChars.length];
            for (CipherStateB.index = 0; CipherStateB.index < out.length; CipherStateB.index++) {
                // Slots rotate mod 4: at step i the state slot (i+2)%4 and the seed slot i%4 feed
                // the next value, then slot (i+3)%4 of both is replaced. For example, step 0 reads
                // state[2] and seed[0] and rewrites slot 3.
                int stateIndex = (CipherStateB.index + 2) % 4;
                int seedIndex = CipherStateB.index % 4;
                int nextIndex = (CipherStateB.index + 3) % 4;
                char stateValue = state[stateIndex];
                // The remainder mod 65535 becomes the stream value, while the quotient of the
                // matching sum for seed[nextIndex] is stored back into state.
                char mixed = (char) ((seed[seedIndex] * 32718 + stateValue) % 65535);
                CipherStateB.state = mixed;
                state[nextIndex] = (char) ((seed[nextIndex] * 32718 + stateValue) / 65535);
                seed[nextIndex] = mixed;
                // The stream value is XORed with the data char and with the static key, cipherSalt
                // and cipherMask, and the char cast keeps only the low 16 bits of the long key.
                out[CipherStateB.index] = (char) (mixed ^ dataChars[CipherStateB.index] ^ key ^ cipherSalt ^ cipherMask);
            }
            return new String(out);
        }
    }

    @Override
    public final int hashCode() {
        int step = flowCounter;
        flowIndex = (step + 51) % 128;
        // Delegates to the operand and gives 0 when it is null, which agrees with equals treating
        // two null operands as equal.
        if (this.operand != null) {
            step += 5;
            flowIndex = step % 128;
            if (step % 2 != 0) {
                this.operand.hashCode();
                throw null;
            }
            int hashCode = this.operand.hashCode();
            int next = flowCounter + 27;
            flowIndex = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return hashCode;
        }
        step += 11;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return 0;
    }
}
