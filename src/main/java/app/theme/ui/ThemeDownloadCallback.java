package app.theme.ui;

/**
 * The screen a DownLoadButton downloads for (ThemeDownloadActivity); the button's click casts it
 * back to that screen.
 */
public interface ThemeDownloadCallback {
}
