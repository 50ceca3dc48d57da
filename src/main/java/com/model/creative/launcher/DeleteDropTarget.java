package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * The "Remove" button of the drop target bar: an item dragged from the desktop or a folder and
 * dropped on it leaves the desktop; an app dragged from the drawer is offered for uninstall.
 */
public class DeleteDropTarget extends ButtonDropTarget {
    private ColorStateList mOriginalTextColor;
    private boolean mWaitingForUninstall;

    public DeleteDropTarget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeleteDropTarget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mOriginalTextColor = getTextColors();
        mHoverColor = getResources().getColor(R.color.delete_target_hover_tint);
    }

    private static boolean isAllAppsApplication(DragSource source, Object info) {
        return source instanceof AppsCustomizePagedView && info instanceof AppInfo;
    }

    /** An app or shortcut dragged from the desktop or out of a folder. */
    public static boolean isWorkspaceOrFolderApplication(DropTarget.DragObject d) {
        return (d.dragSource instanceof Workspace || d.dragSource instanceof Folder)
                && d.dragInfo instanceof ShortcutInfo;
    }

    /** A folder dragged from the desktop. */
    public static boolean isWorkspaceFolder(DropTarget.DragObject d) {
        return d.dragSource instanceof Workspace && d.dragInfo instanceof FolderInfo;
    }

    private static boolean isWorkspaceWidget(DropTarget.DragObject d) {
        return (d.dragSource instanceof Workspace || d.dragSource instanceof Folder)
                && d.dragInfo instanceof LauncherAppWidgetInfo;
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        return isAllAppsApplication(d.dragSource, d.dragInfo) || isWorkspaceOrFolderApplication(d)
                || isWorkspaceFolder(d) || isWorkspaceWidget(d);
    }

    @Override
    public void onDragStart(DragSource source, Object info) {
        boolean uninstall = isAllAppsApplication(source, info);
        mActive = uninstall || source instanceof Workspace || source instanceof Folder;
        setText(uninstall ? R.string.delete_target_uninstall_label : R.string.delete_target_label);
        setSelected(false);
        setTextColor(mOriginalTextColor);
        setVisibility(mActive ? VISIBLE : GONE);
        if (getParent() != null) {
            ((ViewGroup) getParent()).setVisibility(VISIBLE);
        }
    }

    @Override
    public void onDragEnd() {
        mActive = false;
    }

    @Override
    public void onDragEnter(DragObject d) {
        super.onDragEnter(d);
        setSelected(true);
        setTextColor(mHoverColor);
    }

    @Override
    public void onDragExit(DragObject d) {
        super.onDragExit(d);
        if (!d.dragComplete) {
            setSelected(false);
            setTextColor(mOriginalTextColor);
        }
    }

    @Override
    public void onDrop(DragObject d) {
        if (isAllAppsApplication(d.dragSource, d.dragInfo)) {
            // the app leaves the drawer only when the system's uninstall goes through
            mWaitingForUninstall = true;
            String pkg = ((AppInfo) d.dragInfo).componentName.getPackageName();
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", pkg, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } else {
            removeDoInBack(this, d);
        }
    }

    /** Takes the dropped desktop item (and a folder's contents) out of the model and the database. */
    public static void removeDoInBack(DeleteDropTarget target, DragObject d) {
        LauncherUtils.removeItem(target.mLauncher, d, (ItemInfo) d.dragInfo);
    }

    public static void resetUninstallState(DeleteDropTarget target) {
        target.mWaitingForUninstall = false;
    }
}
