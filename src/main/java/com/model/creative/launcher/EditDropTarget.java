/*
 * A drop target button that, when an app or shortcut is dropped on it, opens an editor for that
 * item's title and icon instead of taking the drop. onFinishInflate must run first, because it
 * captures the original text colour, the hover colour and the edit drawable that the drag
 * callbacks use later. onDragStart shows the button and marks it active only for drags from
 * AppsCustomizePagedView. onDragEnter and onDragExit toggle the selected look, and onDragEnd
 * clears the active flag.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.welrovan.editlib.EditInfoActivity;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.launcher.util.MainThreadInitializedObject;

public class EditDropTarget extends ButtonDropTarget {
    /**
     * Placed at the start of the button on each drag start; stays null if loading it throws during
     * inflation.
     */
    private Drawable mEditDrawable;
    /**
     * Restored at drag start, and on exit when no drop completed.
     */
    private ColorStateList mOriginalTextColor;

    public EditDropTarget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public final boolean acceptDrop(DragObject d) {
        Bitmap defaultBitmap = null;
        boolean deferred = false;
        // Other payloads skip the editor but still reach the cleanup flag and the false return.
        if ((d.dragInfo instanceof AppInfo) || (d.dragInfo instanceof ShortcutInfo)) {
            ItemInfo itemInfo = (ItemInfo) d.dragInfo;
            Bitmap defaultIconBitmap;
            ComponentName componentName;
            MainThreadInitializedObject<LauncherAppState> holder = LauncherAppState.INSTANCE;
            if (d.dragInfo instanceof AppInfo) {
                AppInfo appInfo = (AppInfo) d.dragInfo;
                defaultIconBitmap = appInfo.iconBitmap;
                componentName = appInfo.componentName;
            } else {
                defaultIconBitmap = ((ShortcutInfo) d.dragInfo).getIcon(holder.getNoCreate().getIconCache());
                componentName = ((ShortcutInfo) d.dragInfo).intent.getComponent();
            }
            Bitmap icon = null;
            // A failed themed-icon lookup is logged and treated as no themed icon, so the item's
            // own bitmap is used.
            try {
                icon = holder.getNoCreate().getIconCache().getThemeIconFromIconCache(componentName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (icon != null) {
                defaultBitmap = icon;
            } else {
                defaultBitmap = defaultIconBitmap;
            }
            // Only the two accepted payload types reach here, and both set deferred, so every one
            // of them opens the editor.
            if (itemInfo instanceof ShortcutInfo) {
                deferred = true;
            } else if (d.dragInfo instanceof AppInfo) {
                deferred = true;
            }
            if (deferred) {
                // The editor gets the item's own icon and the chosen bitmap (themed if found, else
                // the same default icon), along with the id, title and component.
                EditInfoActivity.launchEditor(this.mLauncher, itemInfo.id, itemInfo.title.toString(), defaultIconBitmap, defaultBitmap, componentName, false, true);
            }
        }
        // Returning false means the item is never moved here; any change happens in the launched
        // editor.
        d.deferDragViewCleanupPostAnimation = false;
        return false;
    }

    @Override
    public final void onDragEnter(DragObject d) {
        super.onDragEnter(d);
        setSelected(true);
        setTextColor(this.mHoverColor);
    }

    @Override
    public final void onDragExit(DragObject d) {
        super.onDragExit(d);
        // After a completed drop the selected hover look is kept; only a plain exit resets it.
        if (!d.dragComplete) {
            setSelected(false);
            setTextColor(this.mOriginalTextColor);
        }
    }

    @Override
    public final void onDragStart(DragSource source, Object info) {
        boolean fromAppsCustomize = source instanceof AppsCustomizePagedView;
        setVisibility(VISIBLE);
        // Drags from other sources leave the target inactive.
        this.mActive = fromAppsCustomize;
        if (fromAppsCustomize && (info instanceof AppInfo)) {
            // Any exception while building or comparing the intent URIs is swallowed, leaving the
            // target active and visible.
            try {
                // The launcher's own settings entry cannot be edited
                if (((AppInfo) info).intent.toString().equals(AppUtil.getIntentURI("com.model.creative.launcher", "launcher_setting").toString())) {
                    this.mActive = false;
                    setVisibility(GONE);
                }
            } catch (Exception e) {
            }
        }
        setCompoundDrawablesRelativeWithIntrinsicBounds(this.mEditDrawable, null, null, null);
        setSelected(false);
        getCurrentDrawable();
        setTextColor(this.mOriginalTextColor);
        // The parent is VISIBLE (0) for drags from the apps view and GONE (8) otherwise, so the
        // whole bar hides for other sources.
        if (getParent() != null) {
            ((ViewGroup) getParent()).setVisibility(fromAppsCustomize ? 0 : 8);
        }
    }

    @Override
    public final void onDragEnd() {
        this.mActive = false;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.mOriginalTextColor = getTextColors();
        Resources r = getResources();
        this.mHoverColor = r.getColor(R.color.editTextColor);
        try {
            this.mEditDrawable = r.getDrawable(R.drawable.ic_edit_app);
            getCurrentDrawable();
        } catch (Exception e) {
        }
        // Orientation 2 is landscape; on screens that are not large the label is cleared, leaving
        // only the icon.
        if (getResources().getConfiguration().orientation == 2 && !LauncherAppState.getInstanceNoCreate().isScreenLarge()) {
            setText("");
        }
    }

    public EditDropTarget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
