package app.gallery2

/**
 * The screen that hosts a WallpaperListAdapter (WallpaperDetailPagerActivity); its download
 * buttons cast it back to that screen.
 */
interface WallpaperHost
