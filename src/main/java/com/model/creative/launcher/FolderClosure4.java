/*
 * Supplies an action mode callback that declines every step: onCreateActionMode returns false,
 * which stops the action mode from starting, so its menu never appears.
 */
package com.model.creative.launcher;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

final class FolderClosure4 implements ActionMode.Callback {
	public FolderClosure4() {
	}

	public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
		return false;
	}

	public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
		return false;
	}

	public final void onDestroyActionMode(ActionMode actionMode) {
	}

	public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
		return false;
	}
}
