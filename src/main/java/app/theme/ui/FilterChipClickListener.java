/*
 * Makes the chips of a FlowLayout act as a single-choice group that can also be emptied. A click
 * selects the chip at index and deselects all others, or deselects it if it was already selected.
 * The choice is left in the layout's label and overflowed fields for FilterConfirmListener to
 * read.
 */
package app.theme.ui;

import com.model.creative.launcher.R;

import android.view.View;
import android.widget.TextView;

import com.welrovan.theme.store.util.FlowLayout;

public final class FilterChipClickListener implements View.OnClickListener {
    public final FlowLayout layout;
    public final int index;

    public FilterChipClickListener(FlowLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        FlowLayout flowLayout = layout;
        flowLayout.getClass();
        int idx = index;
        // label holds the chip index as a string, such as "2", and is set back to null below when
        // the click clears the selection.
        flowLayout.label = String.valueOf(idx);

        int colorHighlight = 0;
        int colorNormal = 0;
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            // Every child must be a TextView, or this cast throws.
            TextView tv = (TextView) flowLayout.getChildAt(i);
            if (i == idx) {
                if (!tv.isSelected()) {
                    flowLayout.overflowed = false;
                    tv.setSelected(true);
                    colorHighlight = flowLayout.getResources().getColor(R.color.highlight_color);
                    tv.setTextColor(colorHighlight);
                } else {
                    // A null label together with overflowed set to true tells
                    // FilterConfirmListener that the user cleared this group.
                    flowLayout.label = null;
                    flowLayout.overflowed = true;
                    tv.setSelected(false);
                    colorNormal = flowLayout.getResources().getColor(R.color.normal_color);
                    tv.setTextColor(colorNormal);
                }
            } else {
                tv.setSelected(false);
                colorNormal = flowLayout.getResources().getColor(R.color.normal_color);
                tv.setTextColor(colorNormal);
            }
        }
    }
}
