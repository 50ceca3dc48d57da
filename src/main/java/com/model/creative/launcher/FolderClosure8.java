/*
 * Runnable run with a mode: mode 0 clears the layer type on the folder's paged view, and any other
 * mode calls completeRunnable(false) on the folder.
 */
package com.model.creative.launcher;

import android.view.View;

final class FolderClosure8 implements Runnable {
    public final int mode;
    final Folder target;

    public FolderClosure8(Folder target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                target.mFolderPagedView.setLayerType(View.LAYER_TYPE_NONE, null);
                return;
        }
        target.completeRunnable(false);
    }
}
