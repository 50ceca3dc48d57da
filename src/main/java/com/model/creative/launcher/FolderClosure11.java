/*
 * Listens to one animator and does one of two jobs, chosen by caseIndex. Case 0 tracks a Folder's
 * close animation: at start it announces the close and sets state 1, and at end it finishes the
 * close and sets state 0. Any other index drives a PageIndicator's visibility around the
 * animation. The boolean flag means something different in each job.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class FolderClosure11 extends AnimatorListenerAdapter {
    public final int caseIndex;
    final ViewGroup owner;
    /**
     * In case 0 this flag keeps the hardware layer on at the end. Otherwise it picks the
     * indicator's final visibility.
     */
    final boolean val$isUnableHardware;

    public FolderClosure11(ViewGroup owner, boolean isUnableHardware, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.val$isUnableHardware = isUnableHardware;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The owner is cast by case, so case 0 needs a Folder and every other index needs a
        // PageIndicator.
        switch (this.caseIndex) {
            case 0:
                Folder folder = (Folder) this.owner;
                Folder.onCloseComplete(folder);
                // The layer type is reset to NONE only when the flag is false. When it is true,
                // whatever layer the folder has stays on.
                if (!this.val$isUnableHardware) {
                    folder.setLayerType(View.LAYER_TYPE_NONE, null);
                }
                Folder.setState(folder, 0);
                return;
            default:
                super.onAnimationEnd(animator);
                ((PageIndicator) this.owner).setVisibility(this.val$isUnableHardware ? View.VISIBLE : View.INVISIBLE);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.caseIndex) {
            case 0:
                Folder folder = (Folder) this.owner;
                Folder.sendAccessibilityAnnouncement(folder, folder.getContext().getString(R.string.folder_closed));
                Folder.setState(folder, 1);
                return;
            default:
                super.onAnimationStart(animator);
                ((PageIndicator) this.owner).setVisibility(View.VISIBLE);
                return;
        }
    }
}
