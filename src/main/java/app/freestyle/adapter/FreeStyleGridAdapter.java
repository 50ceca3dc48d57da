package app.freestyle.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.TaskExecutor;
import app.svg.LauncherUtils2;
import app.shortcut.ShortcutInfo2;
import app.util5.AppUtils;

import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.bean.FreeStyleItemBean;
import com.midelor.freestyle.util.FreeStyleAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import com.model.creative.launcher.R;

/**
 * A class to manage the drawing of FreeStyle grid icons
 */
public final class FreeStyleGridAdapter extends AbstractAppGrid implements LayoutAdapterApi {

    /**
     * A BitmapDrawable for the icon overlay
     */
    public static BitmapDrawable overlayDrawable;
    /**
     * A Canvas to reuse for drawing
     */
    public static final Canvas sharedCanvas = new Canvas();
    /**
     * The number of apps to display at any time
     */
    public int itemCount = 13;
    /**
     * The type of layout to render
     */
    public int layoutType = -1;
    /**
     * The layout offset positions for the grid
     */
    public ArrayList gridOffsets;
    /**
     * A flag to specify whether app names should be displayed
     */
    public boolean showLabels = false;
    /**
     * Resource id of the placeholder drawable
     */
    public int placeholderResId;
    /**
     * Theme renderer used when the grid is built from a FreeStyleItemBean
     */
    public IconThemeRenderer renderer;
    /**
     * The FreeStyleItemBean to draw
     */
    public FreeStyleItemBean itemBean;

    /**
     * Constructor for a FreeStyle grid adapter
     *
     * @param layoutType the type of layout to render
     * @param context the context to draw on
     * @param gridOffsetPositions the layout positions for the grid
     */
    public FreeStyleGridAdapter(int layoutType, Context context, ArrayList gridOffsetPositions) {
        super(context);

        this.gridOffsets = gridOffsetPositions;
        this.itemCount = gridOffsetPositions.size();
        this.placeholderResId = R.drawable.ic_edit;
        this.layoutType = layoutType;
    }

    /**
     * Constructor for a FreeStyleItemBean adapter
     *
     * @param context the context to draw on
     * @param itemBean the FreeStyleItemBean to draw
     */
    public FreeStyleGridAdapter(Context context, FreeStyleItemBean itemBean) {
        super(context);
        this.itemBean = itemBean;
        renderer = new IconThemeRenderer(context);
        renderer.loadTheme(context, itemBean.getName());
    }

    /**
     * Gets the selected item index
     *
     * @return the selected index
     */
    @Override
    public final int getColumnCount() {
        return selectedIndex;
    }

    /**
     * Gets the layout type
     *
     * @return the layout type
     */
    @Override
    public final int getRowCount() {
        return layoutType;
    }

    /**
     * Gets the resource ID for the placeholder drawable
     *
     * @return the drawable ID
     */
    @Override
    public final int getFirstIndex() {
        return placeholderResId;
    }

    /**
     * Switches the grid to the edit layout
     */
    @Override
    public final void resetMode() {
        layoutMode = 1;
    }

    /**
     * Sets whether app names should be displayed
     *
     * @param showLabels true if labels should be shown, otherwise false
     */
    @Override
    public final void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    /**
     * Sets the number of items in the grid, capped at the number of offsets
     *
     * @param count the number of items to display
     */
    @Override
    public final void setItemCount(int count) {
        if (null != itemBean) {
            return;
        }
        // The count never exceeds the number of offset positions. It is ignored for grids built
        // from a FreeStyleItemBean, whose count comes from the renderer's points.
        this.itemCount = Math.min(count, gridOffsets.size());
    }

    /**
     * Gets the item count to draw
     *
     * @return the total item count
     */
    @Override
    public final int getItemCount() {
        int sum = itemCount;
        if (itemBean != null) {
            sum = renderer.points.size();
        }
        return sum;
    }

    /**
     * Gets the OffsetPoint for the specified position
     *
     * @param position the grid position
     * @return the OffsetPoint for the grid position
     */
    @Override
    public final OffsetPoint getPosition(int position) {

        // Positions from a bean-based grid are read from the theme's points and not from
        // gridOffsets.
        if (itemBean != null) {
            PointF point = (PointF) renderer.points.get(position);
            return new OffsetPoint(point.x, point.y);
        }

        return (OffsetPoint) gridOffsets.get(position);
    }

    /**
     * Shows the theme background in the given view, or the default one
     *
     * @param imageView the view to fill
     */
    @Override
    public final void decorate(ImageView imageView) {
        // A theme background takes precedence over the default resource.
        if (renderer != null && renderer.pathBackground != null) {
            imageView.setImageDrawable(renderer.pathBackground);
            return;
        }
        LauncherUtils2.applyIconResource(this, imageView);
    }

    /**
     * Sets the selected apps of the grid
     *
     * @param apps the selected apps
     */
    @Override
    public final void setItems(List apps) {
        selectedApps = apps;
    }


    /**
     * Gets a View for displaying the selected app
     *
     * @param position the app position
     * @return the View to display
     */
    @Override
    public final View getItem(int position) {

        View notDefaultApplication;
        // Each cell is the smaller of one sixth of the screen width and 58 dp. For example, 1080
        // px at density 3 gives min(180, 174) = 174 px.
        int gridSize = Math.min(screenWidth / 6, (int) (58 * Resources.getSystem().getDisplayMetrics().density));

        final float scaleDpi = Resources.getSystem().getDisplayMetrics().density;

        // Check all app info entries
        for (Object selectedApp : selectedApps) {

            FreeStyleAppInfo freeStyleAppInfo = (FreeStyleAppInfo) selectedApp;

            // Do we have a match?
            if (freeStyleAppInfo.position != position) {
                // Only the first selected app with this position is used.
                continue;
            }

            // Look up the shortcut for this component
            List rawInfos = defaultComponents;
            ComponentKey tag = freeStyleAppInfo.componentKey;
            ShortcutInfo2 defaultAppInfo = null;
            for (Object rawInfo : rawInfos) {
                ShortcutInfo2 defaultRawInfo = (ShortcutInfo2) rawInfo;
                // A match needs both the component name and the user handle, so the same app under
                // different profiles stays distinct.
                if (tag.componentName.equals(defaultRawInfo.componentName)
                        && tag.user.user.equals(defaultRawInfo.userHandle)) {
                    defaultAppInfo = defaultRawInfo;
                    break;
                }
            }
            // A selected component with no matching shortcut for the same user makes getItem
            // return null for this position.
            if (defaultAppInfo == null) {
                notDefaultApplication = null;
            } else {
                switch (layoutMode) {
                    case 0:
                        notDefaultApplication = View.inflate(context, R.layout.grid_icon, null);
                        break;

                    case 1:
                        notDefaultApplication = View.inflate(context, R.layout.edit_grid_icon, null);
                        break;

                    default:
                        notDefaultApplication = null;
                        break;
                }
                ImageView artView = notDefaultApplication.findViewById(R.id.art_view);
                TextView textView = notDefaultApplication.findViewById(R.id.text_view);

                artView.setTag(tag);
                notDefaultApplication.setTag(tag);

                // With any theme assets, icons come from the per-component cache. A cache entry is
                // created before the background load, so later calls find it and start another
                // load only while its bitmap is still null.
                if (null != renderer && (AppUtils.isNotEmptyCollection(renderer.backDrawables)
                        || AppUtils.isNotEmptyMap(renderer.backTypeDrawables) || renderer.iconMask != null)) {
                    // Themed icons are cached per component and loaded in the background
                    ComponentKey viewTag = (ComponentKey) artView.getTag();
                    if (viewTag != null) {
                        HashMap iconCache = renderer.iconCache;
                        BitmapHolder cachedIcon = (BitmapHolder) iconCache.get(viewTag);
                        Bitmap cachedBitmap;
                        if (cachedIcon != null && (cachedBitmap = cachedIcon.bitmap) != null) {
                            artView.setImageBitmap(cachedBitmap);
                        } else {
                            if (cachedIcon == null) {
                                cachedIcon = new BitmapHolder();
                                iconCache.put(viewTag, cachedIcon);
                            }
                            TaskExecutor.execute(new IconTask(renderer, viewTag, cachedIcon, artView));
                        }
                    }
                } else {
                    Context appContext = context;
                    Bitmap shortcut = defaultAppInfo.icon;

                    Rect rect = new Rect(0, 0, shortcut.getWidth(), shortcut.getHeight());
                    int height = shortcut.getHeight();
                    int width = shortcut.getWidth();
                    int mShortcutWhiteColoredPixelTopVIndex = 0;
                    int mShortcutWhiteColoredPixelHorizontalIndex = 0;
                    int mShortcutWhiteColoredPixelDiagonalIndex1st = 0;
                    int mShortcutWhiteColoredPixelDiagonalIndex2nd = 0;
                    // Count mostly opaque pixels on the middle row, the middle column and both diagonals
                    for (int x = 0; x < width; x++) {
                        int pixel = shortcut.getPixel(x, height / 2);
                        if (pixel != 0 && Color.alpha(pixel) >= 200) {
                            mShortcutWhiteColoredPixelTopVIndex++;
                        }
                        int halfWidth = width / 2;
                        int pixel2 = shortcut.getPixel(halfWidth, x);
                        mShortcutWhiteColoredPixelHorizontalIndex = pixel2 != 0 && Color.alpha(pixel2) >= 200 ? mShortcutWhiteColoredPixelHorizontalIndex + 1 : mShortcutWhiteColoredPixelHorizontalIndex;
                        if (x < halfWidth) {
                            int pixel3 = shortcut.getPixel(x, x);
                            if (pixel3 != 0 && Color.alpha(pixel3) >= 200) {
                                mShortcutWhiteColoredPixelDiagonalIndex1st++;
                            }
                            int pixel5 = shortcut.getPixel(x, width - 1 - x);
                            if (pixel5 != 0 && Color.alpha(pixel5) >= 200) {
                                mShortcutWhiteColoredPixelDiagonalIndex2nd++;
                            }
                        }
                    }
                    // The diagonals are sampled only for x < width/2, so doubling gives an
                    // estimate for the full diagonal.
                    int diagonal1st = mShortcutWhiteColoredPixelDiagonalIndex1st * 2;
                    int diagonal2nd = mShortcutWhiteColoredPixelDiagonalIndex2nd * 2;
                    float ratio = Math.min(mShortcutWhiteColoredPixelTopVIndex, mShortcutWhiteColoredPixelHorizontalIndex) * 1.0f / Math.max(mShortcutWhiteColoredPixelTopVIndex, mShortcutWhiteColoredPixelHorizontalIndex);
                    float widthF = width;
                    // 0.819 is the fallback ratio for icons that do not fill their square
                    if (Math.min(mShortcutWhiteColoredPixelTopVIndex * 1.0f / widthF, mShortcutWhiteColoredPixelHorizontalIndex * 1.0f / height) < 0.782) {
                        ratio = 0.819f;
                    }
                    // Diagonals that differ by more than 20 pixels mean the shape is not
                    // symmetric, so it falls back.
                    if (ratio != 0.819f && Math.abs(diagonal1st - diagonal2nd) > 20) {
                        ratio = 0.819f;
                    }
                    if (ratio != 0.819f && (Math.abs(mShortcutWhiteColoredPixelTopVIndex - mShortcutWhiteColoredPixelHorizontalIndex) <= 10 || Math.abs(diagonal1st - diagonal2nd) <= 12)) {
                        int diagonal = Math.min(diagonal1st, diagonal2nd);
                        double rectangleSideLen = Math.min(mShortcutWhiteColoredPixelTopVIndex, mShortcutWhiteColoredPixelHorizontalIndex);
                        // A square's diagonal is side × 1.414. If the measured diagonal is more
                        // than 10 px short of that, the corners are cut away, as with a circle, so
                        // it falls back.
                        if (rectangleSideLen - diagonal * 1.414 > 10.0) {
                            ratio = 0.819f;
                        }
                    }
                    // This scale stretches the opaque extent to about 90.8% of the width. For
                    // example, width 192 with a smaller count of 160 gives 192 / 160 × 0.908 ≈
                    // 1.09.
                    float topScale = widthF * 1.0f / Math.min(mShortcutWhiteColoredPixelTopVIndex, mShortcutWhiteColoredPixelHorizontalIndex) * 0.908f;
                    Bitmap bitmap;
                    // The static canvas is shared by every adapter, so drawing is serialised on
                    // it.
                    synchronized (sharedCanvas) {
                        // Icons that do not fill their square are shrunk to 75% and placed on a
                        // white corner shape drawn behind them with DST_OVER.
                        if (ratio < 0.83f) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(shortcut);
                            bitmapDrawable.setBounds(rect);
                            bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                            sharedCanvas.setBitmap(bitmap);
                            sharedCanvas.save();
                            sharedCanvas.scale(0.75f, 0.75f, rect.width() / 2, rect.height() / 2);
                            bitmapDrawable.draw(sharedCanvas);
                            sharedCanvas.restore();
                            // The overlay is created once and scaled to the first icon's size.
                            // Later icons reuse that bitmap with their own bounds.
                            if (overlayDrawable == null) {
                                overlayDrawable = (BitmapDrawable) appContext.getResources().getDrawable(R.drawable.freestyle_corner);
                                Bitmap overlayBitmap = Bitmap.createScaledBitmap(overlayDrawable.getBitmap(), shortcut.getWidth(), shortcut.getHeight(), false);
                                overlayDrawable = new BitmapDrawable(overlayBitmap);
                            }
                            if (overlayDrawable != null) {
                                overlayDrawable.setBounds(rect);
                                overlayDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                                overlayDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                                overlayDrawable.draw(sharedCanvas);
                            }
                        } else {
                            // Icons that fill their square are enlarged and then clipped to the
                            // corner shape with DST_IN.
                            BitmapDrawable drawable = new BitmapDrawable(shortcut);
                            drawable.setBounds(rect);
                            bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                            sharedCanvas.setBitmap(bitmap);
                            sharedCanvas.save();
                            sharedCanvas.scale(topScale, topScale, rect.width() / 2, rect.height() / 2);
                            drawable.draw(sharedCanvas);
                            sharedCanvas.restore();
                            if (overlayDrawable == null) {
                                overlayDrawable = (BitmapDrawable) appContext.getResources().getDrawable(R.drawable.freestyle_corner);
                                Bitmap overlayBitmap = Bitmap.createScaledBitmap(overlayDrawable.getBitmap(), shortcut.getWidth(), shortcut.getHeight(), false);
                                overlayDrawable = new BitmapDrawable(overlayBitmap);
                            }
                            if (overlayDrawable != null) {
                                overlayDrawable.setBounds(rect);
                                overlayDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                                overlayDrawable.draw(sharedCanvas);
                            }
                        }
                    }
                    artView.setImageBitmap(bitmap);
                }

                notDefaultApplication.setOnTouchListener(touchListener);
                if (showLabels) {
                    textView.setText(defaultAppInfo.title);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }


            if (notDefaultApplication == null) {
                return null;
            }

            notDefaultApplication.setScaleY(scale);
            notDefaultApplication.setScaleX(scale);
            notDefaultApplication.setLayoutParams(new ViewGroup.LayoutParams(gridSize, gridSize));
            notDefaultApplication.setOnClickListener(clickListener);
            // The view id is set to the position, so click handling can tell which slot was
            // pressed.
            notDefaultApplication.setId(position);

            return notDefaultApplication;
        }

        // Inflate the layout to display when there is no app defined
        notDefaultApplication = View.inflate(context, R.layout.icon_edit_view, null);
        // Use a random placeholder drawable from the theme when there is one
        if (null != renderer) {
            BitmapDrawable irPlaceholder;
            if (AppUtils.isNotEmptyCollection(renderer.addDrawables)) {
                // When the theme has placeholders, one is chosen at random on every call, so
                // rebinding may show a different one.
                irPlaceholder = (BitmapDrawable) renderer.addDrawables.get(new Random().nextInt(renderer.addDrawables.size()));
            } else {
                irPlaceholder = null;
            }

            if (null != irPlaceholder) {
                ((ImageView) notDefaultApplication).setImageDrawable(irPlaceholder);
            }
        }

        // Set the layout parameters for the new view
        notDefaultApplication.setLayoutParams(new ViewGroup.LayoutParams(gridSize, gridSize));

        // Add the click listener
        notDefaultApplication.setOnClickListener(clickListener);
        notDefaultApplication.setId(position);

        // Apply the scale factor
        notDefaultApplication.setScaleX(scale);
        notDefaultApplication.setScaleY(scale);
        return notDefaultApplication;
    }

    /**
     * Sets the scale to apply to the grid
     * @param scale the grid scale
     */
    @Override
    public void setScale(float scale) {
        // Themed grids, meaning any with back drawables, back-type drawables or an icon mask,
        // always keep scale 1. Only unthemed grids take the requested scale.
        super.setScale(null == renderer || (!AppUtils.isNotEmptyCollection(renderer.backDrawables) && !AppUtils.isNotEmptyMap(renderer.backTypeDrawables) && null == renderer.iconMask) ? scale : 1);
    }
}
