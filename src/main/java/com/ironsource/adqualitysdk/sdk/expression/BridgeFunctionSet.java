/*
 * Turns a script-call argument list into an ActionTask and passes it to a lifecycle call on
 * TaskExecutor (setup, start, stop, release, close or update). Every public method first calls
 * createCallback: an ActionTask already in slot 0 is used as is, and a FunctionReference there is
 * wrapped with its call arguments in a FunctionCallTask. Start and update also pass a length that
 * parseLength reads from the same list. The static flowCounter and flowState fields are shared by
 * all methods and rewritten on each call. decodeString rebuilds the log text used when building
 * the callback fails.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.List;

public final class BridgeFunctionSet extends Arguments {
    // Counters driving the branch checks in the methods below.
    private static int flowCounter;
    private static int flowState = 1;
    /**
     * Source table for decodeString; each call copies a slice of it selected by an offset and a
     * length from its params.
     */
    private static char[] encodedChars = {};

    /**
     * Resolves slot 0 of the script arguments into the task given to TaskExecutor, so every invoke
     * method shares the same argument layout.
     */
    public final ActionTask createCallback(BridgeContext bridgeContext, List<Object> arguments, Scope scope) {
        try {
            // A ready-made ActionTask is returned directly and any later arguments are ignored.
            if (isArgumentOfType(arguments, 0, ActionTask.class)) {
                ActionTask task = getArgument(arguments, 0, ActionTask.class);
                flowState = (flowCounter + 59) % 128;
                return task;
            }
            FunctionReference function = getArgument(arguments, 0, FunctionReference.class);
            List<Object> callArguments;
            // With one or two arguments the call arguments start at slot 1; with more, slot 1 is
            // skipped because parseLength may read a length there. For example, [fn, 500, a]
            // passes [a] to fn.
            if (arguments.size() <= 2) {
                callArguments = getArgumentList(arguments, 1);
            } else {
                flowState = (flowCounter + 9) % 128;
                callArguments = getArgumentList(arguments, 2);
            }
            return new FunctionCallTask(callArguments, function, scope, bridgeContext);
        } catch (Exception exception) {
            BridgeLogger.logError(bridgeContext.getLogTag(), decodeString(false, new int[]{}, "").intern(), exception);
            return null;
        }
    }

    /**
     * Returns slot 1 when it holds an Integer, otherwise slot 2 if it exists, otherwise 0. For
     * example, [fn, 500] gives 500, [fn, "x", 300] gives 300 and [fn] gives 0.
     */
    private static long parseLength(List<Object> arguments) {
        long length = 0L;
        if (arguments.size() > 1 && isArgumentOfType(arguments, 1, Integer.class)) {
            length = getArgument(arguments, 1, Integer.class).intValue();
        } else if (arguments.size() > 2) {
            flowCounter = (flowState + 43) % 128;
            length = getArgument(arguments, 2, Integer.class).intValue();
        }
        flowState = (flowCounter + 95) % 128;

        return length;
    }

    // Rebuilds a string from encodedChars using bit flags, rotation, reversal and a shift.
    private static String decodeString(boolean reverse, int[] params, String flags) {
        try {
            // A null flags string skips the bit-flag pass below.
            byte[] flagBytes = (byte[]) (flags != null ? flags.getBytes("") : flags);
            String result;
            // The loops use the shared static DecoderState.position as their index, so the lock
            // keeps two decodes from moving the same counter.
            synchronized (DecoderState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = encodedChars;
                char[] chars = new char[length];
                // Takes length chars from encodedChars starting at offset as the working buffer.
                System.arraycopy(source, offset, chars, 0, length);
                // Each output char is twice the input char, plus 1 when its flag byte is 1, minus
                // the previous output char. For example, chars [3,5] with flags [1,0] give
                // 6+1-0=7, then 10-7=3.
                if (flagBytes != null) {
                    char[] decoded = new char[length];
                    DecoderState.position = 0;
                    char previous = '\0';
                    while (true) {
                        int index = DecoderState.position;
                        if (index >= length) {
                            break;
                        }
                        if (flagBytes[index] == 1) {
                            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = decoded[index];
                        index++;
                        DecoderState.position = index;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation places: the first rotation chars move to the end. For
                // example, "abcde" with rotation 2 becomes "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, chars, remaining, rotation);
                    System.arraycopy(copy, rotation, chars, 0, remaining);
                }
                // Reversal runs after the rotation, so the order of these steps changes the
                // result.
                if (reverse) {
                    char[] reversed = new char[length];
                    DecoderState.position = 0;
                    while (true) {
                        int index = DecoderState.position;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                        DecoderState.position = index;
                    }
                    chars = reversed;
                }
                // Subtracts the shift from every char as the last step.
                if (shift > 0) {
                    DecoderState.position = 0;
                    while (true) {
                        int index = DecoderState.position;
                        if (index >= length) {
                            break;
                        }
                        chars[index] -= params[2];
                        index++;
                        DecoderState.position = index;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable throwable) {
            // Rethrows the failure unchanged, including checked exceptions, without declaring
            // them.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Registers the task built by createCallback with TaskExecutor.setup; the result is always
     * null when the method returns.
     */
    public final Object invokeSetup(BridgeContext bridgeContext, List<Object> arguments, Scope scope) {
        int step = flowCounter + 93;
        flowState = step % 128;
        int parity = step % 2;
        TaskExecutor.setup(createCallback(bridgeContext, arguments, scope));
        if (parity == 0) {
            throw null;
        }
        int nextStep = flowCounter + 31;
        flowState = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Starts the task with the length from parseLength, so slot 1 or 2 can hold the length while
     * the function stays in slot 0.
     */
    public final Object invokeStart(BridgeContext bridgeContext, List<Object> arguments, Scope scope) {
        int step = flowCounter + 13;
        flowState = step % 128;
        int parity = step % 2;
        TaskExecutor.start(createCallback(bridgeContext, arguments, scope), parseLength(arguments));
        if (parity == 0) {
            int trap = 53 / 0;
        }
        return null;
    }

    /**
     * Passes the resolved task, which may be null after a failed lookup, to TaskExecutor.stop.
     */
    public final Object invokeStop(BridgeContext bridgeContext, List<Object> arguments, Scope scope) {
        flowState = (flowCounter + 17) % 128;
        TaskExecutor.stop(createCallback(bridgeContext, arguments, scope));
        int step = flowCounter + 11;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Hands the resolved task to TaskExecutor.release.
     */
    public final Object invokeRelease(BridgeContext bridgeContext, List<Object> arguments, Scope scope) {
        int step = flowState + 5;
        flowCounter = step % 128;
        int parity = step % 2;
        TaskExecutor.release(createCallback(bridgeContext, arguments, scope));
        if (parity != 0) {
            int trap = 58 / 0;
        }
        int nextStep = flowState + 59;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Hands the resolved task to TaskExecutor.close.
     */
    public final Object invokeClose(BridgeContext bridgeContext, List<Object> arguments, Scope scope) {
        int step = flowState + 59;
        flowCounter = step % 128;
        int parity = step % 2;
        TaskExecutor.close(createCallback(bridgeContext, arguments, scope));
        if (parity != 0) {
            throw null;
        }
        flowCounter = (flowState + 77) % 128;
        return null;
    }

    /**
     * Like invokeStart but calls TaskExecutor.update, with the length parsed by the same rules.
     */
    public final Object invokeUpdate(BridgeContext bridgeContext, List<Object> arguments, Scope scope) {
        flowState = (flowCounter + 81) % 128;
        TaskExecutor.update(createCallback(bridgeContext, arguments, scope), parseLength(arguments));
        flowCounter = (flowState + 67) % 128;
        return null;
    }

    /**
     * The generic cast is unchecked, so any Throwable passes through as T; the RuntimeException
     * return type only lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
