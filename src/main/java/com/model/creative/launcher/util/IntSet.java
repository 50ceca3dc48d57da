package com.model.creative.launcher.util;

import java.util.HashSet;

/** A set of ints, such as screen or item ids (AppUtils.filterCurrentWorkspaceItems). */
public class IntSet {
    private final HashSet<Integer> mValues = new HashSet<>();

    public void add(int value) {
        mValues.add(value);
    }

    public boolean contains(int value) {
        return mValues.contains(value);
    }
}
