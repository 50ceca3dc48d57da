/*
 * Reads positional script arguments and maps them onto calls to the Reflector fetched from the
 * SdkRegistry singleton. invokeMethod and getMemberInfo work out a class, an optional target and a
 * ClassFilter from how many arguments there are and their types. getFieldValue reads a value by
 * name or by a JSON path. executeAsync and executeAllAsync walk objects from a target through a
 * Task-driven listener. executeFirst and evaluateAll then unwrap the Result objects into plain
 * values.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public final class ReflectionBridge extends Arguments {
    /**
     * Expects a List of arguments in slot 0 and an Integer start iteration index in slot 1.
     */
    public static Task.ArgPair buildArgsPair(List<Object> arguments) {
        return new Task.ArgPair(getArgument(arguments, 0, List.class), getArgument(arguments, 1, Integer.class));
    }

    /**
     * The argument count decides the layout, and the types of slots 0 and 1 settle the
     * three-argument case.
     */
    public static Object invokeMethod(List<Object> arguments) {
        int size = arguments.size();
        Class type = null;
        Object target = null;
        ClassFilter filter;
        Object extra;
        switch (size) {
            case 2:
                // A Class in slot 0 means a static call with no target; otherwise the type is the
                // runtime class of the target, or stays null when the target is null.
                if (arguments.get(0) instanceof Class) {
                    type = getArgument(arguments, 0, Class.class);
                } else {
                    target = getArgument(arguments, 0, Object.class);
                    if (target != null) {
                        type = target.getClass();
                    }
                }

                extra = null;
                filter = getArgument(arguments, 1, ClassFilter.class);
                break;
            case 3:
                if (arguments.get(0) instanceof Class) {
                    type = getArgument(arguments, 0, Class.class);
                    // After a Class, a non-filter slot 1 is the target, giving (class, target,
                    // filter); a filter in slot 1 gives (class, filter, extra) with no target.
                    if (!(arguments.get(1) instanceof ClassFilter)) {
                        target = getArgument(arguments, 1, Object.class);
                        filter = getArgument(arguments, 2, ClassFilter.class);
                        extra = null;
                    } else {
                        filter = getArgument(arguments, 1, ClassFilter.class);
                        extra = getArgument(arguments, 2, Object.class);
                    }
                } else {
                    // An object in slot 0 gives (target, filter, extra), with the type taken from
                    // the target.
                    target = getArgument(arguments, 0, Object.class);
                    type = target.getClass();
                    filter = getArgument(arguments, 1, ClassFilter.class);
                    extra = getArgument(arguments, 2, Object.class);
                }
                break;
            // Four arguments always follow the fixed order class, target, filter, extra.
            case 4:
                type = getArgument(arguments, 0, Class.class);
                target = getArgument(arguments, 1, Object.class);
                filter = getArgument(arguments, 2, ClassFilter.class);
                extra = getArgument(arguments, 3, Object.class);
                break;
            // Any other count passes nulls for all four values.
            default:
                filter = null;
                extra = null;
        }

        SdkRegistry.getInstance().getReflector();
        return Reflector.invoke(type, target, filter, extra);
    }

    /**
     * Runs the single-result search and returns the value it found, or null when there is no task
     * or no result.
     */
    public final Object executeFirst(Scope scope, BridgeContext bridgeContext, List<Object> arguments) {
        Result result = executeAsync(scope, bridgeContext, arguments);
        return result != null ? result.getValue() : null;
    }

    /**
     * Slot 0 is the object to search, slot 1 is the Task, and slots 2 onward become the task's own
     * arguments.
     */
    public final <T> Result<T> executeAsync(final Scope scope, final BridgeContext bridgeContext, List<Object> arguments) {
        Object target = getArgument(arguments, 0, Object.class);
        Task task = getArgument(arguments, 1, Task.class);
        final List<Object> taskArguments = getArgumentList(arguments, 2);
        if (task != null) {
            class FirstResultListener implements Listener {
                public final boolean onItem(Object item) {
                    // Items the task rejects return true. For accepted items, buildArgsPair reads
                    // the original slots 2 and 3 as the argument list and start index, binds them
                    // under the task's name, and returns the task's boolean result.
                    if (task.accepts(item)) {
                        Task.ArgPair argPair = ReflectionBridge.buildArgsPair(taskArguments);
                        return (boolean) task.execute(MergedSdk.bindArguments(task.getName(), argPair.getArgs()), scope, bridgeContext, argPair.getStartIterationIndex());
                    } else {
                        return true;
                    }
                }
            }
            // The task may wrap the listener before the Reflector walks the target looking for the
            // first result.
            Listener listener = task.wrapListener(new FirstResultListener());
            return SdkRegistry.getInstance().getReflector().findFirst(target, listener);
        } else {
            return null;
        }
    }

    /**
     * Uses the same layout rules as invokeMethod without the extra value; there is no
     * four-argument case, so four arguments leave everything null.
     */
    public static List<Object> getMemberInfo(List<Object> arguments) {
        int size = arguments.size();
        Class type = null;
        Object target = null;
        ClassFilter filter;
        switch (size) {
            case 2:
                if (arguments.get(0) instanceof Class) {
                    type = getArgument(arguments, 0, Class.class);
                } else {
                    target = getArgument(arguments, 0, Object.class);
                    if (target != null) {
                        type = target.getClass();
                    }
                }

                filter = getArgument(arguments, 1, ClassFilter.class);
                break;
            case 3:
                if (arguments.get(0) instanceof Class) {
                    type = getArgument(arguments, 0, Class.class);
                    if (!(arguments.get(1) instanceof ClassFilter)) {
                        target = getArgument(arguments, 1, Object.class);
                        filter = getArgument(arguments, 2, ClassFilter.class);
                    } else {
                        filter = getArgument(arguments, 1, ClassFilter.class);
                    }
                } else {
                    target = getArgument(arguments, 0, Object.class);
                    type = target.getClass();
                    filter = getArgument(arguments, 1, ClassFilter.class);
                }
                break;
            default:
                filter = null;
        }

        SdkRegistry.getInstance().getReflector();
        return Reflector.listMembers(type, target, filter);
    }

    /**
     * A Class in slot 0 reads a static member named by the String in slot 1.
     */
    public static String getFieldValue(List<Object> arguments) {
        if (arguments.get(0) instanceof Class) {
            return SdkRegistry.getInstance().getReflector().readStatic(
                getArgument(arguments, 0, Class.class),
                getArgument(arguments, 1, String.class)
            );
        } else {
            Object target = getArgument(arguments, 0, Object.class);
            // For an instance, a List in slot 1 is turned into a JSONArray path, so List and
            // JSONArray paths follow the same readPath route.
            if (arguments.get(1) instanceof List) {
                return SdkRegistry.getInstance().getReflector().readPath(target, new JSONArray(getArgument(arguments, 1, List.class)));
            } else {
                // Anything else in slot 1 is read as a single member name.
                return arguments.get(1) instanceof JSONArray ?
                    SdkRegistry.getInstance().getReflector().readPath(target, getArgument(arguments, 1, JSONArray.class))
                    : SdkRegistry.getInstance().getReflector().read(target, getArgument(arguments, 1, String.class));
            }
        }
    }

    /**
     * Collects the value of each non-null Result in the order the iterator returns them and skips
     * null entries.
     */
    public final List<Object> evaluateAll(Scope scope, BridgeContext bridgeContext, List<Object> arguments) {
        List<Object> values = new ArrayList<>();
        Iterator iterator = executeAllAsync(scope, bridgeContext, arguments).iterator();

        while (iterator.hasNext()) {
            Result result = (Result) iterator.next();
            if (result != null) {
                values.add(result.getValue());
            }
        }
        return values;
    }

    /**
     * Takes the same arguments as executeAsync but asks the Reflector for all results, not just
     * the first.
     */
    public final List<Result> executeAllAsync(final Scope scope, final BridgeContext bridgeContext, List<Object> arguments) {
        Object target = getArgument(arguments, 0, Object.class);
        Task task = getArgument(arguments, 1, Task.class);
        final List<Object> taskArguments = getArgumentList(arguments, 2);
        if (task != null) {
            // Uses the same per-item rule as the single-result listener: accepted items run the
            // task with freshly bound arguments, and rejected items return true.
            class AllResultsListener implements Listener {
                public final boolean onItem(Object item) {
                    if (task.accepts(item)) {
                        Task.ArgPair argPair = ReflectionBridge.buildArgsPair(taskArguments);
                        return (boolean) task.execute(MergedSdk.bindArguments(task.getName(), argPair.getArgs()), scope, bridgeContext, argPair.getStartIterationIndex());
                    } else {
                        return true;
                    }
                }
            }
            Listener listener = task.wrapListener(new AllResultsListener());
            return SdkRegistry.getInstance().getReflector().findAll(target, listener);
        } else {
            return null;
        }
    }
}
