package com.parallax.compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The parallax wallpaper screen. The parallax widget and its wallpaper cards only read its two
 * statics (the screen's state and how it was last launched); nothing in the app starts it.
 */
public class ParallaxWallpaperActivity extends AppCompatActivity {
    public static int sState;
    public static int launchType;
}
