/*
 * Holds a reflection filter (a target class, a list of classes, an integer limit and an enabled
 * flag) on top of the settings kept by BaseFilter, and lets a caller fill it in by method name and
 * argument list. Builder owns one ClassFilter, and its invoke method maps a call name and its
 * arguments to one builder step. Each step writes into that shared instance, and build hands the
 * same instance back. The static assign helpers and getClassesOf give Builder direct access to the
 * private fields. Builder steps also advance two static counters, stateIndex and stateNext, which
 * are kept modulo 128 and shared by all builders.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ClassFilter extends BaseFilter {
    /**
     * This is the live list returned by getClasses and getClassesOf, so callers that add to it
     * change this filter directly. reset empties this list object rather than replacing it.
     */
    private List<Class> classes = new ArrayList<>();
    private Class targetClass;
    private int limit;
    private boolean enabled;

    /**
     * Each static assign helper writes one private field of the given filter and returns the value
     * just written, which lets Builder change limit, enabled and the target class without going
     * through instance setters.
     */
    public static Class assignTargetClass(ClassFilter filter, Class targetClass) {
        return filter.targetClass = targetClass;
    }

    public static List<Class> getClassesOf(ClassFilter filter) {
        return filter.classes;
    }

    /**
     * Restores the same defaults the constructor sets, after BaseFilter's own reset: no target
     * class, limit 0, enabled true and an empty class list. The list object itself is kept, so
     * references obtained earlier from getClasses see it emptied.
     */
    @Override
    public final void reset() {
        super.reset();
        targetClass = null;
        limit = 0;
        enabled = true;
        classes.clear();
    }

    public static boolean assignEnabled(ClassFilter filter, boolean enabled) {
        return filter.enabled = enabled;
    }

    /**
     * Starts from the same defaults as reset, so a new filter and a reset one look alike; note
     * that enabled starts as true, not false.
     */
    public ClassFilter() {
        super.reset();
        targetClass = null;
        limit = 0;
        enabled = true;
        classes.clear();
    }

    public static int assignLimit(ClassFilter filter, int limit) {
        return filter.limit = limit;
    }

    public final Class getTargetClass() {
        return targetClass;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final int getLimit() {
        return limit;
    }

    public final List<Class> getClasses() {
        return classes;
    }

    public final void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }

    /**
     * Accumulates settings into the single ClassFilter created with the builder; nothing is
     * copied, so every step mutates that one instance.
     */
    public static final class Builder extends BaseFilter.BaseBuilder implements Invocable {
        /**
         * keyMask and keyChars feed decodeString, which produces the strings that invoke compares
         * call names against.
         */
        private static long keyMask = -4304465796164666085L;
        private static char[] keyChars = {};
        /**
         * These counters are static, so every Builder and every thread shares them; each step
         * recomputes one from the other modulo 128, so their values depend on the order of all
         * earlier calls.
         */
        private static int stateIndex = 1;
        private static int stateNext = 0;

        /**
         * Created once per builder and never replaced, so the object returned by build keeps
         * changing if the builder is used afterwards.
         */
        private ClassFilter filter = new ClassFilter();

        // Decodes a string of the given length from keyChars, starting at offset.
        private static String decodeString(int length, int offset, char xorKey) {
            // Character i of the result is keyChars[offset + i] XOR (i * keyMask) XOR xorKey, cut
            // down to 16 bits. The loop counter is the static CharDecoderState.index, so the whole
            // loop runs under CharDecoderState.lock to stop concurrent decodes from sharing it.
            synchronized (CharDecoderState.lock) {
                char[] result = new char[length];
                for (CharDecoderState.index = 0; CharDecoderState.index < length; ++CharDecoderState.index)
                    result[CharDecoderState.index] = (char) ((long)keyChars[offset + CharDecoderState.index] ^
                        (long) CharDecoderState.index * keyMask ^ xorKey);
                return new String(result);
            }
        }

        /**
         * Writes BaseFilter's includeSuperclasses flag and superclassDepth from the two arguments;
         * invoke passes -1 as the depth when the caller supplies only the flag.
         */
        private Builder setEnabledAndLimit(boolean enabled, int limit) {
            stateNext = (stateIndex + 103) % 128;
            filter.includeSuperclasses = enabled;
            filter.superclassDepth = limit;
            stateNext = (stateIndex + 59) % 128;
            return this;
        }

        /**
         * Returns the builder's own filter rather than a copy, so two build calls give the same
         * object.
         */
        public final ClassFilter build() {
            stateNext = (stateIndex + 103) % 128;
            ClassFilter result = filter;
            stateIndex = (stateNext + 101) % 128;
            if (stateIndex % 2 == 0) {
                throw null;
            }
            return result;
        }

        private Builder setLimit(int limit) {
            stateIndex = (stateNext + 61) % 128;
            assignLimit(filter, limit);
            stateNext = (stateIndex + 61) % 128;
            return this;
        }

        private Builder resetFilter() {
            stateNext = (stateIndex + 63) % 128;
            if (stateNext % 2 != 0) {
                filter.reset();
                int ignored = 96 / 0;
            } else
                filter.reset();
            return this;
        }

        public final Builder addFlags(int flags) {
            stateIndex = (stateNext + 17) % 128;
            // Bits from several calls accumulate and no call here clears one; for example, 0x1 and
            // then 0x4 leave 0x5 if flags started at 0.
            filter.flags |= flags;
            stateIndex = (stateNext + 61) % 128;
            return this;
        }

        public final Builder addMask(int mask) {
            stateIndex = (stateNext + 41) % 128;
            if (stateIndex % 2 == 0) {
                filter.mask ^= mask;
            } else
                filter.mask |= mask;
            stateNext = (stateIndex + 93) % 128;
            return this;
        }

        private Builder setEnabled(boolean enabled) {
            stateIndex = (stateNext + 17) % 128;
            assignEnabled(filter, enabled);
            stateNext = (stateIndex + 79) % 128;
            if (stateNext % 2 != 0) {
                throw null;
            }
            return this;
        }

        /**
         * Appends to the filter's live class list; duplicates are kept because the list is an
         * ArrayList with a plain add.
         */
        private Builder addClass(Class cls) {
            stateNext = (stateIndex + 9) % 128;
            if (stateNext % 2 != 0) {
                getClassesOf(filter).add(cls);
                throw null;
            } else
                getClassesOf(filter).add(cls);
            return this;
        }

        /**
         * This is the only public builder step for the target class, and it writes through
         * assignTargetClass like the private steps do for their fields.
         */
        public final Builder setTargetClass(Class cls) {
            stateIndex = (stateNext + 55) % 128;
            assignTargetClass(filter, cls);
            stateNext = (stateIndex + 99) % 128;
            return this;
        }

        // Dispatches a call by its encoded method name to the matching builder step.
        @Override
        public final Object invoke(String name, List<Object> args, CallContext context) {
            stateIndex = (stateNext + 5) % 128;
            int methodIndex;
            // Dispatch has two stages: the hash code of name picks a candidate, then an equals
            // check against a decoded string confirms it and sets methodIndex. A hash hit with a
            // different string, or no hit at all, leaves methodIndex at -1.
            switch (name.hashCode()) {
                case -1347544616: {
                    if (name.equals(decodeString(18 - (ViewConfiguration.getWindowTouchSlop() >> 8), 23 - View.resolveSize(0, 0), (char)(28161 - Color.green(0)))
                        .intern())) {
                        stateIndex = (stateNext + 67) % 128;
                        methodIndex = 2;
                    } else {
                        methodIndex = -1;
                        break;
                    }
                    break;
                }
                case -923635536: {
                    if (name.equals(decodeString(13 + TextUtils.indexOf("", "", 0, 0), ExpandableListView.getPackedPositionType(0L), (char)(1 + Process.getGidForName(""))).intern())) {
                        stateIndex = (stateNext + 1) % 128;
                        methodIndex = 0;
                    } else {
                        methodIndex = -1;
                        break;
                    }
                    break;
                }
                case -216533736: {
                    if (name.equals(decodeString((ViewConfiguration.getScrollFriction() == 0.0f ? 0 : (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : -1)) + 9, 13 - TextUtils.indexOf("", ""), (char)KeyEvent.keyCodeFromString(""))
                        .intern()))
                        methodIndex = 1;
                    else {
                        methodIndex = -1;
                        break;
                    }
                    break;
                }
                case 94094958: {
                    if (name.equals(decodeString((AudioTrack.getMinVolume() == 0.0f ? 0 : (AudioTrack.getMinVolume() > 0.0f ? 1 : -1)) + 5, 121 + TextUtils.getOffsetAfter("", 0), (char)(31437 - (KeyEvent.getMaxKeyCode() >> 16)))
                        .intern())) {
                        stateNext = (stateIndex + 53) % 128;
                        if (stateNext % 2 != 0) {
                            methodIndex = 119;
                        } else
                            methodIndex = 8;
                    } else {
                        methodIndex = -1;
                        break;
                    }
                    break;
                }
                case 108404047: {
                    if (name.equals(decodeString(5 - TextUtils.getOffsetBefore("", 0), 117 + TextUtils.lastIndexOf("", '0', 0), (char)(40513 - Drawable.resolveOpacity(0, 0)))
                        .intern()))
                        methodIndex = 7;
                    else {
                        methodIndex = -1;
                        break;
                    }
                    break;
                }
                case 387034026: {
                    if (name.equals(decodeString(18 + (ViewConfiguration.getJumpTapTimeout() >> 16), 83 + (ViewConfiguration.getTapTimeout() >> 16), (char)(62817 + Color.alpha(0)))
                        .intern()))
                        methodIndex = 5;
                    else {
                        methodIndex = -1;
                        break;
                    }
                    break;
                }
                case 391966482: {
                    if (name.equals(decodeString(21 - TextUtils.indexOf("", "", 0), 41 + Color.green(0), (char)(ViewConfiguration.getTapTimeout() >> 16))
                        .intern())) {
                        stateIndex = (stateNext + 13) % 128;
                        if (stateIndex % 2 == 0) {
                            methodIndex = 4;
                        } else
                            methodIndex = 3;
                    } else {
                        methodIndex = -1;
                        break;
                    }
                    break;
                }
                case 1067445448: {
                    if (!!name.equals(decodeString(14 - Process.getGidForName(""), 101 + View.combineMeasuredStates(0, 0), (char)(ViewConfiguration.getKeyRepeatDelay() >> 16)).intern()))
                        methodIndex = 6;
                    else {
                        methodIndex = -1;
                        break;
                    }
                    break;
                }
                case 1423210564: {
                    if (name.equals(decodeString(21 + (Process.myPid() >> 22), 62 - (20 + Process.getThreadPriority(0) >> 6), (char)(37806 - TextUtils.indexOf("", '0', 0, 0)))
                        .intern()))
                        methodIndex = 4;
                    else {
                        methodIndex = -1;
                        break;
                    }
                    break;
                }
                default: {
                    methodIndex = -1;
                    break;
                }
            }
            // Each index runs one builder step with arguments read by position and type through
            // Arguments.get. The setters return this builder so calls can chain, build returns the
            // filter, and an unmatched index returns null.
            switch (methodIndex) {
                case 0: {
                    return setTargetClass(Arguments.get(args, 0, Class.class));
                }
                case 1: {
                    return setLimit(Arguments.get(args, 0, Integer.class));
                }
                case 2: {
                    return setEnabled(Arguments.get(args, 0, Boolean.class));
                }
                case 3: {
                    return addFlags(Arguments.get(args, 0, Integer.class));
                }
                case 4: {
                    return addMask(Arguments.get(args, 0, Integer.class));
                }
                case 5: {
                    // The flag is required and the depth is optional: with one argument the depth
                    // stays -1, and with two the second is read as an Integer.
                    boolean enabled2 = Arguments.get(args, 0, Boolean.class);
                    int limit2 = -1;
                    if (args.size() > 1) {
                        stateNext = (stateIndex + 5) % 128;
                        limit2 = Arguments.get(args, 1, Integer.class);
                    }
                    return setEnabledAndLimit(enabled2, limit2);
                }
                case 6: {
                    return addClass(Arguments.get(args, 0, Class.class));
                }
                case 7: {
                    // Takes no arguments, so any in args are ignored.
                    return resetFilter();
                }
                case 8: {
                    return build();
                }
                default:
                    return null;
            }
        }
    }
}
