package app.selector;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.welrovan.theme.store.WallpaperSetActivity;

import ui.SetWallpaperTask;

/**
 * A choice of a dialog's list: kind 1 is the wallpaper set screen's "set where" list (home screen,
 * lock screen, both), which sets the wallpaper there.
 */
public final class ItemClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind != 1) throw new IllegalStateException("no job for kind " + kind);
        WallpaperSetActivity activity = (WallpaperSetActivity) target;
        int where = which == 0 ? 1 : which == 1 ? 2 : 3;
        new SetWallpaperTask(activity, activity, where).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
