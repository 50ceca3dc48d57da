package model;

import java.io.Serializable;

/** A wallpaper of the store, handed to its detail screen under "extra_bean" (AppUtils.openWallpaperDetail). */
public class WallpaperItem2 implements Serializable {
}
