/*
 * Reacts to the folder config radio group. The swipe_open button turns the swipe-open gesture on,
 * and any other checked id turns it off. The folder preview layout is then refreshed.
 */
package app.folder;

import android.widget.RadioGroup;

import com.model.creative.launcher.R;
import com.model.creative.launcher.folder.FolderSuperConfigActivity;

public final class FolderSwipeListener implements RadioGroup.OnCheckedChangeListener {
    public final FolderSuperConfigActivity activity;

    public FolderSwipeListener(FolderSuperConfigActivity folderSuperConfigActivity) {
        this.activity = folderSuperConfigActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        boolean swipeOpen = true;

        if (checkedId != R.id.swipe_open) {
            swipeOpen = false;
        }
        this.activity.setSwipeOpenGesture(swipeOpen);
        // The layout takes the value read back from the activity's getter rather than the local
        // flag, and update() then redraws it.
        this.activity.getFolderSuperLayout().setSwiperOpen(this.activity.getSwipeOpenGesture());
        this.activity.getFolderSuperLayout().update();
    }
}
