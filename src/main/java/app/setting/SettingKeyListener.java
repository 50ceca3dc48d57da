/*
 * Dialog key listener that returns false for every key, so each key event goes on to the dialog's
 * default handling.
 */
package app.setting;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.model.creative.launcher.setting.pref.LibrarySettingActivity;

public final class SettingKeyListener implements DialogInterface.OnKeyListener {
    @Override        
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        int mode = LibrarySettingActivity.DEFAULT_MODE;
        return false;
    }
}
