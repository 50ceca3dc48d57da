/*
 * Builds the views and pixel offsets for one free-style widget layout, whose behavior is picked by
 * variant: 0 and any unknown value use a 13-slot table, and 1 uses a 9-slot table. The constructor
 * fixes the slot table, and setItems supplies the chosen apps. getItem then turns a slot number
 * into an app icon, found by matching the stored component against defaultComponents, or into an
 * add button when no app holds that slot. getPosition converts a table entry into pixels from
 * screenWidth, and layoutMode chooses the icon layout and size used by getItem. Apart from the
 * constructor, getRowCount and the mode-0 icon size in getItem, every switch branch runs the same
 * code.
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
import com.model.creative.launcher.R;

/**
 * Relies on the base class for context, screenWidth, scale, layoutMode, selectedApps,
 * defaultComponents and the listeners; this class decides only slot geometry and how each slot's
 * view is built.
 */
public final class FreeStyleGridAdapter2 extends AbstractAppGrid implements LayoutAdapterApi {
    /**
     * Count reported by getItemCount. It starts at the length of positions, but setItemCount may
     * set any value without resizing positions.
     */
    public int itemCount;

    /**
     * Whether getItem shows the app title; false after construction until setShowLabels changes
     * it.
     */
    public boolean showTitle;
    /**
     * Values other than 0 and 1 behave like 0 in the constructor but like 1 in getRowCount and
     * getItem.
     */
    public final int variant;
    // Item offsets from the center, in eighths of the screen width
    public final int[][] positions;

    public FreeStyleGridAdapter2(Context context, int variant) {
        super(context);
        this.variant = variant;
        // Variant 0 and the default place five slots at x = -3 with y from -4 to 4, then (-1, -2),
        // (0, 0), (1, 2), and five at x = 3 with y from 4 down to -4. Variant 1 places three at x
        // = -3, then (-2, 2), (0, 4), (2, 2), and three at x = 3.
        switch (variant) {
            case 0:
                itemCount = 13;
                showTitle = false;
                positions = new int[][]{
                        {-3, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-3, 4},
                        {-1, -2}, {0, 0}, {1, 2}, {3, 4}, {3, 2}, {3, 0}, {3, -2}, {3, -4},
                };
                break;
            case 1:
                itemCount = 9;
                showTitle = false;
                positions = new int[][]{
                        {-3, -4}, {-3, -2}, {-3, 0},
                        {-2, 2}, {0, 4}, {2, 2},
                        {3, 0}, {3, -2}, {3, -4},
                };
                break;
            default:
                itemCount = 13;
                showTitle = false;
                positions = new int[][]{
                        {-3, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-3, 4},
                        {-1, -2}, {0, 0}, {1, 2}, {3, 4}, {3, 2}, {3, 0}, {3, -2}, {3, -4},
                };
                break;
        }
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so later changes to it show up in
     * getItem; its elements must be FreeStyleAppInfo, as getItem casts them.
     */
    @Override
    public void setItems(List selectedApps) {
        switch (variant) {
            case 0:
                this.selectedApps = selectedApps;
                break;
            case 1:
                this.selectedApps = selectedApps;
                break;
            default:
                this.selectedApps = selectedApps;
                break;
        }
    }

    /**
     * Returns the inherited selectedIndex field unchanged for every variant.
     */
    @Override
    public int getColumnCount() {
        switch (variant) {
            case 0:
                return selectedIndex;
            case 1:
                return selectedIndex;
            default:
                return selectedIndex;
        }
    }

    /**
     * Reads a fixed entry of FreeStyleHelper.ITEM_IDS: index 13, which holds 114, for variant 0,
     * and index 21, which holds 122, for variant 1 and any other value.
     */
    @Override
    public int getRowCount() {
        switch (variant) {
            case 0:
                return FreeStyleHelper.ITEM_IDS[13];
            case 1:
                return FreeStyleHelper.ITEM_IDS[21];
            default:
                return FreeStyleHelper.ITEM_IDS[21];
        }
    }

    @Override
    public int getFirstIndex() {
        switch (variant) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Mode 1 makes getItem inflate app_icon_layout_2 and size icons by the app_customize_icon_size
     * dimension.
     */
    @Override
    public void resetMode() {
        switch (variant) {
            case 0:
                layoutMode = 1;
                break;
            case 1:
                layoutMode = 1;
                break;
            default:
                layoutMode = 1;
                break;
        }
    }

    @Override
    public void setShowLabels(boolean showLabels) {
        switch (variant) {
            case 0:
                this.showTitle = showLabels;
                break;
            case 1:
                this.showTitle = showLabels;
                break;
            default:
                this.showTitle = showLabels;
                break;
        }
    }

    /**
     * Changes only the reported count; positions keeps its 13 or 9 entries.
     */
    @Override
    public void setItemCount(int itemCount) {
        switch (variant) {
            case 0:
                this.itemCount = itemCount;
                break;
            case 1:
                this.itemCount = itemCount;
                break;
            default:
                this.itemCount = itemCount;
                break;
        }
    }

    /**
     * Builds the view for slot layer in three steps: it picks an icon size from layoutMode, finds
     * the selected app whose position equals layer, then finds the ShortcutInfo2 in
     * defaultComponents with the same ComponentName. A slot with no selected app gets an add
     * button. A selected app whose component is missing from defaultComponents yields null, so
     * callers must handle a null view.
     */
    @Override
    public View getItem(int layer) {
        switch (variant) {
            case 0:
                // Icon side in pixels: mode 0 uses an eighth of screenWidth here (1080 gives 135),
                // mode 1 uses the app_customize_icon_size dimension, and any other mode leaves 0.
                int length = 0;
                View itemView = null;
                int i = layoutMode;
                if (i != 0) {
                    if (i == 1) {
                        length = context.getResources().getDimensionPixelSize(R.dimen
                                .app_customize_icon_size);
                    }
                } else {
                    length = screenWidth / 8;
                }
                boolean found = false;
                ComponentName name = null;
                // The first match wins, so when two selected apps share a position only the
                // earlier one in the list is shown.
                for (FreeStyleAppInfo appInfo : (List<FreeStyleAppInfo>) selectedApps) {
                    if (appInfo.position == layer) {
                        name = appInfo.componentKey.componentName;
                        found = true;
                        break;
                    }
                }
                if (found) {
                    ShortcutInfo2 shortcutInfo = null;
                    // Only the ComponentName is compared, so package and class must both match;
                    // the user part of the stored key plays no role here.
                    for (ShortcutInfo2 ai : (List<ShortcutInfo2>) defaultComponents) {
                        if (ai.componentName.equals(name)) {
                            shortcutInfo = ai;
                            break;
                        }
                    }
                    if (shortcutInfo != null) {
                        if (layoutMode == 0) {
                            itemView = View.inflate(context, R.layout.app_icon_layout, null);
                        } else if (layoutMode == 1) {
                            itemView = View.inflate(context, R.layout.app_icon_layout_2, null);
                        }
                        ImageView icon = itemView.findViewById(R.id.app_icon);
                        TextView loadText = itemView.findViewById(R.id.app_name);
                        icon.setImageBitmap(roundCorners(shortcutInfo.icon));
                        itemView.setOnTouchListener(touchListener);
                        // With titles off, the label is set to GONE, so it takes no space under
                        // the icon.
                        if (showTitle) {
                            loadText.setText(shortcutInfo.title);
                        } else {
                            loadText.setVisibility(View.GONE);
                        }
                        itemView.setTag(name);
                    }
                    // Reached when the component has no entry in defaultComponents; null goes back
                    // with no scaling applied.
                    if (itemView == null) {
                        return itemView;
                    }
                    // Only the Y scale is set directly here; scale and length also go to
                    // setupScaledView, and the view id becomes the slot number.
                    itemView.setScaleY(scale);
                    LauncherUtils2.setupScaledView(itemView, scale, length, -2, clickListener);
                    itemView.setId(layer);
                } else {
                    // Empty slot: an add button sized length by length and scaled on both axes,
                    // with the slot number passed to setupButton.
                    itemView = View.inflate(context, R.layout.button_add, null);
                    LauncherUtils2.setupButton(length, length, itemView, clickListener, layer);
                    itemView.setScaleX(scale);
                    itemView.setScaleY(scale);
                }
                return itemView;
            case 1:
                // Same steps as variant 0, except that mode 0 takes its size from the
                // app_customize_icon_size_free_style_2 dimension instead of screenWidth / 8.
                length = 0;
                itemView = null;
                i = layoutMode;
                if (i != 0) {
                    if (i == 1) {
                        length = context.getResources().getDimensionPixelSize(R.dimen
                                .app_customize_icon_size);
                    }
                } else {
                    length = context.getResources().getDimensionPixelSize(R.dimen
                            .app_customize_icon_size_free_style_2);
                }
                found = false;
                name = null;
                for (FreeStyleAppInfo appInfo : (List<FreeStyleAppInfo>) selectedApps) {
                    if (appInfo.position == layer) {
                        name = appInfo.componentKey.componentName;
                        found = true;
                        break;
                    }
                }
                if (found) {
                    ShortcutInfo2 shortcutInfo = null;
                    for (ShortcutInfo2 ai : (List<ShortcutInfo2>) defaultComponents) {
                        if (ai.componentName.equals(name)) {
                            shortcutInfo = ai;
                            break;
                        }
                    }
                    if (shortcutInfo != null) {
                        if (layoutMode == 0) {
                            itemView = View.inflate(context, R.layout.app_icon_layout, null);
                        } else if (layoutMode == 1) {
                            itemView = View.inflate(context, R.layout.app_icon_layout_2, null);
                        }
                        ImageView icon = itemView.findViewById(R.id.app_icon);
                        TextView loadText = itemView.findViewById(R.id.app_name);
                        icon.setImageBitmap(roundCorners(shortcutInfo.icon));
                        itemView.setOnTouchListener(touchListener);
                        if (showTitle) {
                            loadText.setText(shortcutInfo.title);
                        } else {
                            loadText.setVisibility(View.GONE);
                        }
                        itemView.setTag(name);
                    }
                    if (itemView == null) {
                        return itemView;
                    }
                    itemView.setScaleY(scale);
                    LauncherUtils2.setupScaledView(itemView, scale, length, -2, clickListener);
                    itemView.setId(layer);
                } else {
                    itemView = View.inflate(context, R.layout.button_add, null);
                    LauncherUtils2.setupButton(length, length, itemView, clickListener, layer);
                    itemView.setScaleX(scale);
                    itemView.setScaleY(scale);
                }
                return itemView;
            default:
                // Any other variant builds items exactly like variant 1, although its slot table
                // is the 13-slot one from variant 0.
                length = 0;
                itemView = null;
                i = layoutMode;
                if (i != 0) {
                    if (i == 1) {
                        length = context.getResources().getDimensionPixelSize(R.dimen
                                .app_customize_icon_size);
                    }
                } else {
                    length = context.getResources().getDimensionPixelSize(R.dimen
                            .app_customize_icon_size_free_style_2);
                }
                found = false;
                name = null;
                for (FreeStyleAppInfo appInfo : (List<FreeStyleAppInfo>) selectedApps) {
                    if (appInfo.position == layer) {
                        name = appInfo.componentKey.componentName;
                        found = true;
                        break;
                    }
                }
                if (found) {
                    ShortcutInfo2 shortcutInfo = null;
                    for (ShortcutInfo2 ai : (List<ShortcutInfo2>) defaultComponents) {
                        if (ai.componentName.equals(name)) {
                            shortcutInfo = ai;
                            break;
                        }
                    }
                    if (shortcutInfo != null) {
                        if (layoutMode == 0) {
                            itemView = View.inflate(context, R.layout.app_icon_layout, null);
                        } else if (layoutMode == 1) {
                            itemView = View.inflate(context, R.layout.app_icon_layout_2, null);
                        }
                        ImageView icon = itemView.findViewById(R.id.app_icon);
                        TextView loadText = itemView.findViewById(R.id.app_name);
                        icon.setImageBitmap(roundCorners(shortcutInfo.icon));
                        itemView.setOnTouchListener(touchListener);
                        if (showTitle) {
                            loadText.setText(shortcutInfo.title);
                        } else {
                            loadText.setVisibility(View.GONE);
                        }
                        itemView.setTag(name);
                    }
                    if (itemView == null) {
                        return itemView;
                    }
                    itemView.setScaleY(scale);
                    LauncherUtils2.setupScaledView(itemView, scale, length, -2, clickListener);
                    itemView.setId(layer);
                } else {
                    itemView = View.inflate(context, R.layout.button_add, null);
                    LauncherUtils2.setupButton(length, length, itemView, clickListener, layer);
                    itemView.setScaleX(scale);
                    itemView.setScaleY(scale);
                }
                return itemView;
        }
    }

    /**
     * Follows setItemCount, so it can differ from positions.length.
     */
    @Override
    public int getItemCount() {
        switch (variant) {
            case 0:
                return itemCount;
            case 1:
                return itemCount;
            default:
                return itemCount;
        }
    }

    /**
     * x is (screenWidth / 8) times the table x, with the integer division done first; y is (table
     * y - 0.5) eighths of the width, truncated toward zero. With screenWidth 1080 and entry {-3,
     * -4}, x = 135 * -3 = -405 and y = (int) (-4.5 * 135) = (int) -607.5 = -607. An index of
     * positions.length or more throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public OffsetPoint getPosition(int i) {
        switch (variant) {
            case 0:
                int[] pos = positions[i];
                int screenSize = screenWidth;
                return new OffsetPoint(screenSize / 8 * pos[0],
                        (int) ((pos[1] - 0.5f) * screenSize / 8.0f));
            case 1:
                pos = positions[i];
                screenSize = screenWidth;
                return new OffsetPoint(screenSize / 8 * pos[0],
                        (int) ((pos[1] - 0.5f) * screenSize / 8.0f));
            default:
                pos = positions[i];
                screenSize = screenWidth;
                return new OffsetPoint(screenSize / 8 * pos[0],
                        (int) ((pos[1] - 0.5f) * screenSize / 8.0f));
        }
    }

    /**
     * Every variant hands this adapter and the image view to LauncherUtils2.applyIconResource.
     */
    @Override
    public void decorate(ImageView imageView) {
        switch (variant) {
            case 0:
                LauncherUtils2.applyIconResource(this, imageView);
                break;
            case 1:
                LauncherUtils2.applyIconResource(this, imageView);
                break;
            default:
                LauncherUtils2.applyIconResource(this, imageView);
                break;
        }
    }
}
