package app.gallery2

/**
 * The screen a WallpaperPreviewAdapter reports its clicks to (WallpaperDetailPagerActivity); the
 * adapter casts it back to that screen.
 */
interface WallpaperPreviewListener
