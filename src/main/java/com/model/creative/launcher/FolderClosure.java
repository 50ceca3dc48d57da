/*
 * Holds one owner object and casts it to a different type in each callback. The caller must pass
 * the owner type that fits the callback it registers: a Folder for onComplete(), a LauncherSetting
 * for ready(), a Launcher for the ripple callback. Any other type throws ClassCastException in the
 * cast.
 */
package com.model.creative.launcher;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import app.task.CompleteCallback;
import app.widget.RippleCompleteListener;
import com.example.search.view.RippleView;
import com.model.creative.launcher.setting.sub.CustomSwitchPreference$OnBindViewListener;

final class FolderClosure implements CompleteCallback, RippleCompleteListener, CustomSwitchPreference$OnBindViewListener {
    final KeyEvent.Callback owner;

    public FolderClosure(KeyEvent.Callback callback) {
        this.owner = callback;
    }

    @Override
    public void onComplete() {
        Folder folder = (Folder) this.owner;
        // A folder may have no drop-down view, and then nothing happens. If it has one, the view
        // toggles its own list.
        if (Folder.getDropDownView(folder) != null) {
            Folder.getDropDownView(folder).toggleDropDownList(Folder.getDropDownView(folder));
        }
    }

    @Override
    public void ready() {
        LauncherSetting.showControlCenterGuide((LauncherSetting) this.owner);
    }

    /**
     * Opens the system calendar as a VIEW intent on the calendar content URI.
     */
    @Override
    public void onComplete(RippleView view) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // Because of NEW_TASK, the calendar opens in its own task and not on top of the
            // launcher's stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri parse = Uri.parse("content://com.android.calendar/");
            intent.setDataAndType(parse, "time/epoch");
            ((Launcher) this.owner).startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
