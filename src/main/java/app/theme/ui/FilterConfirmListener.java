/*
 * Applies the choices of four FlowLayout chip groups to NewThemeTabActivity when the confirm
 * button is clicked, then dismisses the popup. Each group's label and overflowed flag, set by
 * FilterChipClickListener, decide whether the activity's selection is cleared, kept or replaced.
 * The selected indices are then turned into tag strings, the activity's adapter is refreshed, and
 * a message is sent to its filterHandler.
 */
package app.theme.ui;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.util.FlowLayout;

import java.util.ArrayList;

public final class FilterConfirmListener implements View.OnClickListener {
    public final NewThemeTabActivity activity;
    public final FlowLayout styleLayout;
    public final FlowLayout sizeLayout;
    public final FlowLayout colorLayout;
    public final FlowLayout priceLayout;
    public final PopupWindow popup;

    public FilterConfirmListener(NewThemeTabActivity activity, FlowLayout layout1, FlowLayout layout2,
                          FlowLayout layout3, FlowLayout layout4, PopupWindow popup) {
        this.activity = activity;
        this.styleLayout = layout1;
        this.sizeLayout = layout2;
        this.colorLayout = layout3;
        this.priceLayout = layout4;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        String style = styleLayout.label;
        String size = sizeLayout.label;
        String color = colorLayout.label;
        String price = priceLayout.label;

        NewThemeTabActivity act = activity;
        // Each group is handled in one of three ways: overflowed means the user deselected the
        // chip, so the filter is cleared; a null label means the group was not touched, so the
        // earlier selection stays; otherwise the label replaces it.
        if (styleLayout.overflowed) {
            act.selectedStyle = null;
        } else if (style == null) {
            act.selectedStyle = act.selectedStyle;
        } else {
            act.selectedStyle = style;
        }

        if (sizeLayout.overflowed) {
            act.selectedShape = null;
        } else if (size == null) {
            act.selectedShape = act.selectedShape;
        } else {
            act.selectedShape = size;
        }

        if (colorLayout.overflowed) {
            act.selectedColor = null;
        } else if (color == null) {
            act.selectedColor = act.selectedColor;
        } else {
            act.selectedColor = color;
        }

        if (priceLayout.overflowed) {
            act.selectedLife = null;
        } else if (price == null) {
            act.selectedLife = act.selectedLife;
        } else {
            act.selectedLife = price;
        }

        // The tag list is rebuilt from scratch on each confirm, always in the order style, shape,
        // color, life.
        act.selectedTags.clear();
        ArrayList tags = act.selectedTags;
        ArrayList list = new ArrayList<>();
        if (act.selectedStyle != null) {
            // Selections are index strings, so "2" picks styleOptions.get(2); a value outside the
            // list's range throws.
            list.add((String) act.styleOptions.get(Integer.valueOf(act.selectedStyle).intValue()));
        }
        if (act.selectedShape != null) {
            list.add((String) act.shapeOptions.get(Integer.valueOf(act.selectedShape).intValue()));
        }
        if (act.selectedColor != null) {
            list.add((String) act.colorOptions.get(Integer.valueOf(act.selectedColor).intValue()));
        }
        if (act.selectedLife != null) {
            list.add((String) act.lifeOptions.get(Integer.valueOf(act.selectedLife).intValue()));
        }
        tags.addAll(list);

        RecyclerView.Adapter adapter = act.themeAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        View er = act.emptyView;
        if (act.selectedTags.size() > 0) {
            er.setVisibility(View.VISIBLE);
        } else {
            er.setVisibility(View.GONE);
        }

        // The message comes from the global pool, and filter changes are signalled to
        // filterHandler with what set to 6.
        Message msg = Message.obtain();
        msg.what = 6;
        act.filterHandler.sendMessage(msg);

        popup.dismiss();
    }
}
