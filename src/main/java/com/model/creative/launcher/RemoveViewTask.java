package com.model.creative.launcher;

public final class RemoveViewTask implements java.lang.Runnable {

    /** The cell layout that holds the view (the search ring it showed). */
    public final CellLayout outer;

    public RemoveViewTask(CellLayout outer, android.view.View view) {
        this.outer = outer;
        this.view = view;
    }

    public final android.view.View view;

    /**
     * Removes the captured view from the owning cell layout's shortcut and widget container.
     */
    public final void run() {
        CellLayout outer = this.outer;
        outer.mShortcutsAndWidgets.removeView(view);
    }

}
