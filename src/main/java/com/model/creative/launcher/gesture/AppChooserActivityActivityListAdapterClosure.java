/*
 * Sorts AppInfo items by title text using case-sensitive String.compareTo, so "Zoom" comes before
 * "apple".
 */
package com.model.creative.launcher.gesture;

import com.model.creative.launcher.AppInfo;

import java.util.Comparator;

final class AppChooserActivityActivityListAdapterClosure implements Comparator {
    public AppChooserActivityActivityListAdapterClosure() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((AppInfo) first).title.toString().compareTo(((AppInfo) second).title.toString());
    }
}
