/*
 * List adapter for a single-choice tab picker. Each row shows labels[i] and is checked when
 * values[i] equals the selected value given at construction.
 */
package app.theme.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.welrovan.theme.store.ThemeTabActivity;
import com.model.creative.launcher.R;

public final class ThemeTabAdapter extends BaseAdapter {
    public final ThemeTabActivity activity;
    public final int[] values;
    public final String[] labels;
    public final int selected;

    public ThemeTabAdapter(ThemeTabActivity activity, int[] values, int selected, String[] labels) {
        this.activity = activity;
        this.values = values;
        this.selected = selected;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // The row count comes from values, so labels needs at least as many entries as values for
        // getView to index it.
        return values.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and its text and check state are set again each time, so it
        // keeps nothing from its last position.
        View item = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.theme_item_2, parent, false);
        TextView title = item.findViewById(R.id.text);
        CheckedTextView type = item.findViewById(R.id.check);
        title.setText(labels[position]);
        // With values {0, 1, 2} and selected 1, only the second row is checked; repeated values
        // would check every matching row.
        boolean checked = values[position] == selected;
        type.setChecked(checked);
        return item;
    }
}
