/*
 * A single-line, horizontally centred TextView that cuts long text with an ellipsis and meets the
 * Checkable interface, but never reports itself as checked and ignores setChecked and toggle.
 */
package com.model.creative.launcher.hide;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

final class HideAppItemLayout extends TextView implements Checkable {
    public HideAppItemLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void setChecked(boolean checked) {
    }

    @Override
    public void toggle() {
    }
}
