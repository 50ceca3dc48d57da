/*
 * Base of the folder icon's preview styles: create maps a style number to one subclass bound to a
 * FolderIcon, and each subclass lays out, draws and animates the preview items. One page width is
 * held in a static field, so all providers share it. The three setters all write that field, and
 * getSlideDistance reads it back as the distance a page slides.
 */
package com.model.creative.launcher;

import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws a folder icon's preview in one style (0 stack, 1 fan, 2 grid 2x2, 3 grid 2x3, 4 grid 3x3,
 * 5 line) and animates items into it.
 */
public abstract class FolderPreviewStyleProvider {
    static final float ADJUST_SCALE_SIZE = 1.0f;
    /** The items of the folder page shown while the preview slides between pages. */
    static ArrayList<View> mCurrentPageView;
    /**
     * Static, so setting it from any folder icon changes the slide distance of all of them.
     */
    private static int sPreviewPageWidth;

    final FolderIcon mFolderIcon;
    float mCurrentPageItemsTransX;
    boolean isFirstPage = true;
    /** True while an item flies into the preview: only that item is drawn. */
    boolean mAnimating;

    FolderPreviewStyleProvider(FolderIcon folderIcon) {
        mFolderIcon = folderIcon;
    }

    /**
     * Styles 1 to 5 each get their own provider; 0 and any other value, e.g. 7 or -1, fall back to
     * the stack provider.
     */
    static FolderPreviewStyleProvider create(FolderIcon icon, int style) {
        switch (style) {
            case 1: return new FolderPreviewStyleProvider$FolderPreviewStyleFanProvider(icon);
            case 2: return new FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider(icon);
            case 3: return new FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider(icon);
            case 4: return new FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider(icon);
            case 5: return new FolderPreviewStyleProvider$FolderPreviewStyleLineProvider(icon);
            default: return new FolderPreviewStyleProvider$FolderPreviewStyleStackProvider(icon);
        }
    }

    static int getPreviewPageWidth() {
        return sPreviewPageWidth;
    }

    static void setPreviewPageWidth(int width) {
        sPreviewPageWidth = width;
    }

    static void updatePreviewAreaSize(int width) {
        sPreviewPageWidth = width;
    }

    void setScaledPreviewSize(int width) {
        sPreviewPageWidth = width;
    }

    float getSlideDistance() {
        return sPreviewPageWidth;
    }

    void computePreviewDrawingParams(Drawable d) {
        // Item size is the drawable's intrinsic width and the total is the icon's measured width,
        // so this needs a measured FolderIcon; before measuring, the total is 0.
        computePreviewDrawingParams(d.getIntrinsicWidth(), mFolderIcon.getMeasuredWidth());
    }


    public abstract void animateDragView(DragLayer dragLayer, DragView dv, Rect from, Rect to, float finalScale, int index, Runnable onCompleteRunnable);

    public abstract void computePreviewDrawingParams(int drawableSize, int totalSize);

    public abstract void drawPreviewItems(Canvas canvas);

    public abstract void animateFirstItem(Drawable d, int duration, AnimatorListenerAdapter onCompleteRunnable);

    public abstract int getPreviewBackground();

    public abstract int getStyle();
}
