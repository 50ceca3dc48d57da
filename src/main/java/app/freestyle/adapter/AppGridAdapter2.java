/*
 * Lays out app icons at fixed offsets for one of several shapes, chosen by a variant number, and
 * builds a view for each numbered slot. getPosition turns a slot's table entry into a pixel offset
 * scaled from the inherited screenWidth. getItem finds the FreeStyleAppInfo in selectedApps whose
 * position is that slot and matches it against the ShortcutInfo2 entries in defaultComponents to
 * get an icon and title; an empty slot gets a placeholder instead. The calls share inherited
 * state: layoutMode, scale, screenWidth, context and the touch and click listeners. setItems,
 * setShowLabels, setItemCount and resetMode only change fields that later getItem, getItemCount
 * and getPosition calls read.
 */
package app.freestyle.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.shortcut.ShortcutInfo2;
import app.svg.LauncherUtils2;

import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.util.FreeStyleAppInfo;

import java.util.Iterator;
import java.util.List;

/**
 * Every interface method switches on variant. Only the constructor, getRowCount, getItem and
 * getPosition give different results per variant; in the other switches every branch runs the same
 * statement.
 */
public final class AppGridAdapter2 extends AbstractAppGrid implements LayoutAdapterApi {

    /**
     * Number of slots reported by getItemCount. The constructor sets it to the length of the
     * variant's offset table (13, 8, 12, 8, 9 or 12), but setItemCount can change it later without
     * touching positions.
     */
    public int itemCount;
    /**
     * Read each time getItem builds a view, so a view built before a change keeps its old label
     * state. Every constructor branch starts it false, so labels appear only after
     * setShowLabels(true).
     */
    public boolean showLabels;
    /**
     * Typed as Object because variant 5 stores an int[][][] of two sets of twelve {x, y} pairs,
     * while every other constructor branch stores an int[][] of {x, y} pairs. getPosition casts it
     * back and reads offset[0] as the horizontal step count and offset[1] as the vertical one.
     */
    public final Object[] positions;
    /**
     * Fixed at construction. It picks the offset table, the row-count source, the sizing and
     * matching rules in getItem, and the offset formula in getPosition.
     */
    public final int variant;

    /**
     * Variant 0 and any number without its own case share the thirteen-entry default table. Only
     * variant 5 stores the three-level array that getPosition's default branch casts to.
     */
    public AppGridAdapter2(Context context, int variant) {
        super(context);
        this.variant = variant;
        switch (variant) {
            case 1:
                itemCount = 8;
                showLabels = false;
                // Offsets count grid steps from a centre. With getPosition's formula each x step
                // is screenWidth / 8 pixels and y is shifted back by half a step, so {-3, -4}
                // becomes three steps in negative x and four and a half steps in negative y.
                positions = new int[][]{{-3, -4}, {-3, -2}, {-3, 0}, {-3, 2}, {-3, 4}, {-1, 4}, {1, 4}, {3, 4}};
                break;
            case 2:
                this.itemCount = 12;
                this.showLabels = false;
                this.positions = new int[][]{{-3, -2}, {-3, 0}, {-3, 2}, {-3, 4}, {-1, -4}, {1, -4}, {3, -4}, {3, -2}, {1, 0}, {-1, 0}, {2, 2}, {3, 4}};
                break;
            case 3:
                this.itemCount = 8;
                this.showLabels = false;
                this.positions = new int[][]{{-3, -4}, {-1, -4}, {1, -4}, {3, -4}, {0, -2}, {0, 0}, {0, 2}, {0, 4}};
                break;
            case 4:
                this.itemCount = 9;
                this.showLabels = false;
                this.positions = new int[][]{{-3, -4}, {-2, -2}, {-1, 0}, {3, -4}, {2, -2}, {1, 0}, {0, 2}, {0, -2}, {0, 4}};
                break;
            case 5:
                // getPosition reads only the first of these two sets, and its units differ from
                // the other variants. While fewer than thirteen items are shown, one x unit is
                // screenWidth / 20 and one y unit is screenWidth / 18.
                positions = new int[][][]{{{0, -6}, {4, -8}, {8, -6}, {9, -2}, {8, 2}, {4, 6}, {0, 8}, {-4, 6}, {-8, 2}, {-9, -2}, {-8, -6}, {-4, -8}}, {{6, 3}, {8, 1}, {11, 2}, {12, 4}, {11, 6}, {9, 8}, {6, 10}, {3, 8}, {1, 6}, {0, 4}, {1, 2}, {4, 1}}};
                this.itemCount = 12;
                this.showLabels = false;
                break;
            default:
                this.itemCount = 13;
                this.showLabels = false;
                // Thirteen offsets, used by variant 0 and by any variant number that has no case
                // of its own above.
                this.positions = new int[][]{{3, -4}, {1, -4}, {-1, -4}, {-3, -4}, {-3, -2}, {-3, 0}, {-1, 0}, {1, 0}, {-3, 2}, {-3, 4}, {-1, 4}, {1, 4}, {3, 4}};
                break;
        }
    }

    @Override
    public final void setItems(List list) {
        switch (variant) {
            case 0:
                this.selectedApps = list;
                break;
            case 1:
                this.selectedApps = list;
                break;
            case 2:
                this.selectedApps = list;
                break;
            case 3:
                this.selectedApps = list;
                break;
            case 4:
                this.selectedApps = list;
                break;
            default:
                this.selectedApps = list;
                break;
        }
    }

    @Override
    public final int getColumnCount() {
        switch (variant) {
            case 0:
                return selectedIndex;
            case 1:
                return selectedIndex;
            case 2:
                return selectedIndex;
            case 3:
                return selectedIndex;
            case 4:
                return selectedIndex;
            default:
                return selectedIndex;
        }
    }

    @Override
    public final int getRowCount() {
        switch (variant) {
            case 0:
                return FreeStyleHelper.ITEM_IDS[4];
            case 1:
                return FreeStyleHelper.ITEM_IDS[11];
            case 2:
                return FreeStyleHelper.ITEM_IDS[17];
            case 3:
                return FreeStyleHelper.ITEM_IDS[19];
            case 4:
                return FreeStyleHelper.ITEM_IDS[24];
            default:
                return 128;
        }
    }

    @Override
    public final int getFirstIndex() {
        switch (variant) {
            case 0:
                return 0;
            case 1:
                return 0;
            case 2:
                return 0;
            case 3:
                return 0;
            case 4:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final void resetMode() {
        switch (variant) {
            case 0:
                this.layoutMode = 1;
                break;
            case 1:
                this.layoutMode = 1;
                break;
            case 2:
                this.layoutMode = 1;
                break;
            case 3:
                this.layoutMode = 1;
                break;
            case 4:
                this.layoutMode = 1;
                break;
            default:
                this.layoutMode = 1;
                break;
        }
    }

    @Override
    public final void setShowLabels(boolean showLabels) {
        switch (variant) {
            case 0:
                this.showLabels = showLabels;
                break;
            case 1:
                this.showLabels = showLabels;
                break;
            case 2:
                this.showLabels = showLabels;
                break;
            case 3:
                this.showLabels = showLabels;
                break;
            case 4:
                this.showLabels = showLabels;
                break;
            default:
                this.showLabels = showLabels;
                break;
        }
    }

    @Override
    public final void setItemCount(int newCount) {
        switch (variant) {
            case 0:
                itemCount = newCount;
                break;
            case 1:
                itemCount = newCount;
                break;
            case 2:
                itemCount = newCount;
                break;
            case 3:
                itemCount = newCount;
                break;
            case 4:
                itemCount = newCount;
                break;
            default:
                itemCount = newCount;
                break;
        }
    }

    @Override
    public final View getItem(int i) {
        switch (variant) {
            case 0: {
                int itemSize;
                // Mode 1 reads a dimension resource. Mode 0 gives each item an eighth of the
                // screen width, the same step getPosition uses; for example, 1080 px gives 135 px.
                // Any other mode leaves itemSize at 0.
                switch (this.layoutMode) {
                    default:
                        itemSize = 0;
                        break;
                    case 1:
                        itemSize = this.context.getResources().getDimensionPixelSize(2131165297);
                        break;
                    case 0:
                        itemSize = this.screenWidth / 8;
                        break;
                }
                // Linear scan over the assigned apps. If two entries share position i, only the
                // first one found is shown.
                for (Object item : this.selectedApps) {
                    // The cast throws if the list holds anything other than FreeStyleAppInfo.
                    FreeStyleAppInfo info = (FreeStyleAppInfo) item;
                    if (info.position == i) {
                        ComponentKey componentKey = info.componentKey;
                        Iterator iterator = this.defaultComponents.iterator();
                        ShortcutInfo2 match = null;
                        // Match on both component and user
                        while (iterator.hasNext()) {
                            ShortcutInfo2 candidate = (ShortcutInfo2) iterator.next();
                            // equals is called on componentKey.user.user, so that value must be
                            // non-null. Only this variant also checks the user; the others compare
                            // the component name alone.
                            if (componentKey.componentName.equals(candidate.componentName) && componentKey.user.user.equals(candidate.userHandle)) {
                                match = candidate;
                                break;
                            }
                        }
                        View itemView;
                        // A lookup miss makes getItem return null rather than a placeholder, so
                        // callers get null for a slot that has an app assigned but no matching
                        // shortcut.
                        if (match == null) {
                            itemView = null;
                        } else {
                            // The layout mode picks one of two item layouts. Both must contain the
                            // icon and title ids looked up below, since the results are used
                            // without a null check.
                            switch (this.layoutMode) {
                                case 0:
                                    itemView = View.inflate(this.context, 2131558706, null);
                                    break;
                                case 1:
                                    itemView = View.inflate(this.context, 2131558707, null);
                                    break;
                                default:
                                    itemView = null;
                                    break;
                            }
                            ImageView iconView = (ImageView) itemView.findViewById(2131362781);
                            TextView titleView = (TextView) itemView.findViewById(2131364112);
                            // The shortcut's icon goes through roundCorners before it is set on
                            // the image view.
                            iconView.setImageBitmap(AbstractAppGrid.roundCorners(match.icon));
                            itemView.setOnTouchListener(this.touchListener);
                            if (this.showLabels) {
                                titleView.setText(match.title);
                            } else {
                                // The hidden label takes no space, so the icon is
                                // not pushed off centre by an empty text line.
                                titleView.setVisibility(View.GONE);
                            }
                            // In this variant the tag is the ComponentKey (component plus user);
                            // the other variants tag with a bare ComponentName. Code reading the
                            // tag must expect the type for the variant in use.
                            itemView.setTag(componentKey);
                        }
                        if (itemView == null) {
                            return null;
                        }
                        // Only the vertical scale is set directly here. Scale, itemSize, a height
                        // of -2 (the WRAP_CONTENT value of ViewGroup.LayoutParams) and the click
                        // listener are all passed to applyItemLayout.
                        itemView.setScaleY(this.scale);
                        LauncherUtils2.applyItemLayout(itemView, this.scale, itemSize, -2, this.clickListener);
                        // The view id is the slot index, so the slot can be recovered from the
                        // returned view with getId().
                        itemView.setId(i);
                        return itemView;
                    }
                }
                // No app assigned to this slot: show an empty placeholder
                View placeholder = View.inflate(this.context, 2131558703, null);
                // The placeholder is itemSize by itemSize, and the slot index i is passed so it
                // carries the same slot number as a filled item.
                LauncherUtils2.setupPlaceholder(itemSize, itemSize, placeholder, this.clickListener, i);
                placeholder.setScaleX(this.scale);
                // Unlike filled items in this branch, the placeholder is scaled on both axes here.
                placeholder.setScaleY(this.scale);
                return placeholder;
            }
            case 1: {
                int itemSize;
                // In this variant, mode 0 reads a dimension resource instead of using screenWidth
                // / 8 as variant 0 and the default branch do.
                switch (this.layoutMode) {
                    case 0:
                        itemSize = this.context.getResources().getDimensionPixelSize(2131165991);
                        break;
                    default:
                        itemSize = 0;
                        break;
                    case 1:
                        itemSize = this.context.getResources().getDimensionPixelSize(2131165297);
                        break;
                }
                // Same slot search as variant 0: the first app whose position equals i is used.
                for (Object item : this.selectedApps) {
                    FreeStyleAppInfo info = (FreeStyleAppInfo) item;
                    if (info.position == i) {
                        // Only the ComponentName is matched here, so the user held in the key is
                        // ignored. If the same component exists for several users, the first
                        // ShortcutInfo2 in defaultComponents wins.
                        ComponentName componentName = info.componentKey.componentName;
                        Iterator iterator = this.defaultComponents.iterator();
                        ShortcutInfo2 match = null;
                        while (iterator.hasNext()) {
                            ShortcutInfo2 candidate = (ShortcutInfo2) iterator.next();
                            if (candidate.componentName.equals(componentName)) {
                                match = candidate;
                                break;
                            }
                        }
                        View itemView;
                        if (match == null) {
                            itemView = null;
                        } else {
                            switch (this.layoutMode) {
                                case 0:
                                    itemView = View.inflate(this.context, 2131558706, null);
                                    break;
                                case 1:
                                    itemView = View.inflate(this.context, 2131558707, null);
                                    break;
                                default:
                                    itemView = null;
                                    break;
                            }
                            ImageView iconView = (ImageView) itemView.findViewById(2131362781);
                            TextView titleView = (TextView) itemView.findViewById(2131364112);
                            iconView.setImageBitmap(AbstractAppGrid.roundCorners(match.icon));
                            itemView.setOnTouchListener(this.touchListener);
                            if (this.showLabels) {
                                titleView.setText(match.title);
                            } else {
                                titleView.setVisibility(View.GONE);
                            }
                            // The tag is a ComponentName here, not the ComponentKey used by
                            // variant 0.
                            itemView.setTag(componentName);
                        }
                        if (itemView == null) {
                            return null;
                        }
                        itemView.setScaleY(this.scale);
                        LauncherUtils2.applyItemLayout(itemView, this.scale, itemSize, -2, this.clickListener);
                        itemView.setId(i);
                        return itemView;
                    }
                }
                View placeholder = View.inflate(this.context, 2131558703, null);
                LauncherUtils2.setupPlaceholder(itemSize, itemSize, placeholder, this.clickListener, i);
                placeholder.setScaleX(this.scale);
                placeholder.setScaleY(this.scale);
                return placeholder;
            }
            // Variants 2, 3 and 4 run the same steps as variant 1, including the same resource
            // sizes; their results differ only through the offset table and the row count.
            case 2: {
                int itemSize;
                switch (this.layoutMode) {
                    default:
                        itemSize = 0;
                        break;
                    case 1:
                        itemSize = this.context.getResources().getDimensionPixelSize(2131165297);
                        break;
                    case 0:
                        itemSize = this.context.getResources().getDimensionPixelSize(2131165991);
                        break;
                }
                for (Object item : this.selectedApps) {
                    FreeStyleAppInfo info = (FreeStyleAppInfo) item;
                    if (info.position == i) {
                        ComponentName componentName = info.componentKey.componentName;
                        Iterator iterator = this.defaultComponents.iterator();
                        ShortcutInfo2 match = null;
                        while (iterator.hasNext()) {
                            ShortcutInfo2 candidate = (ShortcutInfo2) iterator.next();
                            if (candidate.componentName.equals(componentName)) {
                                match = candidate;
                                break;
                            }
                        }
                        View itemView;
                        if (match == null) {
                            itemView = null;
                        } else {
                            switch (this.layoutMode) {
                                case 0:
                                    itemView = View.inflate(this.context, 2131558706, null);
                                    break;
                                case 1:
                                    itemView = View.inflate(this.context, 2131558707, null);
                                    break;
                                default:
                                    itemView = null;
                                    break;
                            }
                            ImageView iconView = (ImageView) itemView.findViewById(2131362781);
                            TextView titleView = (TextView) itemView.findViewById(2131364112);
                            iconView.setImageBitmap(AbstractAppGrid.roundCorners(match.icon));
                            itemView.setOnTouchListener(this.touchListener);
                            if (this.showLabels) {
                                titleView.setText(match.title);
                            } else {
                                titleView.setVisibility(View.GONE);
                            }
                            itemView.setTag(componentName);
                        }
                        if (itemView == null) {
                            return null;
                        }
                        itemView.setScaleY(this.scale);
                        LauncherUtils2.applyItemLayout(itemView, this.scale, itemSize, -2, this.clickListener);
                        itemView.setId(i);
                        return itemView;
                    }
                }
                View placeholder = View.inflate(this.context, 2131558703, null);
                LauncherUtils2.setupPlaceholder(itemSize, itemSize, placeholder, this.clickListener, i);
                placeholder.setScaleX(this.scale);
                placeholder.setScaleY(this.scale);
                return placeholder;
            }
            // Same steps as variants 1 and 2.
            case 3: {
                int itemSize;
                switch (this.layoutMode) {
                    default:
                        itemSize = 0;
                        break;
                    case 1:
                        itemSize = this.context.getResources().getDimensionPixelSize(2131165297);
                        break;
                    case 0:
                        itemSize = this.context.getResources().getDimensionPixelSize(2131165991);
                        break;
                }
                for (Object item : this.selectedApps) {
                    FreeStyleAppInfo info = (FreeStyleAppInfo) item;
                    if (info.position == i) {
                        ComponentName componentName = info.componentKey.componentName;
                        Iterator iterator = this.defaultComponents.iterator();
                        ShortcutInfo2 match = null;
                        while (iterator.hasNext()) {
                            ShortcutInfo2 candidate = (ShortcutInfo2) iterator.next();
                            if (candidate.componentName.equals(componentName)) {
                                match = candidate;
                                break;
                            }
                        }
                        View itemView;
                        if (match == null) {
                            itemView = null;
                        } else {
                            switch (this.layoutMode) {
                                case 0:
                                    itemView = View.inflate(this.context, 2131558706, null);
                                    break;
                                case 1:
                                    itemView = View.inflate(this.context, 2131558707, null);
                                    break;
                                default:
                                    itemView = null;
                                    break;
                            }
                            ImageView iconView = (ImageView) itemView.findViewById(2131362781);
                            TextView titleView = (TextView) itemView.findViewById(2131364112);
                            iconView.setImageBitmap(AbstractAppGrid.roundCorners(match.icon));
                            itemView.setOnTouchListener(this.touchListener);
                            if (this.showLabels) {
                                titleView.setText(match.title);
                            } else {
                                titleView.setVisibility(View.GONE);
                            }
                            itemView.setTag(componentName);
                        }
                        if (itemView == null) {
                            return null;
                        }
                        itemView.setScaleY(this.scale);
                        LauncherUtils2.applyItemLayout(itemView, this.scale, itemSize, -2, this.clickListener);
                        itemView.setId(i);
                        return itemView;
                    }
                }
                View placeholder = View.inflate(this.context, 2131558703, null);
                LauncherUtils2.setupPlaceholder(itemSize, itemSize, placeholder, this.clickListener, i);
                placeholder.setScaleX(this.scale);
                placeholder.setScaleY(this.scale);
                return placeholder;
            }
            // Same steps as variants 1 to 3.
            case 4: {
                int itemSize;
                switch (this.layoutMode) {
                    default:
                        itemSize = 0;
                        break;
                    case 1:
                        itemSize = this.context.getResources().getDimensionPixelSize(2131165297);
                        break;
                    case 0:
                        itemSize = this.context.getResources().getDimensionPixelSize(2131165991);
                        break;
                }
                for (Object item : this.selectedApps) {
                    FreeStyleAppInfo info = (FreeStyleAppInfo) item;
                    if (info.position == i) {
                        ComponentName componentName = info.componentKey.componentName;
                        Iterator iterator = this.defaultComponents.iterator();
                        ShortcutInfo2 match = null;
                        while (iterator.hasNext()) {
                            ShortcutInfo2 candidate = (ShortcutInfo2) iterator.next();
                            if (candidate.componentName.equals(componentName)) {
                                match = candidate;
                                break;
                            }
                        }
                        View itemView;
                        if (match == null) {
                            itemView = null;
                        } else {
                            switch (this.layoutMode) {
                                case 0:
                                    itemView = View.inflate(this.context, 2131558706, null);
                                    break;
                                case 1:
                                    itemView = View.inflate(this.context, 2131558707, null);
                                    break;
                                default:
                                    itemView = null;
                                    break;
                            }
                            ImageView iconView = (ImageView) itemView.findViewById(2131362781);
                            TextView titleView = (TextView) itemView.findViewById(2131364112);
                            iconView.setImageBitmap(AbstractAppGrid.roundCorners(match.icon));
                            itemView.setOnTouchListener(this.touchListener);
                            if (this.showLabels) {
                                titleView.setText(match.title);
                            } else {
                                titleView.setVisibility(View.GONE);
                            }
                            itemView.setTag(componentName);
                        }
                        if (itemView == null) {
                            return null;
                        }
                        itemView.setScaleY(this.scale);
                        LauncherUtils2.applyItemLayout(itemView, this.scale, itemSize, -2, this.clickListener);
                        itemView.setId(i);
                        return itemView;
                    }
                }
                View placeholder = View.inflate(this.context, 2131558703, null);
                LauncherUtils2.setupPlaceholder(itemSize, itemSize, placeholder, this.clickListener, i);
                placeholder.setScaleX(this.scale);
                placeholder.setScaleY(this.scale);
                return placeholder;
            }
            // Used by variant 5 and any number without a case above. Item views and placeholders
            // are set up by hand here rather than through the LauncherUtils2 helpers, and both
            // axes are scaled.
            default: {
                int itemSize;
                switch (this.layoutMode) {
                    default:
                        itemSize = 0;
                        break;
                    case 1:
                        itemSize = this.context.getResources().getDimensionPixelSize(2131165297);
                        break;
                    case 0:
                        // For example, a 1080 px screen gives 135 px per item. Mode 1 reads the
                        // same dimension resource as the other variants.
                        itemSize = this.screenWidth / 8;
                        break;
                }
                for (Object item : this.selectedApps) {
                    FreeStyleAppInfo info = (FreeStyleAppInfo) item;
                    if (info.position == i) {
                        // As in variants 1 to 4, only the ComponentName is compared and the user
                        // in the key is ignored.
                        ComponentName componentName = info.componentKey.componentName;
                        Iterator iterator = this.defaultComponents.iterator();
                        ShortcutInfo2 match = null;
                        while (iterator.hasNext()) {
                            ShortcutInfo2 candidate = (ShortcutInfo2) iterator.next();
                            if (candidate.componentName.equals(componentName)) {
                                match = candidate;
                                break;
                            }
                        }
                        View itemView;
                        if (match == null) {
                            itemView = null;
                        } else {
                            switch (this.layoutMode) {
                                case 0:
                                    itemView = View.inflate(this.context, 2131558706, null);
                                    break;
                                case 1:
                                    itemView = View.inflate(this.context, 2131558707, null);
                                    break;
                                default:
                                    itemView = null;
                                    break;
                            }
                            ImageView iconView = (ImageView) itemView.findViewById(2131362781);
                            TextView titleView = (TextView) itemView.findViewById(2131364112);
                            Bitmap bitmap = AbstractAppGrid.roundCorners(match.icon);
                            bitmap.getWidth();
                            iconView.setImageBitmap(bitmap);
                            itemView.setOnTouchListener(this.touchListener);
                            if (this.showLabels) {
                                titleView.setText(match.title);
                            } else {
                                titleView.setVisibility(View.GONE);
                            }
                            itemView.setTag(componentName);
                        }
                        // A slot whose app has no matching shortcut yields null here too, not a
                        // placeholder.
                        if (itemView == null) {
                            return null;
                        }
                        itemView.setScaleY(this.scale);
                        itemView.setScaleX(this.scale);
                        // The click listener, id and layout params are set directly. Width is
                        // itemSize and height is -2, the WRAP_CONTENT value.
                        itemView.setOnClickListener(this.clickListener);
                        itemView.setId(i);
                        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, -2));
                        return itemView;
                    }
                }
                // The inner image is shrunk to 2 by 2 px through LinearLayout params, and the
                // placeholder itself is sized itemSize square below. The id i lets the slot be
                // read back with getId().
                View placeholder = View.inflate(this.context, 2131558703, null);
                ((ImageView) placeholder.findViewById(2131362874)).setLayoutParams(new LinearLayout.LayoutParams(2, 2));
                placeholder.setOnClickListener(this.clickListener);
                placeholder.setId(i);
                placeholder.setScaleX(this.scale);
                placeholder.setScaleY(this.scale);
                placeholder.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
                return placeholder;
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (variant) {
            case 0:
                return itemCount;
            case 1:
                return itemCount;
            case 2:
                return itemCount;
            case 3:
                return itemCount;
            case 4:
                return itemCount;
            default:
                return itemCount;
        }
    }

    @Override
    public final OffsetPoint getPosition(int i) {
        switch (variant) {
            case 0: {
                int[] offset = ((int[][]) this.positions)[i];
                // x divides before multiplying, while y multiplies in float and truncates toward
                // zero. With screenWidth 1080 and {-3, -4}: x = 135 * -3 = -405, and y =
                // (int)(-4.5 * 135) = (int) -607.5 = -607.
                return new OffsetPoint((this.screenWidth / 8) * offset[0], (int) ((offset[1] - 0.5f) * this.screenWidth / 8.0f));
            }
            case 1: {
                int[] offset = ((int[][]) this.positions)[i];
                return new OffsetPoint((this.screenWidth / 8) * offset[0], (int) ((offset[1] - 0.5f) * this.screenWidth / 8.0f));
            }
            case 2: {
                int[] offset = ((int[][]) this.positions)[i];
                return new OffsetPoint((this.screenWidth / 8) * offset[0], (int) ((offset[1] - 0.5f) * this.screenWidth / 8.0f));
            }
            case 3: {
                int[] offset = ((int[][]) this.positions)[i];
                return new OffsetPoint((this.screenWidth / 8) * offset[0], (int) ((offset[1] - 0.5f) * this.screenWidth / 8.0f));
            }
            case 4: {
                int[] offset = ((int[][]) this.positions)[i];
                return new OffsetPoint((this.screenWidth / 8) * offset[0], (int) ((offset[1] - 0.5f) * this.screenWidth / 8.0f));
            }
            default: {
                // x and y start at 0, so an index that fails the guards below comes back as the
                // centre offset (0, 0).
                int y = 0;
                int x = 0;
                // The grid step depends on how many items are shown
                if (this.itemCount < 13) {
                    if (i < 13) {
                        int[] offset = ((int[][][]) this.positions)[0][i];
                        x = (offset[0] * this.screenWidth) / 20;
                        y = (offset[1] * this.screenWidth) / 18;
                    }
                } else if (i < 14) {
                    int[] offset = ((int[][][]) this.positions)[0][i];
                    x = (this.screenWidth * (offset[0] + 1)) / 14;
                    y = (this.screenWidth * (offset[1] + 1)) / 12;
                }
                return new OffsetPoint(x, y);
            }
        }
    }

    @Override
    public final void decorate(ImageView imageView) {
        LauncherUtils2.decorateImage(this, imageView);
    }
}
