/*
 * Runs one of four launcher actions on a given Launcher, chosen by caseIndex when the Runnable was
 * built. The actions are: switch a drag in progress into spring-loaded mode, bind common items,
 * post more work to the UI thread, and open the settings chooser.
 */
package com.model.creative.launcher;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

final class FolderClosure13 implements Runnable {
    public final int caseIndex;
    final Launcher val$launcher;

    public FolderClosure13(Launcher launcher, int i) {
        this.caseIndex = i;
        this.val$launcher = launcher;
    }

    @Override
    public final void run() {
        Launcher launcher = this.val$launcher;
        switch (this.caseIndex) {
            case 0:
                // The check happens when the runnable runs, not when it was posted. A drag that
                // has already ended by then leaves the launcher as it is.
                if (launcher.getDragController().isDragging()) {
                    launcher.enterSpringLoadedDragMode();
                    launcher.closeOpenFolder();
                    return;
                }
                return;
            case 1:
                // Common items are bound first, then the application verifier runs.
                launcher.bindCommonItems(LauncherProvider.mCommonFavorite);
                Launcher.getApplicationVerifier(launcher).verityApplication();
                return;
            case 2:
                launcher.runOnUiThread(new HotseatClosure(this, 6));
                return;
            default:
                // Case 3 and any other index blur the workspace, then start the settings chooser
                // for a result.
                launcher.addBlurWorkspace(0);
                Intent intent = new Intent(this.val$launcher, SettingChooseActivity.class);
                BitmapDrawable sBackgroundIconBelow = Launcher.sBackgroundIconBelow;
                launcher.startActivityForResult(intent, 616);
                return;
        }
    }
}
