package com.weather.widget;

/**
 * Kind 3 is NewThemeTabActivity's tagClickListener: the screen only keeps it (its tag chips use
 * FilterChipClickListener), so it holds its target and kind and nothing more.
 */
public final class WidgetCallback {
    public final Object target;
    public final int kind;

    public WidgetCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
