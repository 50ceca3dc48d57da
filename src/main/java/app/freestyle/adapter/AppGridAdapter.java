/*
 * Supplies a fixed-shape app grid: the constructor picks, by variant, how many slots there are and
 * a table of offsets per slot, and the other methods turn a slot index into either an on-screen
 * offset or a cell view. getPosition scales a slot's offset pair by an eighth of the inherited
 * screenWidth. getItem looks the slot up in selectedApps, which setItems fills, then finds the
 * matching shortcut in defaultComponents to build an icon cell, and falls back to an empty
 * placeholder. layoutMode, scale, screenWidth, context and the listeners come from the
 * AbstractAppGrid base and are read on each getItem call, so they and the item list must be set
 * before cells are built. Most methods switch on variant but repeat one body per case; variants
 * really differ only in the constructor tables, getRowCount and the base size getItem uses in
 * layoutMode 0.
 */
package app.freestyle.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.freestyle.util.FreeStyleAppInfo;

import app.click.ClickDispatcher;
import app.shortcut.ShortcutInfo2;
import app.svg.LauncherUtils2;

import java.util.List;
import com.model.creative.launcher.R;

/**
 * Implements LayoutAdapterApi over state inherited from AbstractAppGrid. The variant fixed at
 * construction selects one of seven slot layouts: constructor cases 1 to 6, plus a default shared
 * by 0 and any other value.
 */
public final class AppGridAdapter extends AbstractAppGrid implements LayoutAdapterApi {
    /**
     * Number of slots reported by getItemCount. The constructor sets it to the length of the
     * chosen offset table, but setItemCount can change it without resizing cellOffsets, so the two
     * stay in step only while the count is at most cellOffsets.length.
     */
    public int itemCount;
    /**
     * When false, getItem hides the label of occupied cells with GONE rather than leaving it
     * blank, so the label takes no space. Every constructor branch starts it false.
     */
    public boolean showLabels;
    /**
     * Chosen once at construction. Values 0 to 5 have their own switch cases in the accessors,
     * while 6 and any other value fall through to the trailing code, which in getItem behaves like
     * cases 3 to 5.
     */
    public final int variant;
    /**
     * One {x, y} pair per slot, indexed by slot position. In every constructor branch the outer
     * length equals the initial itemCount.
     */
    public final int[][] cellOffsets;

    @Override
    public int getItemCount() {
        // Each case returns the same field, so the result does not depend on variant.
        switch (variant) {
            case 0: return itemCount;
            case 1: return itemCount;
            case 2: return itemCount;
            case 3: return itemCount;
            case 4: return itemCount;
            case 5: return itemCount;
        }
        return itemCount;
    }

    @Override
    public int getColumnCount() {
        // Returns the inherited selectedIndex field as the column count, the same way for all
        // variants.
        switch (variant) {
            case 0: return selectedIndex;
            case 1: return selectedIndex;
            case 2: return selectedIndex;
            case 3: return selectedIndex;
            case 4: return selectedIndex;
            case 5: return selectedIndex;
        }
        return selectedIndex;
    }

    @Override
    public int getRowCount() {
        // The only accessor whose value differs by variant: variants 0 to 5 read entries 0, 2, 6,
        // 9, 14 and 18 of FreeStyleHelper.ITEM_IDS, and any other variant, including 6, reads
        // entry 22. The array must therefore hold at least 23 entries.
        switch (variant) {
            case 0: return FreeStyleHelper.ITEM_IDS[0];
            case 1: return FreeStyleHelper.ITEM_IDS[2];
            case 2: return FreeStyleHelper.ITEM_IDS[6];
            case 3: return FreeStyleHelper.ITEM_IDS[9];
            case 4: return FreeStyleHelper.ITEM_IDS[14];
            case 5: return FreeStyleHelper.ITEM_IDS[18];
        }
        return FreeStyleHelper.ITEM_IDS[22];
    }

    @Override
    public void setItemCount(int count) {
        // Overwrites the count without touching cellOffsets or the item list. A count larger than
        // cellOffsets.length makes getPosition throw ArrayIndexOutOfBoundsException for the extra
        // slots.
        switch (variant) {
            case 0: itemCount = count; return;
            case 1: itemCount = count; return;
            case 2: itemCount = count; return;
            case 3: itemCount = count; return;
            case 4: itemCount = count; return;
            case 5: itemCount = count; return;
        }
        itemCount = count;
    }

    @Override
    public void setShowLabels(boolean val) {
        // Takes effect only for cells built after the call, because getItem reads the flag while
        // inflating. Views already returned keep their label state.
        switch (variant) {
            case 0: showLabels = val; return;
            case 1: showLabels = val; return;
            case 2: showLabels = val; return;
            case 3: showLabels = val; return;
            case 4: showLabels = val; return;
            case 5: showLabels = val; return;
        }
        showLabels = val;
    }

    @Override
    public void setItems(List items) {
        // Stores the list reference itself as selectedApps. getItem casts its elements to
        // FreeStyleAppInfo and matches them by their position field, so a list of another element
        // type fails with ClassCastException once cells are built.
        this.selectedApps = items;
    }

    @Override
    public void decorate(ImageView imageView) {
        // Delegates entirely to LauncherUtils2.applyIconResource, passing this adapter along with
        // the view.
        LauncherUtils2.applyIconResource(this, imageView);
    }

    // Offsets are given in eighths of the host width; y is shifted up by half a step.
    @Override
    public final OffsetPoint getPosition(int position) {
        // All seven branches compute the same formula from cellOffsets, so variant matters only
        // through which table the constructor installed. position must lie between 0 and
        // cellOffsets.length - 1; any other value throws ArrayIndexOutOfBoundsException.
        switch (variant) {
            case 0: {
                int[] off = cellOffsets[position];
                // Integer division happens first, so the step is truncated before it is
                // multiplied. screenWidth 805 gives 805/8 = 100, then off[0] = 3 gives 300, not 301.
                int cx = screenWidth / 8 * off[0];
                // This line uses float math, unlike cx, and truncates toward zero at the end.
                // screenWidth 800 and off[1] = -4 gives (-4.5) * 100 = -450. off[1] = 0 gives -50.
                int cy = (int) ((off[1] - 0.5f) * screenWidth / 8.0f);
                // Worked example with the variant 1 table: slot 0 is {3, -3}, and screenWidth 800
                // gives a step of 100, so cx = 300 and cy = (int) (-3.5 * 100) = -350.
                return new OffsetPoint(cx, cy);
            }
            case 1: {
                int[] off = cellOffsets[position];
                int cx = screenWidth / 8 * off[0];
                int cy = (int) ((off[1] - 0.5f) * screenWidth / 8.0f);
                return new OffsetPoint(cx, cy);
            }
            case 2: {
                int[] off = cellOffsets[position];
                int cx = screenWidth / 8 * off[0];
                int cy = (int) ((off[1] - 0.5f) * screenWidth / 8.0f);
                return new OffsetPoint(cx, cy);
            }
            case 3: {
                int[] off = cellOffsets[position];
                int cx = screenWidth / 8 * off[0];
                int cy = (int) ((off[1] - 0.5f) * screenWidth / 8.0f);
                return new OffsetPoint(cx, cy);
            }
            case 4: {
                int[] off = cellOffsets[position];
                int cx = screenWidth / 8 * off[0];
                int cy = (int) ((off[1] - 0.5f) * screenWidth / 8.0f);
                return new OffsetPoint(cx, cy);
            }
            case 5: {
                int[] off = cellOffsets[position];
                int cx = screenWidth / 8 * off[0];
                int cy = (int) ((off[1] - 0.5f) * screenWidth / 8.0f);
                return new OffsetPoint(cx, cy);
            }
        }
        // Reached for variant 6 and any value outside 0 to 5. It reads whichever table the
        // constructor installed for that variant.
        int[] off = cellOffsets[position];
        int cx = screenWidth / 8 * off[0];
        int cy = (int) ((off[1] - 0.5f) * screenWidth / 8.0f);
        return new OffsetPoint(cx, cy);
    }

    @Override
    public void resetMode() {
        switch (variant) {
            // Every variant sets layoutMode to 1. Later getItem calls therefore take base from the
            // appIconWidth dimension and inflate item_app for occupied cells.
            case 0: layoutMode = 1; return;
            case 1: layoutMode = 1; return;
            case 2: layoutMode = 1; return;
            case 3: layoutMode = 1; return;
            case 4: layoutMode = 1; return;
            case 5: layoutMode = 1; return;
        }
        layoutMode = 1;
    }

    @Override
    public int getFirstIndex() {
        switch (variant) {
            // Slot numbering starts at zero for every variant, matching the zero-based indexing of
            // cellOffsets.
            case 0: return 0;
            case 1: return 0;
            case 2: return 0;
            case 3: return 0;
            case 4: return 0;
            case 5: return 0;
        }
        return 0;
    }

    // Builds the cell for the given slot: the assigned app's icon view, or an empty placeholder cell.
    @Override
    public View getItem(int index) {
        // Variants 0 to 2 share one body. Variants 3 to 5 and the default share another that
        // differs only in how base is chosen for layoutMode 0.
        switch (variant) {
            case 0: {
                int base;
                // base is the pixel size handed to the layout helpers below. In variants 0 to 2,
                // layoutMode 0 uses an eighth of screenWidth (800 gives 100), layoutMode 1 uses
                // the appIconWidth dimension, and any other mode uses 0.
                if (layoutMode == 0) {
                    base = screenWidth / 8;
                } else if (layoutMode == 1) {
                    base = context.getResources().getDimensionPixelSize(R.dimen.appIconWidth);
                } else {
                    base = 0;
                }

                boolean matched = false;
                ComponentName component = null;
                // Linear scan where the first app whose position equals index wins, so if two apps
                // share a position, the later one is never shown. An empty list leaves matched
                // false and yields the placeholder.
                for (FreeStyleAppInfo app : (List<FreeStyleAppInfo>) selectedApps) {
                    if (app.position == index) {
                        matched = true;
                        component = app.componentKey.componentName;
                        break;
                    }
                }

                if (matched) {
                    ShortcutInfo2 shortcutInfo = null;
                    // ComponentName.equals compares package and class names. A selected app with
                    // no such entry in defaultComponents leaves shortcutInfo null.
                    for (ShortcutInfo2 shortcut : (List<ShortcutInfo2>) defaultComponents) {
                        if (shortcut.componentName.equals(component)) {
                            shortcutInfo = shortcut;
                            break;
                        }
                    }

                    View cellView = null;
                    if (shortcutInfo != null) {
                        // Only layoutMode 0 and 1 inflate a layout here; mode 0 uses the compact
                        // item_app_smallest.
                        if (layoutMode == 0) {
                            cellView = View.inflate(context, R.layout.item_app_smallest, null);
                        } else if (layoutMode == 1) {
                            cellView = View.inflate(context, R.layout.item_app, null);
                        }

                        // findViewById returns null when the inflated layout lacks the id, so both
                        // item layouts must provide the color and title views used below.
                        ImageView iconView = cellView.findViewById(R.id.color);
                        TextView labelView = cellView.findViewById(R.id.title);
                        // The shortcut's bitmap passes through the inherited roundCorners before
                        // display. Only this occupied branch sets touchListener directly.
                        iconView.setImageBitmap(roundCorners(shortcutInfo.icon));
                        cellView.setOnTouchListener(touchListener);

                        // When labels are shown, the text comes from the shortcut's title, not
                        // from the FreeStyleAppInfo entry.
                        if (showLabels) {
                            labelView.setText(shortcutInfo.title);
                        } else {
                            labelView.setVisibility(View.GONE);
                        }
                        // The tag holds the app's ComponentName, and the view id set below holds
                        // the slot index, so each occupied cell carries both identifiers.
                        cellView.setTag(component);
                    }

                    // A selected app whose component has no matching shortcut reaches here with
                    // cellView null. Callers must therefore accept a null cell for that slot
                    // instead of a placeholder.
                    if (cellView == null) {
                        return null;
                    }

                    // Only the Y scale is set directly on occupied cells; scale is also passed to
                    // setupScaledView together with base and -2.
                    cellView.setScaleY(scale);
                    LauncherUtils2.setupScaledView(cellView, scale, base, -2, clickListener);
                    cellView.setId(index);
                    return cellView;
                }

                // Unoccupied slots get a placeholder sized base by base, with the slot index
                // passed to setupButton. Unlike occupied cells, both axes are scaled here.
                View emptyCell = View.inflate(context, R.layout.item_app_start_black, null);
                LauncherUtils2.setupButton(base, base, emptyCell, clickListener, index);
                emptyCell.setScaleX(scale);
                emptyCell.setScaleY(scale);
                return emptyCell;
            }
            case 1: {
                int base;
                if (layoutMode == 0) {
                    base = screenWidth / 8;
                } else if (layoutMode == 1) {
                    base = context.getResources().getDimensionPixelSize(R.dimen.appIconWidth);
                } else {
                    base = 0;
                }

                boolean matched = false;
                ComponentName component = null;
                for (FreeStyleAppInfo app : (List<FreeStyleAppInfo>) selectedApps) {
                    if (app.position == index) {
                        matched = true;
                        component = app.componentKey.componentName;
                        break;
                    }
                }

                if (matched) {
                    ShortcutInfo2 shortcutInfo = null;
                    for (ShortcutInfo2 shortcut : (List<ShortcutInfo2>) defaultComponents) {
                        if (shortcut.componentName.equals(component)) {
                            shortcutInfo = shortcut;
                            break;
                        }
                    }

                    View cellView = null;
                    if (shortcutInfo != null) {
                        if (layoutMode == 0) {
                            cellView = View.inflate(context, R.layout.item_app_smallest, null);
                        } else if (layoutMode == 1) {
                            cellView = View.inflate(context, R.layout.item_app, null);
                        }

                        ImageView iconView = cellView.findViewById(R.id.color);
                        TextView labelView = cellView.findViewById(R.id.title);
                        iconView.setImageBitmap(roundCorners(shortcutInfo.icon));
                        cellView.setOnTouchListener(touchListener);

                        if (showLabels) {
                            labelView.setText(shortcutInfo.title);
                        } else {
                            labelView.setVisibility(View.GONE);
                        }
                        cellView.setTag(component);
                    }

                    if (cellView == null) {
                        return null;
                    }

                    cellView.setScaleY(scale);
                    LauncherUtils2.setupScaledView(cellView, scale, base, -2, clickListener);
                    cellView.setId(index);
                    return cellView;
                }

                View emptyCell = View.inflate(context, R.layout.item_app_start_black, null);
                LauncherUtils2.setupButton(base, base, emptyCell, clickListener, index);
                emptyCell.setScaleX(scale);
                emptyCell.setScaleY(scale);
                return emptyCell;
            }
            case 2: {
                int base;
                if (layoutMode == 0) {
                    base = screenWidth / 8;
                } else if (layoutMode == 1) {
                    base = context.getResources().getDimensionPixelSize(R.dimen.appIconWidth);
                } else {
                    base = 0;
                }

                boolean matched = false;
                ComponentName component = null;
                for (FreeStyleAppInfo app : (List<FreeStyleAppInfo>) selectedApps) {
                    if (app.position == index) {
                        matched = true;
                        component = app.componentKey.componentName;
                        break;
                    }
                }

                if (matched) {
                    ShortcutInfo2 shortcutInfo = null;
                    for (ShortcutInfo2 shortcut : (List<ShortcutInfo2>) defaultComponents) {
                        if (shortcut.componentName.equals(component)) {
                            shortcutInfo = shortcut;
                            break;
                        }
                    }

                    View cellView = null;
                    if (shortcutInfo != null) {
                        if (layoutMode == 0) {
                            cellView = View.inflate(context, R.layout.item_app_smallest, null);
                        } else if (layoutMode == 1) {
                            cellView = View.inflate(context, R.layout.item_app, null);
                        }

                        ImageView iconView = cellView.findViewById(R.id.color);
                        TextView labelView = cellView.findViewById(R.id.title);
                        iconView.setImageBitmap(roundCorners(shortcutInfo.icon));
                        cellView.setOnTouchListener(touchListener);

                        if (showLabels) {
                            labelView.setText(shortcutInfo.title);
                        } else {
                            labelView.setVisibility(View.GONE);
                        }
                        cellView.setTag(component);
                    }

                    if (cellView == null) {
                        return null;
                    }

                    cellView.setScaleY(scale);
                    LauncherUtils2.setupScaledView(cellView, scale, base, -2, clickListener);
                    cellView.setId(index);
                    return cellView;
                }

                View emptyCell = View.inflate(context, R.layout.item_app_start_black, null);
                LauncherUtils2.setupButton(base, base, emptyCell, clickListener, index);
                emptyCell.setScaleX(scale);
                emptyCell.setScaleY(scale);
                return emptyCell;
            }
            case 3: {
                int base;
                // From this case on, layoutMode 0 takes base from the desktopIconWidthMin
                // dimension instead of an eighth of screenWidth. The rest of the body matches case
                // 0.
                if (layoutMode == 0) {
                    base = context.getResources().getDimensionPixelSize(R.dimen.desktopIconWidthMin);
                } else if (layoutMode == 1) {
                    base = context.getResources().getDimensionPixelSize(R.dimen.appIconWidth);
                } else {
                    base = 0;
                }

                boolean matched = false;
                ComponentName component = null;
                for (FreeStyleAppInfo app : (List<FreeStyleAppInfo>) selectedApps) {
                    if (app.position == index) {
                        matched = true;
                        component = app.componentKey.componentName;
                        break;
                    }
                }

                if (matched) {
                    ShortcutInfo2 shortcutInfo = null;
                    for (ShortcutInfo2 shortcut : (List<ShortcutInfo2>) defaultComponents) {
                        if (shortcut.componentName.equals(component)) {
                            shortcutInfo = shortcut;
                            break;
                        }
                    }

                    View cellView = null;
                    if (shortcutInfo != null) {
                        if (layoutMode == 0) {
                            cellView = View.inflate(context, R.layout.item_app_smallest, null);
                        } else if (layoutMode == 1) {
                            cellView = View.inflate(context, R.layout.item_app, null);
                        }

                        ImageView iconView = cellView.findViewById(R.id.color);
                        TextView labelView = cellView.findViewById(R.id.title);
                        iconView.setImageBitmap(roundCorners(shortcutInfo.icon));
                        cellView.setOnTouchListener(touchListener);

                        if (showLabels) {
                            labelView.setText(shortcutInfo.title);
                        } else {
                            labelView.setVisibility(View.GONE);
                        }
                        cellView.setTag(component);
                    }

                    if (cellView == null) {
                        return null;
                    }

                    cellView.setScaleY(scale);
                    LauncherUtils2.setupScaledView(cellView, scale, base, -2, clickListener);
                    cellView.setId(index);
                    return cellView;
                }

                View emptyCell = View.inflate(context, R.layout.item_app_start_black, null);
                LauncherUtils2.setupButton(base, base, emptyCell, clickListener, index);
                emptyCell.setScaleX(scale);
                emptyCell.setScaleY(scale);
                return emptyCell;
            }
            case 4: {
                int base;
                if (layoutMode == 0) {
                    base = context.getResources().getDimensionPixelSize(R.dimen.desktopIconWidthMin);
                } else if (layoutMode == 1) {
                    base = context.getResources().getDimensionPixelSize(R.dimen.appIconWidth);
                } else {
                    base = 0;
                }

                boolean matched = false;
                ComponentName component = null;
                for (FreeStyleAppInfo app : (List<FreeStyleAppInfo>) selectedApps) {
                    if (app.position == index) {
                        matched = true;
                        component = app.componentKey.componentName;
                        break;
                    }
                }

                if (matched) {
                    ShortcutInfo2 shortcutInfo = null;
                    for (ShortcutInfo2 shortcut : (List<ShortcutInfo2>) defaultComponents) {
                        if (shortcut.componentName.equals(component)) {
                            shortcutInfo = shortcut;
                            break;
                        }
                    }

                    View cellView = null;
                    if (shortcutInfo != null) {
                        if (layoutMode == 0) {
                            cellView = View.inflate(context, R.layout.item_app_smallest, null);
                        } else if (layoutMode == 1) {
                            cellView = View.inflate(context, R.layout.item_app, null);
                        }

                        ImageView iconView = cellView.findViewById(R.id.color);
                        TextView labelView = cellView.findViewById(R.id.title);
                        iconView.setImageBitmap(roundCorners(shortcutInfo.icon));
                        cellView.setOnTouchListener(touchListener);

                        if (showLabels) {
                            labelView.setText(shortcutInfo.title);
                        } else {
                            labelView.setVisibility(View.GONE);
                        }
                        cellView.setTag(component);
                    }

                    if (cellView == null) {
                        return null;
                    }

                    cellView.setScaleY(scale);
                    LauncherUtils2.setupScaledView(cellView, scale, base, -2, clickListener);
                    cellView.setId(index);
                    return cellView;
                }

                View emptyCell = View.inflate(context, R.layout.item_app_start_black, null);
                LauncherUtils2.setupButton(base, base, emptyCell, clickListener, index);
                emptyCell.setScaleX(scale);
                emptyCell.setScaleY(scale);
                return emptyCell;
            }
            case 5: {
                int base;
                if (layoutMode == 0) {
                    base = context.getResources().getDimensionPixelSize(R.dimen.desktopIconWidthMin);
                } else if (layoutMode == 1) {
                    base = context.getResources().getDimensionPixelSize(R.dimen.appIconWidth);
                } else {
                    base = 0;
                }

                boolean matched = false;
                ComponentName component = null;
                for (FreeStyleAppInfo app : (List<FreeStyleAppInfo>) selectedApps) {
                    if (app.position == index) {
                        matched = true;
                        component = app.componentKey.componentName;
                        break;
                    }
                }

                if (matched) {
                    ShortcutInfo2 shortcutInfo = null;
                    for (ShortcutInfo2 shortcut : (List<ShortcutInfo2>) defaultComponents) {
                        if (shortcut.componentName.equals(component)) {
                            shortcutInfo = shortcut;
                            break;
                        }
                    }

                    View cellView = null;
                    if (shortcutInfo != null) {
                        if (layoutMode == 0) {
                            cellView = View.inflate(context, R.layout.item_app_smallest, null);
                        } else if (layoutMode == 1) {
                            cellView = View.inflate(context, R.layout.item_app, null);
                        }

                        ImageView iconView = cellView.findViewById(R.id.color);
                        TextView labelView = cellView.findViewById(R.id.title);
                        iconView.setImageBitmap(roundCorners(shortcutInfo.icon));
                        cellView.setOnTouchListener(touchListener);

                        if (showLabels) {
                            labelView.setText(shortcutInfo.title);
                        } else {
                            labelView.setVisibility(View.GONE);
                        }
                        cellView.setTag(component);
                    }

                    if (cellView == null) {
                        return null;
                    }

                    cellView.setScaleY(scale);
                    LauncherUtils2.setupScaledView(cellView, scale, base, -2, clickListener);
                    cellView.setId(index);
                    return cellView;
                }

                View emptyCell = View.inflate(context, R.layout.item_app_start_black, null);
                LauncherUtils2.setupButton(base, base, emptyCell, clickListener, index);
                emptyCell.setScaleX(scale);
                emptyCell.setScaleY(scale);
                return emptyCell;
            }
        }

        // fallback default case
        int base;
        // Variant 6 and any value without a case land here and build cells exactly as cases 3 to 5
        // do.
        if (layoutMode == 0) {
            base = context.getResources().getDimensionPixelSize(R.dimen.desktopIconWidthMin);
        } else if (layoutMode == 1) {
            base = context.getResources().getDimensionPixelSize(R.dimen.appIconWidth);
        } else {
            base = 0;
        }

        boolean matched = false;
        ComponentName component = null;
        for (FreeStyleAppInfo app : (List<FreeStyleAppInfo>) selectedApps) {
            if (app.position == index) {
                matched = true;
                component = app.componentKey.componentName;
                break;
            }
        }

        // As in the cases above, a slot with no selected app skips the shortcut lookup and goes
        // straight to the placeholder at the end.
        if (matched) {
            ShortcutInfo2 shortcutInfo = null;
            for (ShortcutInfo2 shortcut : (List<ShortcutInfo2>) defaultComponents) {
                if (shortcut.componentName.equals(component)) {
                    shortcutInfo = shortcut;
                    break;
                }
            }

            View cellView = null;
            if (shortcutInfo != null) {
                if (layoutMode == 0) {
                    cellView = View.inflate(context, R.layout.item_app_smallest, null);
                } else if (layoutMode == 1) {
                    cellView = View.inflate(context, R.layout.item_app, null);
                }

                ImageView iconView = cellView.findViewById(R.id.color);
                TextView labelView = cellView.findViewById(R.id.title);
                iconView.setImageBitmap(roundCorners(shortcutInfo.icon));
                cellView.setOnTouchListener(touchListener);

                if (showLabels) {
                    labelView.setText(shortcutInfo.title);
                } else {
                    labelView.setVisibility(View.GONE);
                }
                cellView.setTag(component);
            }

            if (cellView == null) {
                return null;
            }

            cellView.setScaleY(scale);
            LauncherUtils2.setupScaledView(cellView, scale, base, -2, clickListener);
            cellView.setId(index);
            return cellView;
        }

        View emptyCell = View.inflate(context, R.layout.item_app_start_black, null);
        LauncherUtils2.setupButton(base, base, emptyCell, clickListener, index);
        emptyCell.setScaleX(scale);
        emptyCell.setScaleY(scale);
        return emptyCell;
    }

    /**
     * Passes ctx to the base class, then records variant. Each switch branch assigns itemCount,
     * showLabels and cellOffsets and then returns. The returns are required: cellOffsets is final,
     * so it may be assigned exactly once, and falling through to the default assignment would not
     * compile.
     */
    public AppGridAdapter(Context ctx, int variant) {
        super(ctx);
        this.variant = variant;

        // Cases 1 to 6 each install their own table. Variant 0 has no case here, so it gets the
        // default 12-slot table along with unlisted values, even though the accessors list it
        // separately.
        switch (variant) {
            case 1: {
                // itemCount is set to the number of pairs in the table below, 9 here.
                itemCount = 9;
                showLabels = false;
                // Each pair is {x, y} in eighths of the host width, measured from the centre. x =
                // 3 with screenWidth 800 gives 300 px.
                cellOffsets = new int[][]{{3, -3}, {1, -4}, {-1, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-1, 4}, {1, 4}, {3, 3}};
                return;
            }
            case 2: {
                itemCount = 12;
                showLabels = false;
                // The first six pairs equal variant 1's first six. It continues with {-3, 4},
                // three more outer slots and an inner slot at {1, 0}, giving 12 pairs to match
                // itemCount.
                cellOffsets = new int[][]{{3, -3}, {1, -4}, {-1, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-3, 4}, {-1, 4}, {1, 4}, {3, 3}, {3, 1}, {1, 0}};
                return;
            }
            case 3: {
                itemCount = 8;
                showLabels = false;
                // With screenWidth 800, slot 4 {0, 0} maps to (0, -50): x stays on the centre line
                // and the half-step shift moves y to -50.
                cellOffsets = new int[][]{{-2, -4}, {0, -4}, {2, -4}, {0, -2}, {0, 0}, {0, 2}, {-1, 4}, {-3, 4}};
                return;
            }
            case 4: {
                itemCount = 10;
                showLabels = false;
                // Ten slots in which x is only -3, -1, 1 or 3 and y runs from -4 to 4 in steps of
                // 2, so no slot sits at x 0.
                cellOffsets = new int[][]{{-1, -4}, {1, -4}, {3, -2}, {3, 0}, {3, 2}, {1, 4}, {-1, 4}, {-3, 2}, {-3, 0}, {-3, -2}};
                return;
            }
            case 5: {
                itemCount = 10;
                showLabels = false;
                // Slot 6 {3, 2} at screenWidth 800 gives cx = 100 * 3 = 300 and cy = (int) (1.5 *
                // 100) = 150.
                cellOffsets = new int[][]{{3, -4}, {1, -4}, {-1, -4}, {-3, -2}, {-1, 0}, {1, 0}, {3, 2}, {1, 4}, {-1, 4}, {-3, 4}};
                return;
            }
            case 6: {
                itemCount = 13;
                showLabels = false;
                // The only 13-slot table. Variant 6 has no case in the accessors, so getPosition
                // and getItem use their trailing default code for it.
                cellOffsets = new int[][]{{-3, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-3, 4}, {-1, 2}, {0, 0}, {1, 2}, {3, 4}, {3, 2}, {3, 0}, {3, -2}, {3, -4}};
                return;
            }
        }

        // Reached for variant 0 and every value without a case. Slot 0 {-3, 4} at screenWidth 800
        // maps to (-300, 350), and slots 10 and 11 at {-1, 0} and {1, 0} sit inside the outer ring
        // of ten.
        itemCount = 12;
        showLabels = false;
        cellOffsets = new int[][]{{-3, 4}, {-3, 2}, {-3, 0}, {-3, -2}, {-1, -4}, {1, -4}, {3, -2}, {3, 0}, {3, 2}, {3, 4}, {-1, 0}, {1, 0}};
    }
}
