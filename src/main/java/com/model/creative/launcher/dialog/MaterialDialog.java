/*
 * Builds its views in code: a white vertical card holding a title, a message, a content frame and
 * a right-aligned button bar, set as the content of a plain Dialog. The title, the message, each
 * button and the bar all start GONE, and each setter shows what it fills, so the dialog shows only
 * the parts a caller set. show, dismiss and isShowing pass straight to the Dialog, and getDialog
 * exposes it for further window changes.
 */
package com.model.creative.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;

/**
 * A simple card dialog: an optional title and message, an optional content view, and a row of
 * negative and positive buttons. Buttons run their listener; they do not dismiss by themselves.
 */
public class MaterialDialog {
    private final Context mContext;
    private final Dialog mDialog;
    private final LinearLayout mRoot;
    private final TextView mTitleView;
    private final TextView mMessageView;
    private final FrameLayout mContentFrame;
    private final LinearLayout mButtonBar;
    private final Button mNegativeButton;
    private final Button mPositiveButton;

    public MaterialDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        // Requested before setContentView, which the constructor calls last, because the platform
        // refuses window features once content has been added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(20);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        // Twenty dp on the top and sides and eight dp at the bottom, under the button row.
        mRoot.setPadding(pad, pad, pad, dp(8));
        mRoot.setBackgroundColor(Color.WHITE);
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setVisibility(View.GONE);
        mMessageView = new TextView(context);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mMessageView.setTextColor(0xFF444444);
        mMessageView.setPadding(0, dp(12), 0, 0);
        mMessageView.setVisibility(View.GONE);
        mContentFrame = new FrameLayout(context);
        mButtonBar = new LinearLayout(context);
        // END gravity pushes the buttons to the right in left-to-right text. The negative button
        // is added first, so it sits left of the positive one.
        mButtonBar.setGravity(Gravity.END);
        mButtonBar.setVisibility(View.GONE);
        mNegativeButton = newButton(context);
        mPositiveButton = newButton(context);
        mButtonBar.addView(mNegativeButton);
        mButtonBar.addView(mPositiveButton);
        mRoot.addView(mTitleView);
        mRoot.addView(mMessageView);
        mRoot.addView(mContentFrame, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRoot.addView(mButtonBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setContentView(mRoot);
    }

    private Button newButton(Context context) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setVisibility(View.GONE);
        return button;
    }

    private int dp(int value) {
        // Converts dp to pixels by truncation. At density 2.75, dp(20) gives 55 and dp(8) gives
        // 22.
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void setTitle(int resId) {
        // The resource id is resolved through the dialog's context at call time and passed to the
        // text overload, which also makes the title visible.
        setTitle(mContext.getString(resId));
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(View.VISIBLE);
    }

    public void setMessage(int resId) {
        setMessage(mContext.getString(resId));
    }

    public void setMessage(CharSequence message) {
        mMessageView.setText(message);
        mMessageView.setVisibility(View.VISIBLE);
    }

    public void setView(View view) {
        setContentView(view);
    }

    public void setContentView(View view) {
        // Any earlier content view is removed first, so the frame holds one view at a time.
        mContentFrame.removeAllViews();
        mContentFrame.addView(view);
    }

    public void setPositiveButton(int resId, View.OnClickListener listener) {
        setButton(mPositiveButton, mContext.getString(resId), listener);
    }

    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        setButton(mPositiveButton, text, listener);
    }

    public void setNegativeButton(int resId, View.OnClickListener listener) {
        setButton(mNegativeButton, mContext.getString(resId), listener);
    }

    public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
        setButton(mNegativeButton, text, listener);
    }

    private void setButton(Button button, CharSequence text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        // Setting either button shows the bar, while the other button stays GONE until it is set
        // too.
        mButtonBar.setVisibility(View.VISIBLE);
    }

    public Button getPositiveButton() {
        return mPositiveButton;
    }

    public Button getNegativeButton() {
        return mNegativeButton;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Registered on the Dialog itself, so it fires on every close, whether through dismiss,
        // back or a touch outside.
        mDialog.setOnDismissListener(listener);
    }

    public void setBackground(Drawable drawable) {
        mRoot.setBackground(drawable);
    }

    /** Makes the dialog window and card clear, so only the content view shows. */
    public void removeBackground() {
        mRoot.setBackground(null);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /** Click listener of views shown with this dialog; kind 1 toggles ChooseAppsLayout's switch. */
    public static final class MyOnClickListener implements View.OnClickListener {
        private final Object owner;
        private final int kind;

        public MyOnClickListener(Object owner, int kind) {
            this.owner = owner;
            this.kind = kind;
        }

        @Override
        public void onClick(View v) {
            // Only kind 1 does anything. The owner must be a View holding a
            // com.material.widget.Switch with id switch_view, and the switch is set to the
            // opposite of its field r.
            if (kind == 1) {
                com.material.widget.Switch sw = ((View) owner).findViewById(R.id.switch_view);
                sw.setChecked(!sw.r);
            }
        }
    }
}
