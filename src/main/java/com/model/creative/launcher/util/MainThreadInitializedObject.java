package com.model.creative.launcher.util;

import android.content.Context;

/** Holds one object per process, made from the application context on first use. */
public class MainThreadInitializedObject<T> {
    private final ObjectProvider<T> mProvider;
    private T mValue;

    public MainThreadInitializedObject(ObjectProvider<T> provider) {
        mProvider = provider;
    }

    public synchronized T get(Context context) {
        if (mValue == null) {
            mValue = mProvider.get(context.getApplicationContext());
        }
        return mValue;
    }

    /** The object, or null when nothing made it yet. */
    public T getNoCreate() {
        return mValue;
    }

    public interface ObjectProvider<T> {
        T get(Context context);
    }
}
