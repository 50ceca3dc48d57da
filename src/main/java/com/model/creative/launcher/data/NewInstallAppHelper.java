package com.model.creative.launcher.data;

import java.util.HashSet;

/** Keeps which apps have been opened since they were installed: an app launched once is no longer new. */
public final class NewInstallAppHelper {
    private static final NewInstallAppHelper sInstance = new NewInstallAppHelper();
    private final HashSet<String> mLaunchedComponents = new HashSet<>();

    public static NewInstallAppHelper getInstance() {
        return sInstance;
    }

    /** Records a launch of the component (ComponentName.flattenToString()). */
    public synchronized void insertComponent(String flattenedComponent) {
        mLaunchedComponents.add(flattenedComponent);
    }
}
