package app.selector;

import com.gallery.imageselector.ImageSelectorActivity;

import java.util.ArrayList;

import app.firework.MultiTaskRunnable;
import gallery.FolderCallback;
import gallery.ImageGroup;

/**
 * Hears the image selector's folders when the media scan (ActionTask) has grouped them, keeps them
 * on the activity and shows the first one on the UI thread (MultiTaskRunnable 8).
 */
public final class FolderLoadCallback implements FolderCallback {
    public final ImageSelectorActivity activity;

    public FolderLoadCallback(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFoldersLoaded(ArrayList<ImageGroup> folders) {
        activity.folders = folders;
        activity.runOnUiThread(new MultiTaskRunnable(this, 8));
    }
}
