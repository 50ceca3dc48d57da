package com.model.creative.launcher.util;

import android.content.Context;

/** Holds one object per process, made from the application context on first use. */
public class MainThreadInitializedObject<T> {
    private final ObjectProvider<T> mProvider;
    private T mValue;
    private Context mAppContext;

    public MainThreadInitializedObject(ObjectProvider<T> provider) {
        mProvider = provider;
    }

    /** The object of the application that the context belongs to (one application a process). */
    public synchronized T get(Context context) {
        Context app = context.getApplicationContext();
        if (mValue == null || mAppContext != app) {
            mAppContext = app;
            mValue = mProvider.get(app);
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
