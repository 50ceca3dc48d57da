package com.model.creative.launcher;

import android.view.KeyEvent;
import android.view.View;

/** Arrow keys move the focus between the icons of a paged panel. */
public final class FocusHelper {

    private FocusHelper() {
    }

    /** Moves the focus for an arrow key; other keys are left to the view. */
    public static boolean handleAppsCustomizeKeyEvent(View v, int keyCode, KeyEvent e) {
        int direction;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT: direction = View.FOCUS_LEFT; break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: direction = View.FOCUS_RIGHT; break;
            case KeyEvent.KEYCODE_DPAD_UP: direction = View.FOCUS_UP; break;
            case KeyEvent.KEYCODE_DPAD_DOWN: direction = View.FOCUS_DOWN; break;
            default: return false;
        }
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            View next = v.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        return true;
    }
}
