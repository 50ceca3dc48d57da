package com.model.creative.launcher;

import android.util.SparseArray;

/** The launcher mapper's names of binding variables by id; its layouts bind none, so only "_all" (id 0) stands. */
public final class DataBinderMapperImpl$InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<>(1);

    static {
        sKeys.put(0, "_all");
    }

    private DataBinderMapperImpl$InnerBrLookup() {
    }
}
