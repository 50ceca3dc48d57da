package com.model.creative.launcher;

public final class RemoveViewTask implements java.lang.Runnable {

    public final CellLayout$6 outer;

    public RemoveViewTask(CellLayout$6 outer, SearchRingView view) {
        this.outer = outer;
        this.view = view;
    }

    public final SearchRingView view;

    /**
     * Removes the captured view from the owning cell layout's shortcut and widget container.
     */
    public final void run() {
        CellLayout$6 outer = this.outer;
        ((CellLayout) (outer.this$0)).mShortcutsAndWidgets.removeView(view);
    }

}
