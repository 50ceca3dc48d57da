package ui;

import android.view.View;

import app.image.ProgressListener;

import com.welrovan.theme.store.WallpaperSetActivity;

/**
 * Shows the download progress of the online wallpaper on the set screen's progress bar.
 */
public final class LoadProgressListener implements ProgressListener {
    public final WallpaperSetActivity activity;

    public LoadProgressListener(WallpaperSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(final int progress) {
        activity.runOnUiThread(() -> {
            activity.myProgressBar.setProgress(progress);
            if (progress >= 100) activity.myProgressBar.setVisibility(View.GONE);
        });
    }
}
