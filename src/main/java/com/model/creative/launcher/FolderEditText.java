/*
 * EditText for a folder's name: showSoftInputFromWindow focuses it and forces the keyboard visible
 * in the given activity's window, losing focus switches that window to always-hidden, and a Back
 * key caught before the IME handles it tells the folder that editing is done.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * Specialization for EditText which forwards the back button to Folder when it closes the IME.
 */
public class FolderEditText extends EditText {

    private Folder mFolder;
    private Activity activity;

    public FolderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (!focused) {
            // Until showSoftInputFromWindow has run, activity is null and the soft-input mode is
            // left alone.
            if (activity != null)
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        }

        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    public void showSoftInputFromWindow(Activity activity) {
        this.activity = activity;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void setFolder(Folder folder) {
        mFolder = folder;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // setFolder must be called first, otherwise Back throws NullPointerException; the key
            // event still goes on to super afterwards.
            mFolder.doneEditingFolderName();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
