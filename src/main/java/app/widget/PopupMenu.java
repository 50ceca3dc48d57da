/*
 * Builds a vertical white column of text rows, each with an icon at its start, inside a focusable
 * PopupWindow. It is shown at the bottom-left corner of the anchor rectangle in the given view's
 * window. Rows are added with addItem before show, and a tapped row dismisses the window before
 * reporting its id.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small popup of rows (icon and label) shown under a view's rectangle; a tapped row closes the
 * popup and hands its id to the listener.
 */
public final class PopupMenu {
    /** Hears which row was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    public final Context context;
    public final Rect anchor;
    public final View view;
    public final OnItemClickListener listener;
    public final LinearLayout content;
    public final PopupWindow window;

    public PopupMenu(Context context, Rect anchor, View view, OnItemClickListener listener) {
        this.context = context;
        // Copied so later changes to the caller's Rect do not move the popup.
        this.anchor = new Rect(anchor);
        this.view = view;
        this.listener = listener;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Focusable, together with the transparent background and outside touches on the next
        // lines, lets a tap outside the content close the popup.
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
    }

    public void addItem(final int id, int iconRes, int textRes) {
        TextView row = new TextView(context);
        // 12 dp in pixels; at density 3 this is 36 px on three sides and 72 px at the end.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad * 2, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(pad);
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        row.setText(textRes);
        row.setTextColor(Color.BLACK);
        row.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onItemClick(id);
            }
        });
        content.addView(row);
    }

    public void show() {
        // anchor.left and anchor.bottom are offsets from the window's top-start corner, so the
        // popup's corner lands under the rectangle's bottom-left.
        window.showAtLocation(view, Gravity.TOP | Gravity.START, anchor.left, anchor.bottom);
    }

    public void dismiss() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
