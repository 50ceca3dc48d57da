package com.model.creative.launcher.widget;

/**
 * An action item, contains an action id, and the resource id of icon and
 * label.
 */
public final class QuickAction$QuickActionItem {
    private final int id;
    private final int iconRes;
    private final int textRes;

    /**
     * Holds an action id with icon and label resource ids; the values cannot change.
     */
    public QuickAction$QuickActionItem(int id, int iconRes, int textRes) {
        this.id = id;
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final int getId() {
        return id;
    }

    public final int getTextRes() {
        return textRes;
    }
}
