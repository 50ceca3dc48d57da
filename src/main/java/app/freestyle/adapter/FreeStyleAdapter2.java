/*
 * Places app icons on a grid sized from the screen width, in one of six fixed shapes picked once
 * by layoutType, and builds the view for each grid slot. The constructor fixes the offset table
 * and the starting item count. getPosition turns a slot index into pixel offsets from that table.
 * getItem builds a slot's view from the list passed to setItems and the inherited
 * defaultComponents list. Only the constructor, getRowCount and the icon size in getItem differ by
 * layoutType; every other method acts the same for all types, while layoutMode (set to 1 by
 * resetMode) picks the inflated layout and the icon size.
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

import java.util.Iterator;
import java.util.List;

/**
 * Every method except decorate switches on layoutType. The constructor sends type 0 to its default
 * table, while the other methods treat 0 as its own case and send 5 and above to default. Apart
 * from the constructor, getRowCount and getItem, the branches hold identical code, so a change to
 * one branch must be repeated in the others.
 */
public final class FreeStyleAdapter2 extends AbstractAppGrid implements LayoutAdapterApi {
    /**
     * Set once in the constructor and never changed, so a given adapter keeps one shape and one
     * row-count value for its whole life.
     */
    public final int layoutType;
    /**
     * Starts equal to the length of gridOffsets for the chosen shape (9 to 13). setItemCount can
     * change it without touching gridOffsets.
     */
    public int itemCount;

    /**
     * Read by getItem each time a filled slot is built, so a change only affects views built after
     * it.
     */
    public boolean showLabels;
    /**
     * One {x, y} pair per slot, in grid units that getPosition scales to pixels. Most shapes use
     * steps of 2, so neighbouring icons sit two units apart.
     */
    public final int[][] gridOffsets;

    /**
     * Only the values 1 to 5 get their own table; 0, negatives and anything above 5 all fall to
     * the default branch.
     */
    public FreeStyleAdapter2(Context context, int layoutType) {
        super(context);
        this.layoutType = layoutType;
        switch (layoutType) {
            case 1:
                this.itemCount = 9;
                this.showLabels = false;
                // Type 1: a row of three at y = -4, a centre column at x = 0, and a row of three
                // at y = 4, giving 9 slots.
                this.gridOffsets = new int[][]{{-2, -4}, {0, -4}, {2, -4}, {0, -2}, {0, 0}, {0, 2}, {-2, 4}, {0, 4}, {2, 4}};
                return;
            case 2:
                this.itemCount = 13;
                this.showLabels = false;
                // Type 2: full columns at x = -3 and x = 3 joined by inner points at (-1, -2), (0,
                // 0) and (1, -2), giving 13 slots.
                this.gridOffsets = new int[][]{{-3, 4}, {-3, 2}, {-3, 0}, {-3, -2}, {-3, -4}, {-1, -2}, {0, 0}, {1, -2}, {3, -4}, {3, -2}, {3, 0}, {3, 2}, {3, 4}};
                return;
            // Type 3 assigns no showLabels value here, so the field keeps its Java default of
            // false, the same value the other cases set.
            case 3:
                this.itemCount = 12;
                // Twelve points around the square ring at x and y of plus or minus 3, listed in
                // order around the ring starting from (-3, -3).
                this.gridOffsets = new int[][]{{-3, -3}, {-1, -3}, {1, -3}, {3, -3}, {3, -1}, {3, 1}, {3, 3}, {1, 3}, {-1, 3}, {-3, 3}, {-3, 1}, {-3, -1}};
                return;
            case 4:
                this.itemCount = 10;
                this.showLabels = false;
                // Type 4: columns at x = -3 and x = 3 joined by (-1, 4) and (1, 4), giving 10
                // slots.
                this.gridOffsets = new int[][]{{-3, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-1, 4}, {1, 4}, {3, 2}, {3, 0}, {3, -2}, {3, -4}};
                return;
            case 5:
                this.itemCount = 11;
                this.showLabels = false;
                // Type 5: a top row at y = -4, a diagonal through (2, -2), (0, 0) and (-2, 2), and
                // a bottom row at y = 4, giving 11 slots.
                this.gridOffsets = new int[][]{{-3, -4}, {-1, -4}, {1, -4}, {3, -4}, {2, -2}, {0, 0}, {-2, 2}, {-3, 4}, {-1, 4}, {1, 4}, {3, 4}};
                return;
            // Reached by layoutType 0 and every value outside 1 to 5: a top row at y = -4, a left
            // column at x = -3, and a short bar at y = 0, giving 10 slots.
            default:
                this.itemCount = 10;
                this.showLabels = false;
                this.gridOffsets = new int[][]{{3, -4}, {1, -4}, {-1, -4}, {-3, -4}, {-3, -2}, {-3, 0}, {-1, 0}, {1, 0}, {-3, 2}, {-3, 4}};
                return;
        }
    }

    /**
     * Keeps a reference to the caller's list with no copy, so later edits to that list show up in
     * the next getItem call. The list must not be null by the time getItem runs, because getItem
     * calls iterator() on it.
     */
    @Override
    public final void setItems(List items) {
        switch (this.layoutType) {
            case 0: this.selectedApps = items; return;
            case 1: this.selectedApps = items; return;
            case 2: this.selectedApps = items; return;
            case 3: this.selectedApps = items; return;
            case 4: this.selectedApps = items; return;
            default: this.selectedApps = items; return;
        }
    }

    /**
     * Returns the inherited selectedIndex field for every layoutType, not a value taken from
     * gridOffsets.
     */
    @Override
    public final int getColumnCount() {
        switch (this.layoutType) {
            case 0: return this.selectedIndex;
            case 1: return this.selectedIndex;
            case 2: return this.selectedIndex;
            case 3: return this.selectedIndex;
            case 4: return this.selectedIndex;
            default: return this.selectedIndex;
        }
    }

    /**
     * Type 0 reads index 5 of FreeStyleHelper.ITEM_IDS, types 1, 2 and 4 read indexes 8, 12 and
     * 20, and type 5 or above reads index 25. Each lookup needs ITEM_IDS to hold more entries than
     * the index used.
     */
    @Override
    public final int getRowCount() {
        switch (this.layoutType) {
            case 0: return FreeStyleHelper.ITEM_IDS[5];
            case 1: return FreeStyleHelper.ITEM_IDS[8];
            case 2: return FreeStyleHelper.ITEM_IDS[12];
            // Type 3 returns this literal instead of reading ITEM_IDS.
            case 3: return 129;
            case 4: return FreeStyleHelper.ITEM_IDS[20];
            default: return FreeStyleHelper.ITEM_IDS[25];
        }
    }

    /**
     * Returns 0 for every layoutType, so slot numbering always starts at the first entry of
     * gridOffsets.
     */
    @Override
    public final int getFirstIndex() {
        switch (this.layoutType) {
            case 0: return 0;
            case 1: return 0;
            case 2: return 0;
            case 3: return 0;
            case 4: return 0;
            default: return 0;
        }
    }

    /**
     * Mode 1 makes getItem inflate its second icon layout and take the icon size from the same
     * dimension resource for every layoutType.
     */
    @Override
    public final void resetMode() {
        switch (this.layoutType) {
            case 0: this.layoutMode = 1; return;
            case 1: this.layoutMode = 1; return;
            case 2: this.layoutMode = 1; return;
            case 3: this.layoutMode = 1; return;
            case 4: this.layoutMode = 1; return;
            default: this.layoutMode = 1; return;
        }
    }

    /**
     * Views already built keep whatever label state they had; only later getItem calls see the new
     * value.
     */
    @Override
    public final void setShowLabels(boolean showLabels) {
        switch (this.layoutType) {
            case 0: this.showLabels = showLabels; return;
            case 1: this.showLabels = showLabels; return;
            case 2: this.showLabels = showLabels; return;
            case 3: this.showLabels = showLabels; return;
            case 4: this.showLabels = showLabels; return;
            default: this.showLabels = showLabels; return;
        }
    }

    /**
     * getPosition reads gridOffsets[index] with no bounds check. If the count is raised above the
     * table length and callers walk up to it, they get an ArrayIndexOutOfBoundsException.
     */
    @Override
    public final void setItemCount(int itemCount) {
        switch (this.layoutType) {
            case 0: this.itemCount = itemCount; return;
            case 1: this.itemCount = itemCount; return;
            case 2: this.itemCount = itemCount; return;
            case 3: this.itemCount = itemCount; return;
            case 4: this.itemCount = itemCount; return;
            default: this.itemCount = itemCount; return;
        }
    }

    /**
     * Builds one slot's view. It finds the first selected app whose position equals the argument,
     * then finds the first entry in defaultComponents with the same ComponentName. If both are
     * found, it returns an icon view. If an app is selected but has no match, it returns null. If
     * no app is selected there, it returns a size-by-size placeholder that is scaled on both axes.
     */
    @Override
    public final View getItem(int position) {
        switch (this.layoutType) {
            case 0: {
                int size;
                // Types 0, 2 and 3 size the icon at screenWidth / 8, the same pixel unit that
                // getPosition uses per grid step. For example, a 1080-pixel width gives 135. Mode
                // 1 uses a dimension resource, and any other mode gives 0.
                switch (this.layoutMode) {
                    case 0:
                        size = this.screenWidth / 8;
                        break;
                    case 1:
                        size = this.context.getResources().getDimensionPixelSize(2131165297);
                        break;
                    default:
                        size = 0;
                        break;
                }
                // Walks the whole list on each call, so building every slot costs the number of
                // slots times the list size.
                Iterator it = this.selectedApps.iterator();
                while (it.hasNext()) {
                    FreeStyleAppInfo appInfo = (FreeStyleAppInfo) it.next();
                    // When two entries share a position, only the first one in list order is
                    // shown.
                    if (appInfo.position == position) {
                        ComponentName componentName = appInfo.componentKey.componentName;
                        ShortcutInfo2 shortcutInfo = null;
                        // A linear search that stops at the first match. Every candidate needs a
                        // non-null componentName, because equals is called on it.
                        Iterator it2 = this.defaultComponents.iterator();
                        while (it2.hasNext()) {
                            ShortcutInfo2 candidate = (ShortcutInfo2) it2.next();
                            if (candidate.componentName.equals(componentName)) {
                                shortcutInfo = candidate;
                                break;
                            }
                        }
                        // Stays null when the selected component has no entry in
                        // defaultComponents, and that null is returned to the caller at the check
                        // below.
                        View view = null;
                        if (shortcutInfo != null) {
                            switch (this.layoutMode) {
                                case 0:
                                    view = View.inflate(this.context, 2131558706, null);
                                    break;
                                case 1:
                                    view = View.inflate(this.context, 2131558707, null);
                                    break;
                                default:
                                    view = null;
                                    break;
                            }
                            // Both icon layouts must contain these two ids, with an ImageView and
                            // a TextView behind them, or the cast or the following calls will
                            // fail.
                            ImageView imageView = (ImageView) view.findViewById(2131362781);
                            TextView textView = (TextView) view.findViewById(2131364112);
                            imageView.setImageBitmap(AbstractAppGrid.roundCorners(shortcutInfo.icon));
                            view.setOnTouchListener(this.touchListener);
                            if (this.showLabels) {
                                textView.setText(shortcutInfo.title);
                            } else {
                                // A hidden label takes no space and the icon is
                                // not pushed aside.
                                textView.setVisibility(View.GONE);
                            }
                            // The tag stores the component key, so code that holds only the view
                            // can read back which component it shows.
                            view.setTag(componentName);
                        }
                        // A selected app that is missing from defaultComponents gets no
                        // placeholder; the caller receives null for that slot.
                        if (view == null) {
                            return null;
                        }
                        // Only the Y scale is set directly here; the scale is also passed on to
                        // setupScaledView, together with the icon size and the click listener.
                        view.setScaleY(this.scale);
                        LauncherUtils2.setupScaledView(view, this.scale, size, -2, this.clickListener);
                        // Uses the grid position as the view id, in the same way the placeholder
                        // passes position to setupButton.
                        view.setId(position);
                        return view;
                    }
                }
                // Reached only when no selected app has this position, including when the list is
                // empty. The placeholder gets the click listener and the current scale on both
                // axes.
                View inflate = View.inflate(this.context, 2131558703, null);
                LauncherUtils2.setupButton(size, size, inflate, this.clickListener, position);
                inflate.setScaleX(this.scale);
                inflate.setScaleY(this.scale);
                return inflate;
            }
            // Type 1 matches type 0 except in mode 0, where the icon size comes from a dimension
            // resource instead of screenWidth / 8.
            case 1: {
                int size;
                // Types 1, 4 and 5 or above share this size choice. Mode 0 and mode 1 read two
                // different dimension resources.
                switch (this.layoutMode) {
                    case 0:
                        size = this.context.getResources().getDimensionPixelSize(2131165991);
                        break;
                    case 1:
                        size = this.context.getResources().getDimensionPixelSize(2131165297);
                        break;
                    default:
                        size = 0;
                        break;
                }
                Iterator it = this.selectedApps.iterator();
                while (it.hasNext()) {
                    FreeStyleAppInfo appInfo = (FreeStyleAppInfo) it.next();
                    if (appInfo.position == position) {
                        ComponentName componentName = appInfo.componentKey.componentName;
                        ShortcutInfo2 shortcutInfo = null;
                        Iterator it2 = this.defaultComponents.iterator();
                        while (it2.hasNext()) {
                            ShortcutInfo2 candidate = (ShortcutInfo2) it2.next();
                            if (candidate.componentName.equals(componentName)) {
                                shortcutInfo = candidate;
                                break;
                            }
                        }
                        View view = null;
                        if (shortcutInfo != null) {
                            switch (this.layoutMode) {
                                case 0:
                                    view = View.inflate(this.context, 2131558706, null);
                                    break;
                                case 1:
                                    view = View.inflate(this.context, 2131558707, null);
                                    break;
                                default:
                                    view = null;
                                    break;
                            }
                            ImageView imageView = (ImageView) view.findViewById(2131362781);
                            TextView textView = (TextView) view.findViewById(2131364112);
                            imageView.setImageBitmap(AbstractAppGrid.roundCorners(shortcutInfo.icon));
                            view.setOnTouchListener(this.touchListener);
                            if (this.showLabels) {
                                textView.setText(shortcutInfo.title);
                            } else {
                                textView.setVisibility(View.GONE);
                            }
                            view.setTag(componentName);
                        }
                        if (view == null) {
                            return null;
                        }
                        view.setScaleY(this.scale);
                        LauncherUtils2.setupScaledView(view, this.scale, size, -2, this.clickListener);
                        view.setId(position);
                        return view;
                    }
                }
                View inflate = View.inflate(this.context, 2131558703, null);
                LauncherUtils2.setupButton(size, size, inflate, this.clickListener, position);
                inflate.setScaleX(this.scale);
                inflate.setScaleY(this.scale);
                return inflate;
            }
            // Type 2 is the same as type 0, including the screenWidth / 8 icon size in mode 0.
            case 2: {
                int size;
                switch (this.layoutMode) {
                    case 0:
                        size = this.screenWidth / 8;
                        break;
                    case 1:
                        size = this.context.getResources().getDimensionPixelSize(2131165297);
                        break;
                    default:
                        size = 0;
                        break;
                }
                Iterator it = this.selectedApps.iterator();
                while (it.hasNext()) {
                    FreeStyleAppInfo appInfo = (FreeStyleAppInfo) it.next();
                    if (appInfo.position == position) {
                        ComponentName componentName = appInfo.componentKey.componentName;
                        ShortcutInfo2 shortcutInfo = null;
                        Iterator it2 = this.defaultComponents.iterator();
                        while (it2.hasNext()) {
                            ShortcutInfo2 candidate = (ShortcutInfo2) it2.next();
                            if (candidate.componentName.equals(componentName)) {
                                shortcutInfo = candidate;
                                break;
                            }
                        }
                        View view = null;
                        if (shortcutInfo != null) {
                            switch (this.layoutMode) {
                                case 0:
                                    view = View.inflate(this.context, 2131558706, null);
                                    break;
                                case 1:
                                    view = View.inflate(this.context, 2131558707, null);
                                    break;
                                default:
                                    view = null;
                                    break;
                            }
                            ImageView imageView = (ImageView) view.findViewById(2131362781);
                            TextView textView = (TextView) view.findViewById(2131364112);
                            imageView.setImageBitmap(AbstractAppGrid.roundCorners(shortcutInfo.icon));
                            view.setOnTouchListener(this.touchListener);
                            if (this.showLabels) {
                                textView.setText(shortcutInfo.title);
                            } else {
                                textView.setVisibility(View.GONE);
                            }
                            view.setTag(componentName);
                        }
                        if (view == null) {
                            return null;
                        }
                        view.setScaleY(this.scale);
                        LauncherUtils2.setupScaledView(view, this.scale, size, -2, this.clickListener);
                        view.setId(position);
                        return view;
                    }
                }
                View inflate = View.inflate(this.context, 2131558703, null);
                LauncherUtils2.setupButton(size, size, inflate, this.clickListener, position);
                inflate.setScaleX(this.scale);
                inflate.setScaleY(this.scale);
                return inflate;
            }
            // Type 3 is the same as type 0, including the screenWidth / 8 icon size in mode 0.
            case 3: {
                int size;
                switch (this.layoutMode) {
                    case 0:
                        size = this.screenWidth / 8;
                        break;
                    case 1:
                        size = this.context.getResources().getDimensionPixelSize(2131165297);
                        break;
                    default:
                        size = 0;
                        break;
                }
                Iterator it = this.selectedApps.iterator();
                while (it.hasNext()) {
                    FreeStyleAppInfo appInfo = (FreeStyleAppInfo) it.next();
                    if (appInfo.position == position) {
                        ComponentName componentName = appInfo.componentKey.componentName;
                        ShortcutInfo2 shortcutInfo = null;
                        Iterator it2 = this.defaultComponents.iterator();
                        while (it2.hasNext()) {
                            ShortcutInfo2 candidate = (ShortcutInfo2) it2.next();
                            if (candidate.componentName.equals(componentName)) {
                                shortcutInfo = candidate;
                                break;
                            }
                        }
                        View view = null;
                        if (shortcutInfo != null) {
                            switch (this.layoutMode) {
                                case 0:
                                    view = View.inflate(this.context, 2131558706, null);
                                    break;
                                case 1:
                                    view = View.inflate(this.context, 2131558707, null);
                                    break;
                                default:
                                    view = null;
                                    break;
                            }
                            ImageView imageView = (ImageView) view.findViewById(2131362781);
                            TextView textView = (TextView) view.findViewById(2131364112);
                            // Layout type 3 passes the icon bitmap through roundCorners, like
                            // every other layout type.
                            imageView.setImageBitmap(AbstractAppGrid.roundCorners(shortcutInfo.icon));
                            view.setOnTouchListener(this.touchListener);
                            if (this.showLabels) {
                                textView.setText(shortcutInfo.title);
                            } else {
                                textView.setVisibility(View.GONE);
                            }
                            view.setTag(componentName);
                        }
                        if (view == null) {
                            return null;
                        }
                        view.setScaleY(this.scale);
                        LauncherUtils2.setupScaledView(view, this.scale, size, -2, this.clickListener);
                        view.setId(position);
                        return view;
                    }
                }
                View inflate = View.inflate(this.context, 2131558703, null);
                LauncherUtils2.setupButton(size, size, inflate, this.clickListener, position);
                inflate.setScaleX(this.scale);
                inflate.setScaleY(this.scale);
                return inflate;
            }
            // Type 4 is the same as type 1, with the mode-0 icon size read from a dimension
            // resource.
            case 4: {
                int size;
                switch (this.layoutMode) {
                    case 0:
                        size = this.context.getResources().getDimensionPixelSize(2131165991);
                        break;
                    case 1:
                        size = this.context.getResources().getDimensionPixelSize(2131165297);
                        break;
                    default:
                        size = 0;
                        break;
                }
                Iterator it = this.selectedApps.iterator();
                while (it.hasNext()) {
                    FreeStyleAppInfo appInfo = (FreeStyleAppInfo) it.next();
                    if (appInfo.position == position) {
                        ComponentName componentName = appInfo.componentKey.componentName;
                        ShortcutInfo2 shortcutInfo = null;
                        Iterator it2 = this.defaultComponents.iterator();
                        while (it2.hasNext()) {
                            ShortcutInfo2 candidate = (ShortcutInfo2) it2.next();
                            if (candidate.componentName.equals(componentName)) {
                                shortcutInfo = candidate;
                                break;
                            }
                        }
                        View view = null;
                        if (shortcutInfo != null) {
                            switch (this.layoutMode) {
                                case 0:
                                    view = View.inflate(this.context, 2131558706, null);
                                    break;
                                case 1:
                                    view = View.inflate(this.context, 2131558707, null);
                                    break;
                                default:
                                    view = null;
                                    break;
                            }
                            ImageView imageView = (ImageView) view.findViewById(2131362781);
                            TextView textView = (TextView) view.findViewById(2131364112);
                            imageView.setImageBitmap(AbstractAppGrid.roundCorners(shortcutInfo.icon));
                            view.setOnTouchListener(this.touchListener);
                            if (this.showLabels) {
                                textView.setText(shortcutInfo.title);
                            } else {
                                textView.setVisibility(View.GONE);
                            }
                            view.setTag(componentName);
                        }
                        if (view == null) {
                            return null;
                        }
                        view.setScaleY(this.scale);
                        LauncherUtils2.setupScaledView(view, this.scale, size, -2, this.clickListener);
                        view.setId(position);
                        return view;
                    }
                }
                View inflate = View.inflate(this.context, 2131558703, null);
                LauncherUtils2.setupButton(size, size, inflate, this.clickListener, position);
                inflate.setScaleX(this.scale);
                inflate.setScaleY(this.scale);
                return inflate;
            }
            // Reached by type 5 and any other value outside 0 to 4, and built the same way as type
            // 1. The constructor gives type 5 its own table, so this branch pairs the type-1
            // sizing with that table.
            default: {
                int size;
                switch (this.layoutMode) {
                    case 0:
                        size = this.context.getResources().getDimensionPixelSize(2131165991);
                        break;
                    case 1:
                        size = this.context.getResources().getDimensionPixelSize(2131165297);
                        break;
                    default:
                        size = 0;
                        break;
                }
                Iterator it = this.selectedApps.iterator();
                while (it.hasNext()) {
                    FreeStyleAppInfo appInfo = (FreeStyleAppInfo) it.next();
                    if (appInfo.position == position) {
                        ComponentName componentName = appInfo.componentKey.componentName;
                        ShortcutInfo2 shortcutInfo = null;
                        Iterator it2 = this.defaultComponents.iterator();
                        while (it2.hasNext()) {
                            ShortcutInfo2 candidate = (ShortcutInfo2) it2.next();
                            if (candidate.componentName.equals(componentName)) {
                                shortcutInfo = candidate;
                                break;
                            }
                        }
                        View view = null;
                        if (shortcutInfo != null) {
                            switch (this.layoutMode) {
                                case 0:
                                    view = View.inflate(this.context, 2131558706, null);
                                    break;
                                case 1:
                                    view = View.inflate(this.context, 2131558707, null);
                                    break;
                                default:
                                    view = null;
                                    break;
                            }
                            ImageView imageView = (ImageView) view.findViewById(2131362781);
                            TextView textView = (TextView) view.findViewById(2131364112);
                            imageView.setImageBitmap(AbstractAppGrid.roundCorners(shortcutInfo.icon));
                            view.setOnTouchListener(this.touchListener);
                            if (this.showLabels) {
                                textView.setText(shortcutInfo.title);
                            } else {
                                textView.setVisibility(View.GONE);
                            }
                            view.setTag(componentName);
                        }
                        if (view == null) {
                            return null;
                        }
                        view.setScaleY(this.scale);
                        LauncherUtils2.setupScaledView(view, this.scale, size, -2, this.clickListener);
                        view.setId(position);
                        return view;
                    }
                }
                View inflate = View.inflate(this.context, 2131558703, null);
                LauncherUtils2.setupButton(size, size, inflate, this.clickListener, position);
                inflate.setScaleX(this.scale);
                inflate.setScaleY(this.scale);
                return inflate;
            }
        }
    }

    /**
     * Returns the starting table length unless setItemCount has changed it since.
     */
    @Override
    public final int getItemCount() {
        switch (this.layoutType) {
            case 0: return this.itemCount;
            case 1: return this.itemCount;
            case 2: return this.itemCount;
            case 3: return this.itemCount;
            case 4: return this.itemCount;
            default: return this.itemCount;
        }
    }

    // Grid offsets are in eighths of the screen width; the y offset is shifted up by half a step.
    @Override
    public final OffsetPoint getPosition(int index) {
        // The x offset is screenWidth / 8 in integer math, multiplied by the grid x. The y offset
        // multiplies first and divides in float, then truncates toward zero. For width 1080 and
        // pair {2, -4}: x = 135 * 2 = 270, and y = (int)(-4.5 * 1080 / 8.0) = (int)(-607.5) =
        // -607.
        int[] iArr;
        switch (this.layoutType) {
            // Every branch runs the same formula, so the only thing that varies is the table
            // picked in the constructor.
            case 0:
                iArr = this.gridOffsets[index];
                // For a width of 1081, x uses 1081 / 8 = 135 per step, but y uses 135.125 per
                // step, so the two axes can drift apart by a fraction of a pixel per unit.
                return new OffsetPoint(this.screenWidth / 8 * iArr[0], (int) ((iArr[1] - 0.5F) * this.screenWidth / 8.0F));
            case 1:
                iArr = this.gridOffsets[index];
                return new OffsetPoint(this.screenWidth / 8 * iArr[0], (int) ((iArr[1] - 0.5F) * this.screenWidth / 8.0F));
            case 2:
                iArr = this.gridOffsets[index];
                return new OffsetPoint(this.screenWidth / 8 * iArr[0], (int) ((iArr[1] - 0.5F) * this.screenWidth / 8.0F));
            case 3:
                iArr = this.gridOffsets[index];
                return new OffsetPoint(this.screenWidth / 8 * iArr[0], (int) ((iArr[1] - 0.5F) * this.screenWidth / 8.0F));
            case 4:
                iArr = this.gridOffsets[index];
                return new OffsetPoint(this.screenWidth / 8 * iArr[0], (int) ((iArr[1] - 0.5F) * this.screenWidth / 8.0F));
            default:
                iArr = this.gridOffsets[index];
                return new OffsetPoint(this.screenWidth / 8 * iArr[0], (int) ((iArr[1] - 0.5F) * this.screenWidth / 8.0F));
        }
    }

    /**
     * Passes this adapter and the target view to LauncherUtils2.applyIconResource and adds no
     * logic of its own.
     */
    @Override
    public final void decorate(ImageView imageView) {
        LauncherUtils2.applyIconResource(this, imageView);
    }
}
