package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.model.creative.launcher.setting.data.SettingData;
import app.prefs.PrefsManager;


import java.util.ArrayList;

/**
 * A folder on the desktop or in the dock: a preview of its first items drawn by the chosen preview
 * style, and its name. Tapping it opens its {@link Folder}; an app dropped on it goes inside. With
 * an expand style (0 3x3, 1 4x1, 2 4xN) the folder shows as a card of its items instead.
 */
public class FolderIcon extends FrameLayout implements FolderInfo.FolderListener {
    static final int DROP_IN_ANIMATION_DURATION = 400;
    static final int INITIAL_ITEM_ANIMATION_DURATION = 350;
    static int mPreviewBackgroundPadding;

    Launcher mLauncher;
    Folder mFolder;
    public FolderInfo mInfo;
    ImageView mPreviewBackground;
    BubbleTextView mFolderName;
    FolderPreviewStyleProvider mPreviewProvider;
    final ArrayList<ShortcutInfo> mHiddenItems = new ArrayList<>();
    FolderIcon$PreviewBackground mBackground;

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** In the dock, the name shows as the dock's labels do (Workspace.createShortcut); on a page, always. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DeviceProfile grid = mLauncher.getDeviceProfile();
        boolean dock = getParent().getParent() instanceof com.model.creative.launcher.widget.HotseatCellLayout;
        mFolderName.setTextVisibility(!dock || grid.isShowDockLabel && !grid.isLandscape);
    }

    static FolderIcon fromXml(int resId, Launcher launcher, ViewGroup group, FolderInfo folderInfo, IconCache iconCache) {
        FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(resId, group, false);
        icon.setClipToPadding(false);
        icon.mLauncher = launcher;
        icon.mInfo = folderInfo;
        icon.setTag(folderInfo);
        icon.setOnClickListener(launcher);
        icon.mPreviewBackground = icon.findViewById(R.id.preview_background);
        icon.mFolderName = icon.findViewById(R.id.folder_icon_name);
        icon.mFolderName.setText(folderInfo.title);
        icon.mFolderName.setCompoundDrawablePadding(0);
        icon.mBackground = new FolderIcon$PreviewBackground(icon);
        FolderIcon$FolderRingAnimator.init(launcher);
        mPreviewBackgroundPadding = FolderIcon$FolderRingAnimator.sPreviewPadding;
        icon.mPreviewProvider = FolderPreviewStyleProvider.create(icon, SettingData.getFolderPreviewStyle(launcher));
        icon.setPreviewBackground(folderInfo, false);
        // The plate grows by the folder icon size as the preview styles grow the preview, the name stays below it.
        ViewGroup.MarginLayoutParams plate = (ViewGroup.MarginLayoutParams) icon.mPreviewBackground.getLayoutParams();
        int grow = (int) (plate.height * icon.getFolderIconScale(launcher, folderInfo)) - plate.height;
        plate.width = plate.height = plate.height + grow;
        ((ViewGroup.MarginLayoutParams) icon.mFolderName.getLayoutParams()).topMargin += grow;

        Folder folder = Folder.fromXml(LayoutInflater.from(launcher));
        folder.mDragController = launcher.getDragController();
        folder.mFolderIcon = icon;
        folder.bind(folderInfo);
        icon.mFolder = folder;
        folderInfo.addListener(icon);
        // an expanded folder comes back as its card (expandFolder keeps the style), any other bigger one as the super folder
        int expandStyle = launcher.getSharedPreferences("folder_expand_pref", Context.MODE_PRIVATE).getInt("folder_style_" + folderInfo.id, -1);
        if (folderInfo.spanX * folderInfo.spanY > 1 && expandStyle >= 0) {
            icon.showExpandLayout(expandStyle);
        } else if (folderInfo.spanX * folderInfo.spanY > 1) {
            icon.showSuperLayout();
        }
        return icon;
    }

    public Folder getFolder() {
        return mFolder;
    }

    /**
     * Shows the preview background again, e.g. after the icon theme changed; animate is not used. It is the plate
     * of Settings > Folders > Folder preview background: the list's own drawable (the picked image for Custom),
     * the preview style's own for Default, none for None.
     */
    public void setPreviewBackground(FolderInfo info, boolean animate) {
        int choice = SettingData.getFolderPreviewBackground(getContext());
        android.content.res.TypedArray plates = getResources().obtainTypedArray(R.array.pref_folder_preview_background_icons);
        Drawable custom = choice == 6 ? com.model.creative.launcher.util.UIUtil.getSaveCustomDrawable(getResources()) : null;
        if (choice == 1) {
            mPreviewBackground.setImageResource(mPreviewProvider.getPreviewBackground());
        } else {
            mPreviewBackground.setImageDrawable(choice == 0 ? null : custom != null ? custom : plates.getDrawable(choice));
        }
        plates.recycle();
        invalidate();
    }

    FolderInfo getFolderInfo() {
        return mInfo;
    }

    /** The folder icon size the plate and its cards are drawn at, where its cell is too low for Settings' one; else -1. */
    float mFitScale = -1;

    float getFolderIconScale(Context context, FolderInfo info) {
        return mFitScale > 0 ? mFitScale : SettingData.getFolderIconScale(context);
    }

    /** A cell lower than the plate 8dp down, as a turned phone's on the pages and in the dock, takes a smaller plate, whole, its cards on it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.MarginLayoutParams plate = (ViewGroup.MarginLayoutParams) mPreviewBackground.getLayoutParams();
        int full = (int) (FolderIcon$FolderRingAnimator.sPreviewSize * SettingData.getFolderIconScale(getContext()));
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? Math.min(full, MeasureSpec.getSize(heightMeasureSpec) - plate.topMargin) : full;
        if (size != plate.height) {
            ((ViewGroup.MarginLayoutParams) mFolderName.getLayoutParams()).topMargin += size - plate.height;
            plate.width = plate.height = size;
            mFitScale = size < full ? size / (float) FolderIcon$FolderRingAnimator.sPreviewSize : -1;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void addItem(ShortcutInfo item) {
        mInfo.add(item);
    }

    // ---- drops onto the icon --------------------------------------------------------------

    private boolean willAcceptItem(ItemInfo item) {
        final int itemType = item.itemType;
        return (itemType == 0 /* ITEM_TYPE_APPLICATION */
                || itemType == 1 /* ITEM_TYPE_SHORTCUT */)
                && !mFolder.isOpen() && item != mInfo && !mFolder.isOnlyRead;
    }

    public boolean acceptDrop(Object dragInfo) {
        return dragInfo instanceof ItemInfo && willAcceptItem((ItemInfo) dragInfo);
    }

    public void onDragEnter(Object dragInfo) {
        if (!acceptDrop(dragInfo)) return;
        mBackground.animateToAccept();
    }

    public void onDragExit(Object dragInfo) {
        mBackground.animateToRest();
    }

    public void onDragExit() {
        mBackground.animateToRest();
    }

    public void onDrop(DropTarget.DragObject d) {
        ShortcutInfo item;
        if (d.dragInfo instanceof AppInfo) {
            item = new ShortcutInfo((AppInfo) d.dragInfo);
        } else {
            item = (ShortcutInfo) d.dragInfo;
        }
        onDrop(item, d.dragView, null, 1.0f, mInfo.contents.size(), d.postAnimationRunnable, d);
    }

    /** The dropped view flies into its slot of the preview, then the item joins the folder. */
    void onDrop(final ShortcutInfo item, DragView animateView, Rect finalRect, float scaleRelativeToDragLayer,
                int index, Runnable postAnimationRunnable, DropTarget.DragObject d) {
        item.cellX = -1;
        item.cellY = -1;
        if (animateView != null && mLauncher.getDragLayer() != null) {
            DragLayer dragLayer = mLauncher.getDragLayer();
            Rect from = new Rect();
            dragLayer.getViewRectRelativeToSelf(animateView, from);
            Rect to = finalRect;
            if (to == null) {
                to = new Rect();
                dragLayer.getViewRectRelativeToSelf(this, to);
            }
            mHiddenItems.add(item);
            mPreviewProvider.animateDragView(dragLayer, animateView, from, to, scaleRelativeToDragLayer, index,
                    () -> {
                        mHiddenItems.remove(item);
                        invalidate();
                        if (postAnimationRunnable != null) postAnimationRunnable.run();
                    });
            addItem(item);
            mBackground.animateToRest();
        } else {
            addItem(item);
        }
    }

    /** A new folder made by dropping one app on another: the first app slides into the preview. */
    public void performCreateAnimation(final ShortcutInfo destInfo, final View destView, ShortcutInfo srcInfo,
                                       final DragView srcView, Rect dstRect, float scaleRelativeToDragLayer,
                                       Runnable postAnimationRunnable) {
        Drawable animateDrawable = ((android.widget.TextView) destView).getCompoundDrawables()[1];
        mPreviewProvider.computePreviewDrawingParams(animateDrawable);
        // The first app slides from its desktop place into the preview while it joins the folder.
        mPreviewProvider.animateFirstItem(animateDrawable, INITIAL_ITEM_ANIMATION_DURATION, null);
        addItem(destInfo);
        onDrop(srcInfo, srcView, dstRect, scaleRelativeToDragLayer, 1, postAnimationRunnable, null);
    }

    // ---- drawing and events ---------------------------------------------------------------

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mFolder == null || mPreviewProvider == null || expandLayout != null || superLayout != null) return;
        mPreviewProvider.drawPreviewItems(canvas);
    }

    @Override
    public void onAdd(ShortcutInfo item) {
        invalidate();
        requestLayout();
    }

    @Override
    public void onRemove(ShortcutInfo item) {
        invalidate();
        requestLayout();
    }

    @Override
    public void onTitleChanged(CharSequence title) {
        mFolderName.setTitle(title.toString()); // a name the dock hides takes the new one for when it shows
    }

    @Override
    public void onItemsChanged() {
        if (expandLayout != null) expandLayout.notifyDataSetChanged();
        if (superLayout != null) superLayout.setupShortcutItems(mInfo);
        invalidate();
    }

    /** The card shown instead of the icon when the folder's expandStyle asks for it; null otherwise. */
    public FolderExpandLayout expandLayout;

    /** Item menu 121/122: the folder shows as a card of its items (style 0 3x3 on 2x2 cells, 1 4x1 on 3x1). */
    public void expandFolder(int style) {
        mLauncher.resizeFolder(mInfo.id, style == 0 ? 2 : 3, style == 0 ? 2 : 1);
        if (mInfo.spanX == 1) {
            return; // no room on the page
        }
        PrefsManager.getInstance(getContext()).setIntTracked(style, "folder_expand_pref", "folder_style_" + mInfo.id);
        showExpandLayout(style);
    }

    /** The folder shows as the card of its expand style. */
    void showExpandLayout(int style) {
        mInfo.expandStyle = style;
        if (expandLayout == null) {
            expandLayout = (FolderExpandLayout) LayoutInflater.from(getContext()).inflate(R.layout.folder_expand_layout, this, false);
            addView(expandLayout);
            removeView(superLayout); // and in a super folder's
            superLayout = null;
            mPreviewBackground.setVisibility(GONE); // the card stands in the icon's place, as the super folder's does
            mFolderName.setVisibility(GONE);
        }
        expandLayout.setupLayout(this);
    }

    /** The super folder's view, shown once a grid (4x1 or 4x2) is picked in the folder's settings, and as the home is built for a folder of more than one cell that is no card; null otherwise. */
    public com.model.creative.launcher.folder.FolderSuperLayout superLayout;

    /** The folder shows as a super folder: its apps in its cells, on the background picked in its settings. */
    public void showSuperLayout() {
        if (superLayout == null) {
            superLayout = (com.model.creative.launcher.folder.FolderSuperLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.super_folder_layout, this, false);
            addView(superLayout);
            removeView(expandLayout); // and in an expanded card's, its menu with it
            expandLayout = null;
            mPreviewBackground.setVisibility(GONE); // the super folder's card stands in the icon's place
            mFolderName.setVisibility(GONE);
        }
        superLayout.setupShortcutItems(mInfo);
    }

    /** Item menu "collapse": the card of an expanded folder gives way to the plain icon, one cell big. */
    public void collapseFolder() {
        if (expandLayout != null && expandLayout.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) expandLayout.getParent()).removeView(expandLayout);
        }
        expandLayout = null;
        mPreviewBackground.setVisibility(VISIBLE);
        mFolderName.setVisibility(VISIBLE);
        PrefsManager.getInstance(getContext()).removeAsync("folder_expand_pref", "folder_style_" + mInfo.id);
        // the cells the card took are freed with it
        mLauncher.resizeFolder(mInfo.id, 1, 1);
    }
}
