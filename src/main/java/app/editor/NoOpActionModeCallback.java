/*
 * Action mode callback whose create step returns false, which cancels the action mode before it
 * starts; the other callbacks do nothing.
 */
package app.editor;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class NoOpActionModeCallback implements ActionMode.Callback {

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning false here keeps the action mode from appearing at all.
        return false;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
    }
}
