/*
 * Shows a dialog centred on screen, styled with CustomAlertDialog and using a fixed shell layout.
 * setView makes the shell's container visible and places the caller's view inside it. The dialog
 * closes itself as soon as its window loses focus.
 */
package com.model.creative.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.model.creative.launcher.R;

public final class CustomAlertDialog extends Dialog {

    private View mContentView;

    final Context mContext;

    public CustomAlertDialog(Context context) {
        super(context, R.style.CustomAlertDialog);
        mContext = context;
        setContentView(R.layout.custom_alert_dialog_layout);
        // The gravity is changed on the window's attribute object in place, before the dialog is
        // shown.
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    public final void setView(ViewGroup contentView) {
        FrameLayout container = (FrameLayout) findViewById(R.id.container);
        container.setVisibility(View.VISIBLE);
        // Each call adds one more child, so calling setView twice stacks both views in the
        // container.
        container.addView(contentView);

        mContentView = contentView;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus, for example to another window, dismisses the dialog instead of leaving it
        // open behind.
        if (!hasFocus) {
            dismiss();
        }
    }

}
