/*
 * One tab of the theme store strip: a FrameLayout that inflates its layout into itself and shows
 * the title in the store_tab_title TextView. getId returns the tab position passed to the first
 * constructor instead of a view id. setSelected swaps the title colour and size, 16dp when
 * selected and 15dp otherwise.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ThemeTabItem extends FrameLayout {
    public final Context context;
    public int tabId;
    public String title;
    public TextView titleView;

    public ThemeTabItem(Context context, int tabId, String title) {
        super(context);
        this.context = context;
        this.tabId = tabId;
        this.title = title;
        inflateViews();
    }

    public final void inflateViews() {
        // Attaches the inflated layout to this view so titleView can be looked up right after
        // inflating.
        LayoutInflater.from(context).inflate(2131559093, this, true);
        titleView = findViewById(R.id.store_tab_title);
        titleView.setText(title);
    }


    /**
     * Tabs inflated from layout XML have no title, so their text is set from a null title and
     * tabId stays 0.
     */
    public ThemeTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateViews();
    }

    public ThemeTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateViews();
    }

    @Override
    public final int getId() {
        return this.tabId;
    }

    @Override
    public final void setSelected(boolean selected) {
        if (selected) {
            final int selectedTextColor =
                  getResources().getColor(2131100766);
            titleView.setTextColor(selectedTextColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        } else{
            titleView.setTextColor(0xff333333);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        }
    }
}
