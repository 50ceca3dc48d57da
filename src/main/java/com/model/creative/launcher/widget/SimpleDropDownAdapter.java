/*
 * Builds each drop-down row from the platform's one-line list item: the item's title as its text
 * and its icon drawn before the text.
 */
package com.model.creative.launcher.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** The rows of a {@link SimpleSpinner}'s drop-down list: an icon and a title each. */
public class SimpleDropDownAdapter extends ArrayAdapter<SimpleDropDownAdapter.DropDownItem> {

    /** One row; {@link #id} tells the listener which row was picked. */
    public static class DropDownItem {
        public final int id;
        public final String title;
        public final int iconRes;

        public DropDownItem(int id, String title, int iconRes) {
            this.id = id;
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    public SimpleDropDownAdapter(Context context, List<DropDownItem> items) {
        // The root of `simple_list_item_1` is a `TextView`, and the cast in `getView` relies on
        // that.
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass reuses `convertView` when given one and fills in the item's `toString()`;
        // the next lines replace that text with the title.
        TextView view = (TextView) super.getView(position, convertView, parent);
        DropDownItem item = getItem(position);
        view.setText(item.title);
        // The icon goes on the start side (left in left-to-right layouts, right in right-to-left),
        // and zeros clear the other three sides. An `iconRes` of 0 leaves the row with no icon.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        // 8 dp in pixels, truncated: density 2.0 gives 16 px, and density 0.75 gives 6 px.
        view.setCompoundDrawablePadding((int) (8 * view.getResources().getDisplayMetrics().density));
        return view;
    }
}
