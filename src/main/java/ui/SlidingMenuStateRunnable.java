/*
 * Runnable holding a mode. When run with mode 0 it reads the static SlidingMenu.lastMode into a
 * local. With any other mode it returns at once.
 */
package ui;

import com.model.creative.slidingmenu.lib.SlidingMenu;

public final class SlidingMenuStateRunnable implements Runnable {
    public final int mode;

    @SuppressWarnings("all")
    public SlidingMenuStateRunnable(int i) {
        this.mode = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                int state = SlidingMenu.lastMode;
                break;
            default:
                break;
        }
    }

    private void doNothing() {
    }
}
