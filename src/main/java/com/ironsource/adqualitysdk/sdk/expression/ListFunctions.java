/*
 * Provides list filter and map functions for the expression bridge. Each one takes a source list
 * and a bridge function, then calls the function once per element with that element placed in
 * front of a list of extra arguments. filterList keeps the elements whose result is true, and
 * mapList collects each result's value. An optional third argument is either a bridge context to
 * run the calls in or the extra-argument list itself. If any step throws, the error is logged
 * under the caller's tag and the source list comes back unchanged.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public final class ListFunctions extends Arguments {
    /**
     * Counters are updated modulo 128 on each call, so their values stay in 0..127, and their
     * parity chooses among some argument positions below.
     */
    private static int stepState;
    private static int stepCount = 1;
    /**
     * Key that decode mixes into every character.
     */
    private static long xorKey = 7942923157040349202L;

    /**
     * XORs each character with its position times the multiplier and with the key. The lock is
     * needed because the position and multiplier live in shared static fields of XorState.
     */
    private static String decode(String str, int multiplier) {
        char[] chars = str != null ? str.toCharArray() : null;
        synchronized (XorState.lock) {
            XorState.multiplier = multiplier;
            char[] out = new char[chars.length];
            XorState.position = 0;
            while (true) {
                int pos = XorState.position;
                if (pos >= chars.length) {
                    return new String(out);
                }
                out[pos] = (char) (int) (chars[pos] ^ XorState.multiplier * pos ^ xorKey);
                XorState.position++;
            }
        }
    }

    /**
     * Runs mapList for its side effects and discards the mapped list, so callers always get null.
     */
    public final Object execute(BridgeContext bridgeContext, List<Object> list) {
        stepCount = (stepState + 29) % 128;
        mapList(bridgeContext, list);
        stepCount = (stepState + 33) % 128;
        return null;
    }

    public final Object filterList(BridgeContext bridgeContext, List<Object> list) {
        // The source list is read before the try so that the catch block can still return it.
        List list2 = Arguments.get(list, 0, List.class);
        try {
            BridgeFunction bridgeFunction = Arguments.get(list, 1, BridgeFunction.class);
            List<Object> arrayList = new ArrayList<>();
            BridgeContext context = bridgeContext;
            if (list.size() > 2) {
                // A third argument that is not a context is taken as the extra-argument list, and
                // the caller's context is used.
                if (!Arguments.isOfType(list, 2, BridgeContext.class)) {
                    arrayList = Arguments.getList(list, 2);
                } else {
                    int i = stepCount + 125;
                    stepState = i % 128;
                    boolean hasArguments;
                    // The counter's parity chooses the index the context is read from and how
                    // large the list must be before index 3 is read as extra arguments.
                    if (i % 2 != 0) {
                        context = Arguments.get(list, 5, BridgeContext.class);
                        hasArguments = list.size() > 2;
                    } else {
                        context = Arguments.get(list, 2, BridgeContext.class);
                        hasArguments = list.size() > 3;
                    }
                    if (hasArguments) {
                        stepState = (stepCount + 37) % 128;
                        arrayList = Arguments.getList(list, 3);
                    }
                }
            }
            List<Object> arrayList2 = new ArrayList<>();
            for (int i = 0; i < list2.size(); i++) {
                stepCount = (stepState + 93) % 128;
                // The element goes to index 0 so the function sees it first. For example, extras
                // [a, b] and element x give [x, a, b], and the remove below restores [a, b] for
                // the next element.
                arrayList.add(0, list2.get(i));
                // Only elements whose result tests true are kept, and they stay in source order.
                if (bridgeFunction.invoke(context.getScope(), context, arrayList).isTrue()) {
                    arrayList2.add(list2.get(i));
                }
                arrayList.remove(0);
            }
            return arrayList2;
        } catch (Exception e) {
            BridgeLogger.log(bridgeContext.getTag(),
                    decode("", 29851 - (android.os.Process.myPid() >> 22)).intern(), e);
            // On failure the unfiltered source list is returned.
            return list2;
        }
    }

    public final Object mapList(BridgeContext bridgeContext, List<Object> list) {
        List list2 = Arguments.get(list, 0, List.class);
        try {
            BridgeFunction bridgeFunction = Arguments.get(list, 1, BridgeFunction.class);
            List<Object> arrayList = new ArrayList<>();
            BridgeContext context = bridgeContext;
            if (list.size() > 2) {
                int i = stepState + 23;
                stepCount = i % 128;
                // The parity chooses whether index 3 or index 2 is tested for a context. When the
                // test passes, the context is still read from index 2 and the extras from index 3.
                if (i % 2 == 0 ? Arguments.isOfType(list, 3, BridgeContext.class) : Arguments.isOfType(list, 2, BridgeContext.class)) {
                    context = Arguments.get(list, 2, BridgeContext.class);
                    if (list.size() > 3) {
                        arrayList = Arguments.getList(list, 3);
                    }
                } else {
                    arrayList = Arguments.getList(list, 2);
                }
            }
            List<Object> arrayList2 = new ArrayList<>();
            for (int i = 0; i < list2.size(); i++) {
                stepState = (stepCount + 11) % 128;
                arrayList.add(0, list2.get(i));
                // One value is added per element, so the output has the same length and order as
                // the source list.
                arrayList2.add(bridgeFunction.invoke(context.getScope(), context, arrayList).getValue());
                arrayList.remove(0);
            }
            return arrayList2;
        } catch (Exception e) {
            String tag = bridgeContext.getTag();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            BridgeLogger.log(tag,
                    decode("", 65146 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(), e);
            // On failure the unmapped source list is returned.
            return list2;
        }
    }
}
