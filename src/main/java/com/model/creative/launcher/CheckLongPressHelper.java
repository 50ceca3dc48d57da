package com.model.creative.launcher;

import android.view.View;
import android.view.ViewConfiguration;

/**
 * Starts the view's long press when a touch stays down long enough; FolderClosure7 (kind 3) is the
 * check that runs after the long-press timeout.
 */
public class CheckLongPressHelper {
    private final View mView;
    private boolean mHasPerformedLongPress;
    private FolderClosure7 mPendingCheckForLongPress;

    public CheckLongPressHelper(View v) {
        mView = v;
    }

    /** Called on touch down: the check runs after the long-press timeout. */
    public void postCheckForLongPress() {
        mHasPerformedLongPress = false;
        if (mPendingCheckForLongPress == null) {
            mPendingCheckForLongPress = new FolderClosure7(this, 3);
        }
        mView.postDelayed(mPendingCheckForLongPress, ViewConfiguration.getLongPressTimeout());
    }

    /** Called on touch up or cancel: a pending check is dropped. */
    public void cancelLongPress() {
        mHasPerformedLongPress = false;
        if (mPendingCheckForLongPress != null) {
            mView.removeCallbacks(mPendingCheckForLongPress);
            mPendingCheckForLongPress = null;
        }
    }

    public boolean hasPerformedLongPress() {
        return mHasPerformedLongPress;
    }

    public static View getView(CheckLongPressHelper helper) {
        return helper.mView;
    }

    public static boolean hasPerformedLongPress(CheckLongPressHelper helper) {
        return helper.mHasPerformedLongPress;
    }

    public static void markLongPressPerformed(CheckLongPressHelper helper) {
        helper.mHasPerformedLongPress = true;
    }
}
