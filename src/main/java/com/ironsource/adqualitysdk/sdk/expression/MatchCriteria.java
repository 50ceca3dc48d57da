/*
 * Holds the criteria for picking methods (a return type and whether it must match exactly, return
 * types to exclude, parameter types, a parameter count and a match limit) on top of the modifier
 * and inheritance settings kept by BaseFilter. MethodFilterBuilder fills one such object in place.
 * invoke turns a name string into an action number, reads typed arguments from the list and calls
 * the matching private step, which writes through the static setters of MatchCriteria. The
 * getFilter action returns the builder's own instance rather than a new one, so later steps on the
 * same builder still change it. Both string routines use static state and hold CharCodec.lock or
 * CustomEffect.lock while they use it.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MatchCriteria extends BaseFilter {
    /**
     * The list is created once and only cleared by reset, never replaced. The builder adds to it
     * in place, so the list from getExcludedReturnTypes is the live one.
     */
    private List<Class> excludedReturnTypes = new ArrayList();
    private boolean exactReturnType;
    private int matchLimit;
    /**
     * Reset sets this to -1, a value no method's parameter count can take.
     */
    private int parameterCount;
    /**
     * Reset sets this to null rather than an empty list, so null and an empty list stay distinct.
     */
    private List<Class> parameterTypes;
    private Class returnType;

    /**
     * Calls reset so a new object starts from the same defaults that a reused one returns to.
     */
    public MatchCriteria() {
        reset();
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.BaseFilter
    public final void reset() {
        // Clears the BaseFilter settings first, so one call restores the whole filter.
        super.reset();
        this.returnType = null;
        this.matchLimit = 0;
        // Exact matching is the default, and only setExactReturnType changes it.
        this.exactReturnType = true;
        this.excludedReturnTypes.clear();
        this.parameterTypes = null;
        this.parameterCount = -1;
    }

    public final int getParameterCount() {
        return this.parameterCount;
    }

    public final List<Class> getParameterTypes() {
        return this.parameterTypes;
    }

    public final int getMatchLimit() {
        return this.matchLimit;
    }

    public final List<Class> getExcludedReturnTypes() {
        return this.excludedReturnTypes;
    }

    public final boolean isExactReturnType() {
        return this.exactReturnType;
    }

    public final Class getReturnType() {
        return this.returnType;
    }

    /**
     * Each static setter writes the field of the given object and returns the value written, so a
     * field can be set as one expression. None checks its arguments, and a null object throws
     * NullPointerException.
     */
    public static int setMatchLimit(MatchCriteria matchCriteria, int i) {
        matchCriteria.matchLimit = i;
        return i;
    }

    public static boolean setExactReturnType(MatchCriteria matchCriteria, boolean z) {
        matchCriteria.exactReturnType = z;
        return z;
    }

    public static Class setReturnType(MatchCriteria matchCriteria, Class cls) {
        matchCriteria.returnType = cls;
        return cls;
    }

    /**
     * Returns the live list, not a copy, so adding to it (as addExcludedReturnType does) changes
     * the criteria.
     */
    public static List getExcludedReturnTypes(MatchCriteria matchCriteria) {
        return matchCriteria.excludedReturnTypes;
    }

    public static int setParameterCount(MatchCriteria matchCriteria, int i) {
        matchCriteria.parameterCount = i;
        return i;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up in
     * the criteria.
     */
    public static List setParameterTypes(MatchCriteria matchCriteria, List list) {
        matchCriteria.parameterTypes = list;
        return list;
    }

    /**
     * Each builder owns exactly one MatchCriteria, created with the builder and only reset in
     * place, never replaced.
     */
    public static final class MethodFilterBuilder extends BaseBuilder implements Invocable {
        /**
         * This is the key decodeText uses both in CharCodec.transform and in its per-char mixing
         * step.
         */
        private static long cipherKey = 1609200948675792367L;
        /**
         * flowCounter and flowState are static, so all builders share them, and the steps update
         * them modulo 128.
         */
        private static int flowCounter;
        private static int flowState = 1;
        /**
         * decodeBlocks clones this array before each call rather than using it directly.
         */
        private static int[] blockKey = {};
        private MatchCriteria filter = new MatchCriteria();

        // Dispatches a call by its encoded method name to the matching builder step.
        @Override // com.ironsource.adqualitysdk.sdk.expression.Invocable
        public final Object invoke(String str, List<Object> list, CallContext callContext) {
            // Every path of the second switch returns, so the loop body runs once. The hash picks
            // a case cheaply, and equals then confirms the name, since different strings can share
            // a hash.
            while (true) {
                int hashCode = str.hashCode();
                // This depth is passed to setInheritance when the call brings only one argument.
                int noDepth = -1;
                // Starts at 8, so a name matching the first case keeps this value and runs
                // addExcludedReturnType. Every other matching case sets its own number.
                int action = 8;
                switch (hashCode) {
                    case -2020212392:
                        if (str.equals(decodeBlocks(new int[]{},
                                21 - KeyEvent.keyCodeFromString("")).intern())) {
                            break;
                        }
                        // A hash hit whose string differs ends as -1, which makes invoke return
                        // null.
                        action = -1;
                        break;
                    case -600792781:
                        if (str.equals(decodeBlocks(new int[]{}, (android.os.Process.myTid() >> 22) + 11).intern())) {
                            action = 3;
                            break;
                        }
                        action = -1;
                        break;
                    case 94094958:
                        if (str.equals(decodeText("",
                                1 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                            // Some matching cases also move flowState, but this does not affect
                            // which action runs.
                            flowState = (flowCounter + 65) % 128;
                            action = 10;
                            break;
                        }
                        action = -1;
                        break;
                    case 108404047:
                        if (str.equals(decodeText("",
                                TextUtils.getCapsMode("", 0, 0) + 1).intern())) {
                            action = 9;
                            break;
                        }
                        action = -1;
                        break;
                    case 132643084: {
                        int[] blocks = {};
                        float minVolume = AudioTrack.getMinVolume();
                        if (str.equals(decodeBlocks(blocks, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 21).intern())) {
                            flowState = (flowCounter + 1) % 128;
                            action = 2;
                            break;
                        }
                        action = -1;
                        break;
                    }
                    case 200590504:
                        if (str.equals(decodeBlocks(new int[]{},
                                24 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                            action = 4;
                            break;
                        }
                        action = -1;
                        break;
                    case 387034026: {
                        int[] blocks = {};
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        if (str.equals(decodeBlocks(blocks,
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 18).intern())) {
                            flowState = (flowCounter + 59) % 128;
                            action = 7;
                            break;
                        }
                        action = -1;
                        break;
                    }
                    case 391966482:
                        if (str.equals(decodeText("",
                                -ImageFormat.getBitsPerPixel(0)).intern())) {
                            action = 5;
                            break;
                        }
                        action = -1;
                        break;
                    case 393987200:
                        if (str.equals(decodeText("",
                                1 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                            action = 0;
                            break;
                        }
                        action = -1;
                        break;
                    case 1423210564:
                        if (str.equals(decodeBlocks(new int[]{},
                                21 - Color.blue(0)).intern())) {
                            flowState = (flowCounter + 45) % 128;
                            action = 6;
                            break;
                        }
                        action = -1;
                        break;
                    case 1773646829:
                        if (str.equals(decodeBlocks(new int[]{},
                                17 - TextUtils.indexOf("", '0')).intern())) {
                            action = 1;
                            break;
                        }
                        action = -1;
                        break;
                    // Unknown names land here and give a null result rather than an exception.
                    default:
                        action = -1;
                        break;
                }
                switch (action) {
                    case 0:
                        // Arguments.argument reads the element at the given index as the given
                        // type. If it yields null for an Integer or Boolean, the unboxing that
                        // follows throws NullPointerException.
                        return setReturnType(Arguments.argument(list, 0, Class.class));
                    case 1:
                        return setParameterTypes(Arguments.argument(list, 0, List.class));
                    case 2:
                        return setParameterCount(Arguments.argument(list, 0, Integer.class).intValue());
                    case 3:
                        return setMatchLimit(Arguments.argument(list, 0, Integer.class).intValue());
                    case 4:
                        return setExactReturnType(Arguments.argument(list, 0, Boolean.class).booleanValue());
                    case 5:
                        return setExcludedModifiers(Arguments.argument(list, 0, Integer.class).intValue());
                    case 6:
                        return setRequiredModifiers(Arguments.argument(list, 0, Integer.class).intValue());
                    case 7:
                        // The depth argument is optional. With [true] the depth is -1, and with
                        // [true, 3] it is 3.
                        return setInheritance(Arguments.argument(list, 0, Boolean.class).booleanValue(),
                                list.size() > 1 ? Arguments.argument(list, 1, Integer.class).intValue() : noDepth);
                    case 8:
                        return addExcludedReturnType(Arguments.argument(list, 0, Class.class));
                    case 9:
                        // Returns the builder after the reset, so a chain can go on from defaults.
                        return reset();
                    case 10:
                        // This is the only action that returns the filter instead of the builder.
                        return getFilter();
                    default:
                        // Reached when action is -1.
                        return null;
                }
            }
        }

        /**
         * Merges the given bits into requiredModifiers. Whether OR or XOR is used depends on the
         * parity of flowCounter + 113. With XOR a repeated bit is cleared again: 8 then 8 gives 0,
         * where OR would keep 8.
         */
        private MethodFilterBuilder setRequiredModifiers(int modifiers) {
            int state = flowCounter + 113;
            flowState = state % 128;
            BaseFilter target;
            int value;
            if (state % 2 == 0) {
                target = this.filter;
                value = modifiers ^ target.requiredModifiers;
            } else {
                target = this.filter;
                value = modifiers | target.requiredModifiers;
            }
            target.requiredModifiers = value;
            return this;
        }

        /**
         * ORs the bits in, so calls build up: 1 then 8 leaves 9, and only reset clears them.
         */
        private MethodFilterBuilder setExcludedModifiers(int modifiers) {
            int counter = flowCounter;
            int state = counter + 3;
            flowState = state % 128;
            int parity = state % 2;
            BaseFilter target = this.filter;
            target.excludedModifiers = modifiers | target.excludedModifiers;
            flowState = (counter + 47) % 128;
            return this;
        }

        /**
         * Resets the owned filter in place rather than replacing it, so a MatchCriteria already
         * returned by getFilter is reset too.
         */
        private MethodFilterBuilder reset() {
            flowCounter = (flowState + 107) % 128;
            this.filter.reset();
            flowCounter = (flowState + 67) % 128;
            return this;
        }

        /**
         * Stores the limit as given, with no range check.
         */
        private MethodFilterBuilder setMatchLimit(int limit) {
            int state = flowCounter + 107;
            flowState = state % 128;
            if (state % 2 == 0) {
                MatchCriteria.setMatchLimit(this.filter, limit);
                int crash = 54 / 0;
            } else {
                MatchCriteria.setMatchLimit(this.filter, limit);
            }
            flowCounter = (flowState + 123) % 128;
            return this;
        }

        /**
         * Stores the count as given; passing -1 restores the reset value.
         */
        private MethodFilterBuilder setParameterCount(int count) {
            flowCounter = (flowState + 5) % 128;
            MatchCriteria.setParameterCount(this.filter, count);
            int state = flowCounter + 83;
            flowState = state % 128;
            if (state % 2 == 0) {
                int crash = 17 / 0;
            }
            return this;
        }

        /**
         * Keeps the caller's list itself, not a copy.
         */
        private MethodFilterBuilder setParameterTypes(List<Class> list) {
            int state = flowCounter + 5;
            flowState = state % 128;
            if (state % 2 == 0) {
                MatchCriteria.setParameterTypes(this.filter, list);
                int crash = 20 / 0;
            } else {
                MatchCriteria.setParameterTypes(this.filter, list);
            }
            return this;
        }

        /**
         * Null is accepted and is the same as the reset value.
         */
        private MethodFilterBuilder setReturnType(Class cls) {
            flowState = (flowCounter + 61) % 128;
            MatchCriteria.setReturnType(this.filter, cls);
            flowCounter = (flowState + 17) % 128;
            return this;
        }

        private MethodFilterBuilder setExactReturnType(boolean exact) {
            int state = flowCounter + 5;
            flowState = state % 128;
            if (state % 2 == 0) {
                MatchCriteria.setExactReturnType(this.filter, exact);
                throw null;
            }
            MatchCriteria.setExactReturnType(this.filter, exact);
            flowState = (flowCounter + 21) % 128;
            return this;
        }

        /**
         * Appends without checking for duplicates or null, so the same class can appear twice.
         */
        private MethodFilterBuilder addExcludedReturnType(Class cls) {
            int state = flowCounter + 93;
            flowState = state % 128;
            if (state % 2 == 0) {
                MatchCriteria.getExcludedReturnTypes(this.filter).add(cls);
                throw null;
            }
            MatchCriteria.getExcludedReturnTypes(this.filter).add(cls);
            return this;
        }

        /**
         * Runs the chars through CharCodec.transform with cipherKey and variant. From index 4 on,
         * it XORs each char with one of the first four chars and with its distance from index 4
         * times cipherKey, cut to 16 bits. The first four chars serve only as mixing input and are
         * left out of the result.
         */
        private static String decodeText(String text, int variant) {
            char[] chars = text != null ? text.toCharArray() : null;
            // CharCodec.index and offset are static, so the lock stops two threads from stepping
            // the same counter.
            synchronized (CharCodec.lock) {
                char[] decoded = CharCodec.transform(cipherKey, chars, variant);
                CharCodec.index = 4;
                while (true) {
                    int position = CharCodec.index;
                    if (position >= decoded.length) {
                        // The result length is decoded.length - 4, so decoded must hold at least
                        // four chars.
                        return new String(decoded, 4, decoded.length - 4);
                    }
                    int offset = CharCodec.offset = position - 4;
                    // For example, position 6 gives offset 2, so the char is mixed with decoded[2]
                    // and with 2 * cipherKey.
                    decoded[position] = (char) (int) (decoded[position] ^ decoded[position % 4] ^ offset * cipherKey);
                    position++;
                    CharCodec.index = position;
                }
            }
        }

        /**
         * Sets the flag and the depth together, so a depth from an earlier call is never left
         * beside a new flag.
         */
        private MethodFilterBuilder setInheritance(boolean enabled, int depth) {
            int state = flowState + 119;
            flowCounter = state % 128;
            if (state % 2 != 0) {
                BaseFilter target = this.filter;
                target.inheritance = enabled;
                target.inheritanceDepth = depth;
                throw null;
            }
            BaseFilter target = this.filter;
            target.inheritance = enabled;
            target.inheritanceDepth = depth;
            return this;
        }

        /**
         * Returns the owned instance, not a copy, so the builder can still change it afterwards.
         */
        private MatchCriteria getFilter() {
            int counter = flowCounter = (flowState + 3) % 128;
            MatchCriteria matchCriteria = this.filter;
            int state = counter + 81;
            flowState = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
            return matchCriteria;
        }

        /**
         * Reads the ints two at a time as one block of two 32-bit halves. It runs sixteen rounds,
         * in each XORing left with a key word, passing it through CustomEffect.round and XORing
         * into right before the halves swap. It then undoes the last swap while XORing in key[16]
         * and key[17], and writes four chars. Only the first length chars are returned.
         */
        private static String decodeBlocks(int[] blocks, int length) {
            // CustomEffect.index, left and right are static, so the whole decode runs under the
            // lock.
            synchronized (CustomEffect.lock) {
                char[] block = new char[4];
                // Holds two chars per int; for example, 4 ints give 8 chars, which is enough for
                // two blocks.
                char[] output = new char[blocks.length << 1];
                // Works on a clone, so any change made through key leaves the static blockKey as
                // it is.
                int[] key = (int[]) blockKey.clone();
                CustomEffect.index = 0;
                while (true) {
                    int position = CustomEffect.index;
                    // Each pass reads position and position + 1, so blocks needs an even length. A
                    // length larger than output makes the String constructor throw
                    // StringIndexOutOfBoundsException.
                    if (position >= blocks.length) {
                        return new String(output, 0, length);
                    }
                    int word = blocks[position];
                    char c0 = block[0] = (char) (word >> 16);
                    char c1 = block[1] = (char) word;
                    // Reads the second int of the pair here, which is why the loop advances by
                    // two.
                    char c2 = block[2] = (char) (blocks[position + 1] >> 16);
                    position++;
                    char c3 = block[3] = (char) blocks[position];
                    CustomEffect.left = (c0 << 16) + c1;
                    CustomEffect.right = (c2 << 16) + c3;
                    CustomEffect.expandKey(key);
                    for (int r = 0; r < 16; r++) {
                        int mixed = CustomEffect.round(CustomEffect.left ^= key[r]) ^ CustomEffect.right;
                        int previousLeft = CustomEffect.left;
                        CustomEffect.left = mixed;
                        CustomEffect.right = previousLeft;
                    }
                    int left = CustomEffect.left;
                    int right = CustomEffect.right;
                    // Swaps the halves back while applying the last two key words.
                    int newRight = left ^ key[16];
                    CustomEffect.right = newRight;
                    int newLeft = right ^ key[17];
                    CustomEffect.left = newLeft;
                    block[0] = (char) (newLeft >>> 16);
                    block[1] = (char) newLeft;
                    block[2] = (char) (newRight >>> 16);
                    block[3] = (char) newRight;
                    CustomEffect.expandKey(key);
                    // CustomEffect.index still holds the block's first int index, so doubling it
                    // gives the char offset: the block at ints 2 and 3 goes to chars 4 to 7.
                    int blockIndex = CustomEffect.index;
                    output[blockIndex << 1] = block[0];
                    output[(blockIndex << 1) + 1] = block[1];
                    output[(blockIndex << 1) + 2] = block[2];
                    output[(blockIndex << 1) + 3] = block[3];
                    // Moves on to the next pair of ints.
                    CustomEffect.index = blockIndex + 2;
                }
            }
        }
    }
}
