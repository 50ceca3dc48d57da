/*
 * Builds the views for one free-style outline. The constructor picks the offset table for the
 * variant, and itemCount starts at that table's length. getItem makes one view per slot index by
 * matching the selected apps against the default components. getPosition turns a slot's offsets
 * into pixels. selectedApps, defaultComponents, screenWidth, scale, layoutMode and the listeners
 * come from AbstractAppGrid. selectedApps is looped over without a null check, so setItems must
 * run before getItem.
 */
package app.freestyle.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.freestyle.util.FreeStyleAppInfo;

import app.shortcut.ShortcutInfo2;
import app.svg.LauncherUtils2;

import java.util.List;

/**
 * Places the selected apps on one of seven outlines (variant 0 to 6): a heart, a diamond, a
 * triangle, a cross, an arrow, a smile and a star. Offsets are {x, y} in eighths of the screen
 * width from the centre, as in FreeStyleAdapter2.
 */
public final class FreeStyleAdapter extends AbstractAppGrid implements LayoutAdapterApi {
    public final int variant;
    public int itemCount;
    public boolean showLabels;
    public final int[][] offsets;

    public FreeStyleAdapter(Context context, int variant) {
        super(context);
        this.variant = variant;
        // Any variant outside 0 to 5 falls to default and gets the star table; variant 9, for
        // example, draws a star.
        switch (variant) {
            case 0:
                // Slot counts per table, in case order: 12, 8, 12, 9, 9, 8 and 10.
                offsets = new int[][]{{-1, -3}, {-3, -3}, {-4, -1}, {-3, 1}, {-1, 3}, {0, 4},
                        {1, 3}, {3, 1}, {4, -1}, {3, -3}, {1, -3}, {0, -1}};
                break;
            case 1:
                offsets = new int[][]{{0, -4}, {-2, -2}, {-4, 0}, {-2, 2}, {0, 4}, {2, 2},
                        {4, 0}, {2, -2}};
                break;
            case 2:
                offsets = new int[][]{{0, -4}, {-1, -2}, {-2, 0}, {-3, 2}, {-4, 4}, {-2, 4},
                        {0, 4}, {2, 4}, {4, 4}, {3, 2}, {2, 0}, {1, -2}};
                break;
            case 3:
                offsets = new int[][]{{0, -4}, {0, -2}, {-4, 0}, {-2, 0}, {0, 0}, {2, 0}, {4, 0},
                        {0, 2}, {0, 4}};
                break;
            case 4:
                offsets = new int[][]{{0, -4}, {-2, -2}, {2, -2}, {-4, 0}, {4, 0}, {0, -2},
                        {0, 0}, {0, 2}, {0, 4}};
                break;
            case 5:
                offsets = new int[][]{{-2, -2}, {2, -2}, {-4, 1}, {-3, 3}, {-1, 4}, {1, 4},
                        {3, 3}, {4, 1}};
                break;
            default:
                offsets = new int[][]{{0, -4}, {-1, -1}, {-4, -1}, {-2, 1}, {-3, 4}, {0, 2},
                        {3, 4}, {2, 1}, {4, -1}, {1, -1}};
                break;
        }
        itemCount = offsets.length;
    }

    @Override
    public void setItems(List items) {
        this.selectedApps = items;
    }

    @Override
    public int getColumnCount() {
        return selectedIndex;
    }

    /** The pattern number that FreeStyleHelper.createView maps to this variant. */
    @Override
    public int getRowCount() {
        // The clamp maps negative variants to 4 and any above 6 to 26. Variant 3, for example,
        // gives 13.
        int[] patterns = {4, 6, 10, 13, 18, 19, 26};
        return patterns[Math.min(Math.max(variant, 0), 6)];
    }

    @Override
    public int getFirstIndex() {
        return 0;
    }

    @Override
    public void resetMode() {
        // With layoutMode 1, getItem sizes cells from the dimension resource and inflates the
        // second cell layout, instead of using screenWidth / 8.
        layoutMode = 1;
    }

    @Override
    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    /** The count never exceeds the outline's slots. */
    @Override
    public void setItemCount(int itemCount) {
        // The heart has 12 slots, so setItemCount(20) stores 12 while setItemCount(5) stores 5.
        this.itemCount = Math.min(itemCount, offsets.length);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /** An app cell for the slot's app, null when its app is not installed, else an empty slot. */
    @Override
    public View getItem(int index) {
        // In mode 0 a cell is one offset unit wide, so two slots one unit apart just touch.
        int size = layoutMode == 0 ? screenWidth / 8
                : context.getResources().getDimensionPixelSize(2131165297);
        // The first selected app whose position equals the slot decides the result. A later app
        // with the same position is never reached.
        for (Object item : selectedApps) {
            FreeStyleAppInfo info = (FreeStyleAppInfo) item;
            if (info.position != index) {
                continue;
            }
            ComponentName componentName = info.componentKey.componentName;
            // Apps are matched to shortcuts by ComponentName equality. If none matches, the method
            // returns null for this slot rather than an empty cell, so callers must handle null.
            for (Object component : defaultComponents) {
                ShortcutInfo2 shortcut = (ShortcutInfo2) component;
                if (shortcut.componentName.equals(componentName)) {
                    View view = View.inflate(context, layoutMode == 0 ? 2131558706 : 2131558707, null);
                    ((ImageView) view.findViewById(2131362781)).setImageBitmap(roundCorners(shortcut.icon));
                    TextView label = view.findViewById(2131364112);
                    if (showLabels) {
                        label.setText(shortcut.title);
                    } else {
                        label.setVisibility(View.GONE);
                    }
                    view.setOnTouchListener(touchListener);
                    // The tag carries the app's ComponentName and the id carries the slot index,
                    // so listeners can tell which app and slot were touched.
                    view.setTag(componentName);
                    view.setScaleY(scale);
                    LauncherUtils2.setupScaledView(view, scale, size, -2, clickListener);
                    view.setId(index);
                    return view;
                }
            }
            return null;
        }
        // Reached only when no selected app claims this slot. The empty cell is size by size and
        // scaled on both axes.
        View empty = View.inflate(context, 2131558703, null);
        LauncherUtils2.setupButton(size, size, empty, clickListener, index);
        empty.setScaleX(scale);
        empty.setScaleY(scale);
        return empty;
    }

    @Override
    public OffsetPoint getPosition(int index) {
        int[] off = offsets[index];
        // screenWidth / 8 is integer division, so x is truncated to whole pixels, while y is
        // shifted up half a unit. With screenWidth 1080 the unit is 135, and offset {-3, 1} gives
        // x = -405 and y = 67.
        return new OffsetPoint(screenWidth / 8 * off[0], (int) ((off[1] - 0.5f) * screenWidth / 8.0f));
    }

    @Override
    public void decorate(ImageView imageView) {
        LauncherUtils2.applyIconResource(this, imageView);
    }
}
