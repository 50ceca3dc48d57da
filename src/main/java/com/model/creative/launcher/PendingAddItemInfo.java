package com.model.creative.launcher;

import android.content.ComponentName;

/**
 * An item picked from a list (widget or shortcut) that is not on the desktop yet: what it comes
 * from, with the spans it would take.
 */
public class PendingAddItemInfo extends ItemInfo {

    /** The component that provides the item. */
    public ComponentName componentName;
}
