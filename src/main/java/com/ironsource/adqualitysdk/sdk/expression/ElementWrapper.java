/*
 * Wraps one Expression as a handler. execute resolves it against the given scope and context,
 * toString renders it followed by a decoded suffix, and equals and hashCode follow the wrapped
 * expression. A null element is handled as its own empty case. Strings come from decode, a
 * four-slot multiply-and-carry key stream whose running index is shared under
 * StreamDecoderState.lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.ironsource.adapters.ironsource.FireflyParticle;

public class ElementWrapper extends AbstractHandler {
    /**
     * May be null; toString, execute, equals and hashCode each check for that and fall back to a
     * placeholder, an empty Value, null-only equality, or hash 0.
     */
    private Expression element;
    private static int counter;
    private static int shadowCounter = 1;
    private static char maskChar;
    private static int maskInt;
    private static long maskLong = -6269926821851505975L;

    public ElementWrapper(Expression element) {
        this.element = element;
    }

    @Override
    public String toString() {
        int i = counter + 61;
        shadowCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        if (this.element != null) {
            StringBuilder builder = new StringBuilder().append(this.element);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The decoded suffix and the builder holding the element's text go to
            // FireflyParticle.appendAndBuild, whose result is returned.
            String eToStr = FireflyParticle.appendAndBuild(decode((elapsedRealtime < 0L ? -1
                    : elapsedRealtime == 0L ? 0 : 1) - 868038612, (char) ((KeyEvent.getMaxKeyCode() >> 16) + 64750),
                    "", "", ""), builder);
            int next = counter + 91;
            shadowCounter = next % 128;
            if (next % 2 == 0) {
                int trap = 48 / 0;
            }
            return eToStr;
        }
        int shift = (ViewConfiguration.getJumpTapTimeout() >> 16) - 868038611;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // With no element, a decoded placeholder is returned instead, interned so repeated calls
        // share one String.
        String none = decode(shift, (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 64749), "", "", "");

        return none.intern();
    }

    @Override
    public Value execute(Scope scope, BridgeContext context) {
        int i = counter + 83;
        shadowCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        if (this.element != null) {
            // Evaluation is delegated with the caller's scope and context unchanged, and the
            // element's Value is returned as is.
            Value evaluated = this.element.resolve(scope, context);
            shadowCounter = (counter + 25) % 128;
            return evaluated;
        }
        return new Value(null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            int i = counter + 35;
            shadowCounter = i % 128;
            return i % 2 != 0;
        } else if (obj != null) {
            counter = (shadowCounter + 113) % 128;
            if (getClass() == obj.getClass()) {
                ElementWrapper wrapper = ((ElementWrapper) obj);
                // Equality follows the wrapped expression's equals; from this side, a null element
                // matches only another null element.
                if (element != null) {
                    return element.equals(wrapper.element);
                }
                if (wrapper.element == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = shadowCounter + 63;
        int next = i % 128;
        counter = next;
        if (i % 2 != 0) {
            throw null;
        }
        if (element != null) {
            next += 23;
            shadowCounter = next % 128;
            int parity = next % 2;
            int ret = element.hashCode();
            if (parity == 0) {
                int trap = 77 / 0;
            }
            return ret;
        }
        return 0;
    }

    public final Expression getElement() {
        int next = shadowCounter = (counter + 69) % 128;
        Expression current = this.element;
        counter = (next + 57) % 128;
        return current;
    }

    // Decodes an obfuscated string literal with a rolling key stream
    private static String decode(int shift, char seed, String state, String encoded, String keys) {
        // state and keys must each hold at least four chars, since slots 0 to 3 of both are read
        // and written; encoded sets the output length.
        char[] keyChars = (char[]) (keys != null ? keys.toCharArray() : keys);
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        char[] stateChars = (char[]) (state != null ? state.toCharArray() : state);
        synchronized (StreamDecoderState.lock) {
            char[] lows = (char[]) stateChars.clone();
            char[] highs = (char[]) keyChars.clone();
            // seed perturbs slot 0 of the low words and shift perturbs slot 2 of the carries, so
            // the same tables yield a different stream at each call site.
            lows[0] = (char) (seed ^ lows[0]);
            highs[2] += (char) shift;
            int length = input.length;
            char[] output = new char[length];
            StreamDecoderState.index = 0;
            while (true) {
                int position = StreamDecoderState.index;
                if (position >= length) {
                    return new String(output);
                }
                // At position 0, nextSlot is 2 and lastSlot is 3. The value is (lows[0] * 32718 +
                // highs[2]) % 65535, the carry for slot 3 is (lows[3] * 32718 + highs[2]) / 65535,
                // and lows[3] then takes the value.
                int nextSlot = (position + 2) % 4;
                int lastSlot = (position + 3) % 4;
                int product = lows[position % 4] * 32718;
                char carry = highs[nextSlot];
                char value = (char) ((product + carry) % 65535);
                StreamDecoderState.current = value;
                highs[lastSlot] = (char) ((lows[lastSlot] * 32718 + carry) / 65535);
                lows[lastSlot] = value;
                int slot = StreamDecoderState.index;
                // The stream value, the input char and the three mask fields are XORed together
                // and cut to 16 bits.
                output[slot] = (char) (int) (value ^ input[slot] ^ maskLong ^ maskInt ^ maskChar);
                StreamDecoderState.index = slot + 1;
            }
        }
    }
}
