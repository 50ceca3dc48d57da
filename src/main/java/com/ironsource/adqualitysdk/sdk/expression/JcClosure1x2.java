/*
 * Choreographer frame callback that, when a frame arrives, runs one ActionTask through
 * TaskExecutor.execute. Any throwable from the task is logged through Logger2.error and not passed
 * on into frame dispatch. The log strings come from decode, which rebuilds text from the class
 * character table under CharCipherState.LOCK. It shares that lock and the CharCipherState.index
 * counter with the same routine in other classes.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.Choreographer;

final class JcClosure1x2 implements Choreographer.FrameCallback {
    private static int branchState = 1;
    private static int branchSeed;
    private static char[] cipherChars = {};
    /**
     * Supplied at construction and run on each frame this callback receives.
     */
    private ActionTask task;

    public JcClosure1x2(ActionTask task) {
        this.task = task;
    }

    // Rebuilds a string from the class character table using offset, length, shift and rotation parameters.
    private static String decode(boolean reverse, int[] params, String mask) {
        try {
            byte[] bits = mask != null ? mask.getBytes("") : null;
            String result;
            // Holding the shared lock keeps CharCipherState.index from being advanced by another
            // thread's decode partway through this one.
            synchronized (CharCipherState.LOCK) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = cipherChars;
                char[] chars = new char[length];
                // Throws IndexOutOfBoundsException unless offset plus length fits within
                // cipherChars and params has four entries.
                System.arraycopy(source, offset, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    CharCipherState.index = 0;
                    char previous = '\0';
                    while (true) {
                        int pos = CharCipherState.index;
                        if (pos >= length) {
                            break;
                        }
                        // Output equals twice the source char, plus one for a mask byte of 1,
                        // minus the previous output. For example, 50 with bit 1 after an output of
                        // 70 gives 101 - 70 = 31.
                        if (bits[pos] == 1) {
                            decoded[pos] = (char) ((chars[pos] << 1) + 1 - previous);
                        } else {
                            decoded[pos] = (char) ((chars[pos] << 1) - previous);
                        }
                        previous = decoded[pos];
                        pos++;
                        CharCipherState.index = pos;
                    }
                    chars = decoded;
                }
                // Left rotation: with length 4 and rotation 1, "wxyz" becomes "xyzw". A rotation
                // larger than length makes split negative, and the copy throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    CharCipherState.index = 0;
                    while (true) {
                        int pos = CharCipherState.index;
                        if (pos >= length) {
                            break;
                        }
                        reversed[pos] = chars[length - pos - 1];
                        pos++;
                        CharCipherState.index = pos;
                    }
                    chars = reversed;
                }
                // The shift is subtracted last, after rotation and reversal, so the order of these
                // steps changes the result.
                if (shift > 0) {
                    CharCipherState.index = 0;
                    while (true) {
                        int pos = CharCipherState.index;
                        if (pos >= length) {
                            break;
                        }
                        chars[pos] -= params[2];
                        pos++;
                        CharCipherState.index = pos;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        int i = branchSeed + 97;
        branchState = i % 128;
        int parity = i % 2;
        try {
            if (parity == 0) {
                TaskExecutor.execute(task);
                throw null;
            }
            TaskExecutor.execute(task);
        } catch (Throwable e) {
            Logger2.error(decode(false, new int[]{}, "")
                    .intern(),
                    decode(false, new int[]{},
                    "").intern(), e, false);
            return;
        }
        branchState = (branchSeed + 93) % 128;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable escape unchanged; the RuntimeException return
        // type exists only so callers can write "throw rethrow(...)".
        throw (T) thrown;
    }
}
