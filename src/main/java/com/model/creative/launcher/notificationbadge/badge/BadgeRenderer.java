package com.model.creative.launcher.notificationbadge.badge;

/** Sizes the notification badge of an icon: a dot a set share of the icon size. */
public class BadgeRenderer {
    /** The badge's diameter as a share of the icon size. */
    private static final float SIZE_PERCENTAGE = 0.38f;
    private final int mDotSize;

    public BadgeRenderer(int iconSizePx) {
        mDotSize = (int) (SIZE_PERCENTAGE * iconSizePx);
    }
}
