/*
 * Listens to folder animations, with caseIndex choosing the behaviour: index 0 restores full alpha
 * and scale at the end if the folder stayed faded, index 1 draws on a hardware layer while
 * running, and every index other than 0 drops the layer at the end, shows the folder icon again
 * and posts a follow-up task on the drag layer.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FolderClosure6 extends AnimatorListenerAdapter {
	// Selects which animation end/start handling applies to the folder
	public final int caseIndex;
	final Folder folder;

	public FolderClosure6(Folder folder, int i) {
		this.caseIndex = i;
		this.folder = folder;
	}

	public final void onAnimationEnd(Animator animator) {
		switch (this.caseIndex) {
			case 0:
				super.onAnimationEnd(animator);
				// Only a folder left partly transparent is reset, and its scale is reset together
				// with its alpha.
				if (this.folder.getAlpha() < 1.0f) {
					this.folder.setAlpha(1.0f);
					this.folder.setScaleX(1.0f);
					this.folder.setScaleY(1.0f);
					return;
				}
				return;
			default:
				this.folder.setLayerType(View.LAYER_TYPE_NONE, null);
				this.folder.mFolderIcon.setVisibility(View.VISIBLE);
				if (this.folder.mLauncher.getDragLayer() != null) {
					// The follow-up is posted only while the launcher still has a drag layer.
					this.folder.mLauncher.getDragLayer().post(new DeferredLauncherTask(this, 0));
					return;
				}
				return;
		}
	}

	public void onAnimationStart(Animator animator) {
		switch (this.caseIndex) {
			case 1:
				this.folder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
				return;
			default:
				super.onAnimationStart(animator);
				return;
		}
	}
}
