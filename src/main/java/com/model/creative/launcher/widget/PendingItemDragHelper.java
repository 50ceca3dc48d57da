/*
 * Starts a drag from a tray view whose tag is a pending item, handing the launcher's
 * DragController a preview bitmap, a scale, an optional offset and an optional drag rectangle. The
 * item kind decides how these are built. A pending widget gets a cache-drawn preview capped at
 * 1.25 times the tray bitmap width or its workspace size, and registers a WidgetHostViewLoader as
 * a drag listener. A shortcut gets its full-resolution icon, scaled to the grid icon size and
 * centred in a one-cell rectangle. The view given to the constructor must carry a
 * PendingAddItemInfo tag, or the cast fails.
 */
package com.model.creative.launcher.widget;

import app.firework.ControlCenterHolder;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.model.creative.launcher.DeviceProfile;
import com.model.creative.launcher.DragController;
import com.model.creative.launcher.DragSource;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.PendingAddItemInfo;
import com.model.creative.launcher.PendingAddKKWidgetInfo;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.graphics.DragPreviewProvider;

/**
 * Helper class for dragging a pending widget or shortcut to the workspace
 */
public final class PendingItemDragHelper extends DragPreviewProvider {

    /**
     * Read once from the view's tag; this same object is the drag info handed to the controller,
     * and the shortcut path writes its spans.
     */
    private final PendingAddItemInfo mAddInfo;

    public PendingItemDragHelper(View view) {
        super(view);
        mAddInfo = (PendingAddItemInfo) view.getTag();
    }

    /**
     * previewBounds is shifted in place, and its top-left is added to dragLocation to find where
     * the drag bitmap starts.
     */
    public final void startDrag(Rect previewBounds, int previewBitmapWidth, int previewViewWidth,
            Point dragLocation, DragSource source) {
        View view = mView;
        Launcher launcher = Launcher.getLauncher(view.getContext());
        LauncherAppState app = LauncherAppState.getInstance(view.getContext());
        Bitmap preview;
        float scale;
        Point dragOffset;
        Rect dragRect;
        if (mAddInfo instanceof PendingAddWidgetInfo) {
            PendingAddWidgetInfo createWidgetInfo = (PendingAddWidgetInfo) mAddInfo;
            int[] size = new int[1];
            // Pixel size of the widget's spans on the workspace, used below as an upper bound for
            // the preview width.
            int[] previewSizeBeforeScale = launcher.mWorkspace.estimateItemSize(
                    createWidgetInfo.spanX, createWidgetInfo.spanY, false);

            // Calculate the preview size we want
            float minScale = 1.25f;
            // With a 200 px tray bitmap and a 300 px workspace estimate, maxWidth is min(250, 300)
            // = 250.
            int maxWidth = Math.min((int) (previewBitmapWidth * minScale), previewSizeBeforeScale[0]);

            // A KK widget shown in a WidgetCell is drawn as a shortcut-style preview of the cell's
            // item, so its width is read back from the bitmap.
            if (createWidgetInfo.widgetInfo != null && view instanceof WidgetCell) {
                // KK widget: generate the preview from the item of the widget cell
                preview = app.getWidgetCache()
                        .generateShortcutPreview(launcher, ((WidgetCell) view).mItem,
                                maxWidth, maxWidth, null);
                size[0] = preview.getWidth();
            } else {
                // For provider widgets, size is handed to the cache call and size[0] is then
                // compared with the tray bitmap width below.
                preview = app.getWidgetCache()
                        .generateWidgetPreview(launcher, createWidgetInfo.info, maxWidth, null,
                                size);
            }

            // Adjust the bounds for the parent widget preview
            if (size[0] < previewBitmapWidth) {
                // Centres a narrower preview: a 200 px tray bitmap with a 160 px preview gives
                // padding 20; if the view is only 100 px wide, this becomes 20 * 100 / 200 = 10 px
                // off each side.
                int padding = (previewBitmapWidth - size[0]) / 2;
                if (previewBitmapWidth > previewViewWidth) {
                    padding = padding * previewViewWidth / previewBitmapWidth;
                }
                previewBounds.left += padding;
                previewBounds.right -= padding;
            }
            // Maps the bitmap onto the adjusted bounds; bounds 140 px wide over a 280 px bitmap
            // give scale 0.5.
            scale = (float) previewBounds.width() / preview.getWidth();

            // The loader is attached to this source view before the drag begins.
            launcher.getDragController().addDragListener(
                    new WidgetHostViewLoader(launcher, view));
            // Widget drags pass neither an offset nor a drag rectangle to the controller.
            dragOffset = null;
            dragRect = null;

        } else if (mAddInfo instanceof PendingAddKKWidgetInfo) {
            PendingAddKKWidgetInfo createWidgetInfo = (PendingAddKKWidgetInfo) mAddInfo;

            float iconScale = 1.25f;
            int maxWidth = Math.min((int) (previewViewWidth * iconScale),
                    launcher.mWorkspace
                            .estimateItemSize(createWidgetInfo.spanX,
                                    createWidgetInfo.spanY,
                                    false)[0]);

            int[] previewSizeBeforeScale = new int[1];
            app.getWidgetCache()
                    .generateWidgetPreview(launcher, null, maxWidth, null,
                            previewSizeBeforeScale);

            // no drag is started for a KK widget preview
            throw new NullPointerException();

        } else {
            // Any pending item that is neither widget kind is treated as a shortcut; another
            // subtype would fail this cast.
            PendingAddShortcutInfo createShortcutInfo = (PendingAddShortcutInfo) mAddInfo;
            Drawable icon = app.getIconCache().getFullResIcon(createShortcutInfo.activityInfo);
            preview = Utilities.createIconBitmap(view.getContext(), icon);
            // The spans are written on the shared pending item, so the dropped item and the
            // estimate below both use a 1x1 size.
            mAddInfo.spanX = mAddInfo.spanY = 1;
            // Scales the icon bitmap to the grid icon size; a 60 px icon size over a 120 px bitmap
            // gives 0.5.
            scale = (float) launcher.getDeviceProfile().iconSizePx / preview.getWidth();
            // previewPadding comes from DragPreviewProvider; half of it is used on each axis.
            dragOffset = new Point(previewPadding / 2, previewPadding / 2);

            // The second argument is spanY.
            int[] minSize = launcher.mWorkspace.estimateItemSize(createShortcutInfo.spanX,
                    createShortcutInfo.spanY, true);

            DeviceProfile grid = launcher.getDeviceProfile();
            int size = grid.iconSizePx;
            int bitmapPadding = launcher.getResources()
                    .getDimensionPixelSize(R.dimen.icon_drag_bitmap_padding);

            // Shifting the bounds by the drag bitmap padding moves the computed start point by the
            // same amount.
            previewBounds.left += bitmapPadding;
            previewBounds.top += bitmapPadding;
            dragRect = new Rect();
            // Centres the icon across the estimated cell: a 200 px cell with a 60 px icon gives
            // left 70 and right 130.
            dragRect.left = (minSize[0] - size) / 2;

            // Centres icon plus label height vertically: a 220 px cell, 60 px icon and 40 px text
            // give top 60 and bottom 120.
            dragRect.top = (minSize[1] - size - grid.iconTextSizePx) / 2;
            dragRect.right = dragRect.left + size;
            dragRect.bottom = dragRect.top + size;
        }

        // Adds half of the scaled bitmap's growth, so a 100 px bitmap at scale 1.2 moves 10 px; a
        // scale below 1 makes this term negative.
        int xSrc = dragLocation.x + previewBounds.left + (int) ((preview.getWidth() * scale -
                preview.getWidth()) / 2);
        int ySrc = dragLocation.y + previewBounds.top + (int) ((preview.getHeight() * scale -
                preview.getHeight()) / 2);

        DragController controller = launcher.getDragController();
        ControlCenterHolder centerHolder = new ControlCenterHolder(null, 6);
        // Passing mAddInfo as the drag info means the drop target receives this same pending item.
        controller.startDrag(preview, xSrc, ySrc, source, mAddInfo, dragOffset, dragRect,
                scale, centerHolder);
    }
}
