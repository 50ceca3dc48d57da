package com.welrovan.theme;

/** The store's display mode, read while the wallpaper list is parsed; 0 is the default store. */
public class ThemeConfig {
    public static int mode = 0;
}
