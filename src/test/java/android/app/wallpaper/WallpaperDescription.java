package android.app.wallpaper;

/**
 * Test-only stand-in for the SDK 36 class that Robolectric 4.18's ShadowWallpaperManager names in
 * a signature; without it WallpaperManager fails to load on the SDK 35 runtime
 * (robolectric/robolectric#11520).
 */
public final class WallpaperDescription {
}
