package app.selector;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import app.click.ClickListener;
import ui.SetWallpaperTask;

import com.liveeffectlib.video.CustomVideoSelectorActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;

// Handles a dialog click depending on the captured constructor `type`:
//   - type 0: cancels the dialog and opens the system App Info screen for this app
//   - type 1: starts SetWallpaperTask with the picked option (index 0 -> 1, index 1 -> 2, else 3)
//   - other types: runs the target AsyncTask with the picked option mapped the same way
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Option index 0 maps to 1, index 1 to 2, and any other index stays 3.
        int where = 3;  // used when neither of the first two options is picked
        switch (this.type) {
            case 1: {
                if (which == 0) {
                    where = 1;
                } else if (which == 1) {
                    where = 2;
                }
                // In type 1 the target must be a ClickListener whose own target is a
                // WallpaperCropperActivity, or the casts throw.
                ClickListener callback = (ClickListener) this.target;
                WallpaperCropperActivity activity = (WallpaperCropperActivity) callback.target;
                // Runs on the thread pool so it is not queued behind other tasks on the serial
                // executor.
                new SetWallpaperTask(activity, activity, where).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }
            case 0: {
                // The dialog is cancelled before leaving for App Info.
                dialog.cancel();
                CustomVideoSelectorActivity activity = (CustomVideoSelectorActivity) this.target;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
                // Set after starting Settings so the activity can tell, when it resumes, that the
                // user went there.
                activity.openedSettings = true;
                return;
            }
            default: {
                // Any type other than 0 or 1 needs an AsyncTask target taking Integer parameters.
                if (which == 0) {
                    where = 1;
                } else if (which == 1) {
                    where = 2;
                }
                Integer[] params = {where};
                ((AsyncTask) this.target).execute(params);
                return;
            }
        }
    }
}
