package com.ironsource;

/**
 * (An R8 name; not the ad SDK.) Runs once the workspace has snapped to a folder's page after a drop
 * into a folder that was already there (FolderSnapAltTask). Kind 1 does what fz's kind 1 does with
 * the same things: the folder icon takes its cell and its row is saved.
 */
public final class gz implements Runnable {
    private final fz mSame;

    public gz(Object icon, Object cellLayout, Object workspace, Object info, Object position, int kind) {
        mSame = new fz(icon, cellLayout, workspace, info, position, kind);
    }

    @Override
    public void run() {
        mSame.run();
    }
}
