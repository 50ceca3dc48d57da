package com.model.creative.launcher.mode;

import android.text.TextUtils;

/** The package under which the widget list groups its widgets (one key a package). */
public class PackageItemInfo {
    public final String packageName;
    public CharSequence title;

    public PackageItemInfo(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PackageItemInfo && TextUtils.equals(packageName, ((PackageItemInfo) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
