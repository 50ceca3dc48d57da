/*
 * Adds key lookup, typed cloning and value iteration to LongSparseArray, and the iterator visits
 * values in ascending key order.
 */
package com.model.creative.launcher.util;

import android.util.LongSparseArray;

import java.util.Iterator;

/** A map from item ids to items that can also be iterated over its values. */
public class LongArrayMap<E> extends LongSparseArray<E> implements Iterable<E> {

    public boolean containsKey(long key) {
        return indexOfKey(key) >= 0;
    }

    @Override
    public LongArrayMap<E> clone() {
        return (LongArrayMap<E>) super.clone();
    }

    @Override
    public Iterator<E> iterator() {
        return new Iterator<E>() {
            private int mNextIndex = 0;

            @Override
            public boolean hasNext() {
                return mNextIndex < size();
            }

            @Override
            public E next() {
                return valueAt(mNextIndex++);
            }

            @Override
            public void remove() {
                // Stepping back keeps the order intact: after next() returns index 2, removeAt(2)
                // shifts the rest down, and the next call returns the former index 3.
                removeAt(--mNextIndex);
            }
        };
    }
}
