/*
 * Runnable that defers LauncherApplication's init step by calling its static runInitTask with the
 * captured application.
 */
package com.model.creative.launcher;

public final class ApplicationInitTask implements java.lang.Runnable {

    public final LauncherApplication outer;

    public ApplicationInitTask(LauncherApplication outer) {
        this.outer = outer;
    }

    public final void run() {
        LauncherApplication.runInitTask(outer);
    }

}
