/*
 * Handles arrow keys on a dock icon by focusing the sibling before or after it in its parent.
 */
package com.model.creative.launcher;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/** Moves the focus between the dock's icons with the arrow keys. */
final class HotseatIconKeyEventListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled, so the key-up passes on; a view whose parent is not a
        // ViewGroup is left alone.
        if (event.getAction() != KeyEvent.ACTION_DOWN || !(v.getParent() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) v.getParent();
        int index = parent.indexOfChild(v);
        int target;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_UP:
                target = index - 1;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                target = index + 1;
                break;
            default:
                return false;
        }
        // At either end nothing moves but true is still returned, so e.g. left on index 0 is
        // consumed.
        if (target >= 0 && target < parent.getChildCount()) {
            parent.getChildAt(target).requestFocus();
        }
        return true;
    }
}
