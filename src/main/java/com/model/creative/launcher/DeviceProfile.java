/*
 * Computes the launcher's pixel geometry (icon, cell, hotseat, folder, drawer grid and workspace
 * padding sizes) from display metrics, resources and SettingData values, then applies it to the
 * launcher's views. The context constructor first sets the icon size, then interpolates the label
 * size from a list of reference profiles and calls updateFromConfiguration for the metrics that
 * depend on orientation. If the desktop grid is too tall, it shrinks the icons and runs that pass
 * again. layout(Launcher) later reads these fields to size and pad the search bar, hotseat, page
 * indicator and setup/overview panels, calling secondSetWorkspacePadding along the way. The fields
 * are shared mutable state: secondSetWorkspacePadding can zero hotseatBarHeightPx and the
 * indicator heights and overwrite statusBarHeightDifference, which changes what later
 * getWorkspacePadding and layout steps see.
 */
package com.model.creative.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.model.creative.launcher.data.UserFonts;
import com.model.creative.launcher.graphics.IconNormalizer;
import com.model.creative.launcher.notificationbadge.badge.BadgeRenderer;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.UIUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class DeviceProfile {
    /** Left hotseat padding in pixels, if hotseat exist. */
    public int hotseatWidthMargin;

    /** Bottom hotseat padding in pixels, if hotseat exist. */
    public int hotseatBottomMargin;

    /**
     * Multiplier from SettingData.getDockBottomMarginScale, applied to hotseatBottomMargin
     * wherever the dock's bottom gap enters a padding or margin.
     */
    public float hotseatBottomMarginScale;

    /**
     * Multiplier for hotseatWidthMargin; when Utilities.IS_IOS_LAUNCHER is unset it comes from
     * switchMargin and is therefore 0, 1 or 3.
     */
    float hotseatWidthMarginScale;

    /**
     * Label size in sp; the context constructor interpolates it from reference profiles, and the
     * desktop, drawer and folder text sizes are multiples of it.
     */
    public final float iconTextSize;

    /** Indicates if a different layout should be used in landscape */
    boolean transposeLayoutWithOrientation;

    // Workspace
    int desiredWorkspaceLeftRightMarginPx;

    /**
     * Desktop grid size from settings, stored as float and cast to int where a whole count is
     * needed, as in allAppsNumRows = (int) numRows + 1.
     */
    public float numRows;
    public float numColumns;
    /**
     * The first constructor copies the folder grid bounds from the desktop grid; the context
     * constructor reads the folder maximums from settings.
     */
    int folderNumRows;
    int folderNumColumns;
    /**
     * Base spacing unit from dynamic_grid_edge_margin; most margins, gaps and folder cell sizes
     * below are multiples of it.
     */
    public int edgeMarginPx;

    /**
     * The search bar strip is the bar height plus one edge margin above and one below; its width
     * is capped by both searchBarSpaceMaxWidthPx and widthPx.
     */
    int searchBarSpaceHeightPx;
    int searchBarSpaceWidthPx;
    int searchBarSpaceMaxWidthPx;
    int searchBarHeightPx;

    /**
     * Icon size in dp; iconSizePx holds the pixel value, and both shrink together when the desktop
     * grid would overflow the available height.
     */
    float iconSize;
    public int iconSizePx;
    public int iconTextSizePx;

    /**
     * Dock icon scale from SettingData.getDockIconSize; hotseatIconSize is this scale times
     * iconSize.
     */
    public float hotsetIconSizeScale;
    final float hotseatIconSize;

    /**
     * Pixel size of an unscaled icon; it is the hotseat cell height when dock labels are hidden or
     * the screen is landscape.
     */
    int defaultHotsetIconSizePx;
    int hotseatIconSizePx;
    /**
     * Middle column index, e.g. 5 columns give (int) 2.5 = 2.
     */
    int hotseatAllAppsRank;

    /**
     * Cell width equals the icon width; cell height adds one label line measured from the font
     * metrics at iconTextSizePx.
     */
    public int cellHeightPx;
    public int cellWidthPx;

    public boolean isShowDockLabel;

    //FolderIcons
    int folderCellWidthPx;
    /**
     * Folder cells add three edge margins to the width and one and a half to the height of a
     * desktop cell.
     */
    int folderCellHeightPx;
    /**
     * Set to -edgeMarginPx late in the context constructor, so it is still 0 during that
     * constructor's earlier updateFromConfiguration calls.
     */
    int folderBackgroundOffset;
    int folderIconSizePx;

    /**
     * Each text size in sp is its setting multiplier times iconTextSize; drawerTextSmall is 90% of
     * drawerTextSize.
     */
    public float desktopTextSize;
    public float drawerTextSize;
    float drawerTextSmall;
    float drawerTextDefautl;
    float folderTextSize;

    /**
     * Loaded from the font preference after the one-time migration of the old icon font setting in
     * the constructor.
     */
    public Typeface typeface;
    public int typefaceStyle;

    /**
     * Read only when Utilities.IS_IOS_LAUNCHER is set; otherwise it stays 0 and adds nothing to
     * the top padding.
     */
    int workSpacePaddingTopOffset;

    // All apps
    int allAppsNumCols;
    /**
     * Columns and rows that fit the drawer in the current orientation; updateFromConfiguration
     * recomputes them.
     */
    int allAppsNumRows;

    /**
     * Drawer grids per orientation: the saved setting when it is positive, otherwise 4 columns and
     * AppsCustomizePagedView.ALLAPPS_PAGE_COUNTY rows. updateFromConfiguration replaces them when
     * shortNaze is set and a stored default is missing.
     */
    int allAppsPortraitGridNumCols;
    int allAppsPortraitGridNumRows;
    int allAppsLandscapeGridNumCols;
    int allAppsLandscapeGridNumRows;

    /**
     * Dock height: icon height (plus the label in portrait when labels are shown) divided by 0.67
     * and scaled by the dock height setting, plus the search bar height when the dock search bar
     * is on; secondSetWorkspacePadding sets it to 0 when the dock is disabled.
     */
    int hotseatBarHeightPx;

    public int hotseatCellHeightPx;
    int hotseatCellWidthPx;
    boolean hotseatShowSearch;
    public boolean isLandscape;

    /**
     * Dock icon count; the first constructor rejects even values, while the context constructor
     * takes the count from settings without that check.
     */
    final float numHotseatIcons; //Separate from num Columns

    /**
     * Read from resources in updateFromConfiguration, so both are false until it first runs.
     */
    boolean isTablet;
    boolean isLargeTablet;

    /**
     * Filled by addLauncherLayoutChangedListener, which keeps each listener at most once.
     */
    private final ArrayList<LauncherLayoutChangeListener> mListeners = new ArrayList<>();
    /**
     * Full and available display sizes in pixels, copied in by updateFromConfiguration.
     */
    public int widthPx;
    public int heightPx;
    public int availableWidthPx;
    public int availableHeightPx;
    /**
     * Built at the end of the context constructor from the final iconSizePx, after any shrink
     * caused by grid overflow.
     */
    public BadgeRenderer mBadgeRenderer;

    /**
     * Status bar height minus one edge margin when both the hidden notification bar and the
     * transparent status bar clone settings are on, else 0; top paddings add it.
     */
    int showTransparentStatusBarH;
    /**
     * Subtracted from top paddings: two edge margins when layout() finds the notification bar
     * hidden, or the full status bar height when secondSetWorkspacePadding also finds the search
     * bar hidden.
     */
    int statusBarHeightDifference;
    /**
     * Set by secondSetWorkspacePadding when a label would not fit under the icon; layout() then
     * cuts the page indicator's extra gap above the dock to 66%.
     */
    boolean lowMarginPageIndator;
    /**
     * Both heights come from resources; secondSetWorkspacePadding zeroes them when the desktop
     * indicator is hidden, and they stay 0 for every later padding calculation.
     */
    int pageIndicatorHeightPx;
    int hotseatPageIndicatorHeightPx;
    /**
     * Default widget padding, or all zeros when the platform lacks getDefaultPaddingForWidget; its
     * left value is subtracted from the phone side margin.
     */
    Rect defaultWidgetPadding;

    /**
     * Smallest width and height in dp; the context constructor measures the distance from these to
     * each reference profile's values when interpolating text size.
     */
    final float minWidthDps;
    final float minHeightDps;
    /**
     * Callback type stored in mListeners.
     */
    public interface LauncherLayoutChangeListener {
        void onLauncherLayoutChanged();
    }

    /**
     * Builds a reference profile holding only grid, icon and text sizes, which the context
     * constructor uses as an interpolation point; an even hotseat count throws.
     */
    public DeviceProfile(float minWidth, float minHeight,
                         float numRowsArg, float numColumnsArg,
                         float iconSizeDp, float iconTextSizeSp, float numHotseatIconsArg,
                         float hotseatIconSizeDp) {
        int allAppsPageCountY = AppsCustomizePagedView.ALLAPPS_PAGE_COUNTY;
        // Ensure that we have an odd number of hotseat items
        if (numHotseatIconsArg % 2 == 0) {
            throw new RuntimeException(
                    "All Device Profiles must have an odd number of hotseat spaces");
        }
        minWidthDps = minWidth;
        minHeightDps = minHeight;
        numRows = numRowsArg;
        numColumns = numColumnsArg;
        // The folder grid starts equal to the desktop grid, truncated to int.
        folderNumRows = (int) numRowsArg;
        folderNumColumns = (int) numColumnsArg;
        iconSize = iconSizeDp;
        iconTextSize = iconTextSizeSp;
        numHotseatIcons = numHotseatIconsArg;
        hotseatIconSize = hotseatIconSizeDp;
    }

    /**
     * Builds the live profile for the running display: wPx and hPx are the full size and awPx and
     * ahPx the available size in pixels, and profiles are the reference points for text
     * interpolation. The order of steps matters because later sizes depend on iconSizePx and on
     * the fields set by updateFromConfiguration.
     */
    public DeviceProfile(Context context, ArrayList<DeviceProfile> profiles, float minWidth, float minHeight,
                         int wPx, int hPx, int awPx, int ahPx, Resources res) {
        // Display metrics supply the density and xdpi used by the dp conversions and the diagonal
        // check below.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        ArrayList<DeviceProfileQuery> points = new ArrayList<>();
        transposeLayoutWithOrientation = res.getBoolean(R.bool.hotseat_transpose_layout_with_orientation);
        minWidthDps = minWidth;
        minHeightDps = minHeight;

        ComponentName cn = new ComponentName(context.getPackageName(), DeviceProfile.class.getName());
        // Older platforms lack getDefaultPaddingForWidget; the resulting NoSuchMethodError falls
        // back to zero padding.
        try {
            defaultWidgetPadding = AppWidgetHostView.getDefaultPaddingForWidget(context, cn, null);
        } catch (NoSuchMethodError e) {
            defaultWidgetPadding = new Rect(0, 0, 0, 0);
        }
        edgeMarginPx = res.getDimensionPixelSize(R.dimen.dynamic_grid_edge_margin);
        // Starting side margin of two edge margins; calculateWorkspacePaddingLeftRight replaces it
        // once iconSizePx and widthPx are known.
        desiredWorkspaceLeftRightMarginPx = edgeMarginPx * 2;
        pageIndicatorHeightPx = res.getDimensionPixelSize(R.dimen.dynamic_grid_page_indicator_height);
        hotseatPageIndicatorHeightPx = res.getDimensionPixelSize(R.dimen.dynamic_grid_hotseat_page_indicator_height);

        numRows = SettingData.getDesktopGridRow(context);
        numColumns = SettingData.getDesktopGridColumn(context);
        folderNumRows = SettingData.getMaxFolderGridRow(context);
        folderNumColumns = SettingData.getMaxFolderGridColumn(context);
        // the drawer grid saved in Settings, else the drawer's own default (AppsCustomizePagedView.refreshAppsView)
        int drawerRows = SettingData.getDrawerGridRow(context), drawerColumns = SettingData.getDrawerGridColumn(context);
        int landRows = SettingData.getDrawerLandscapeGridRow(context), landColumns = SettingData.getDrawerLandscapeGridColumn(context);
        allAppsPortraitGridNumRows = drawerRows > 0 ? drawerRows : AppsCustomizePagedView.ALLAPPS_PAGE_COUNTY;
        allAppsPortraitGridNumCols = drawerColumns > 0 ? drawerColumns : 4;
        allAppsLandscapeGridNumRows = landRows > 0 ? landRows : AppsCustomizePagedView.ALLAPPS_PAGE_COUNTY;
        allAppsLandscapeGridNumCols = landColumns > 0 ? landColumns : 4;

        // The launcher_model_s10 model uses its own integer icon size, plus 5dp when icon
        // normalizing scale is enabled. Other models use the default size, or with IS_IOS_LAUNCHER
        // 15.34% of the shorter screen side in dp; for example, 1080 px at density 3 gives 1080 ×
        // 0.1534 / 3 ≈ 55.2dp.
        if (SettingData.getLauncherModel(context).equals("launcher_model_s10")) {
            iconSize = res.getInteger(R.integer.config_s10_icon_size);
            if (IconNormalizer.getInstance(context).isScaleEnable()) {
                iconSize += 5f;
            }
        } else {
            iconSize = res.getInteger(R.integer.config_default_icon_size);
            if (Utilities.IS_IOS_LAUNCHER) {
                iconSize = Math.min(dm.widthPixels, dm.heightPixels) * 0.1534f / dm.density;
            }
        }
        // One board identifier gets 6dp more when IS_IOS_LAUNCHER is unset.
        if (!Utilities.IS_IOS_LAUNCHER && TextUtils.equals(Build.BOARD, "bullhead")) {
            iconSize += 6f;
        }
        // isTablet is still false at this point because updateFromConfiguration has not run yet,
        // so the tablet flag is read from the resources here.
        if (!res.getBoolean(R.bool.is_launcher_tablet)) {
            // Landscape phones lose 5dp of icon size.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                iconSize -= 5f;
            }
            if (!Utilities.IS_IOS_LAUNCHER) {
                // Enlarge icons on screens with a diagonal above 5.5 inches
                double diagonalPx = Math.sqrt(wPx * wPx + hPx * hPx);
                // Diagonal in inches, using xdpi for both axes. For example, 1080×2340 px gives
                // about 2577 px, which is about 6.14 in at 420 xdpi; that is over 5.5, so icons
                // grow by 12%.
                if ((float) (diagonalPx / dm.xdpi) > 5.5) {
                    iconSize = (float) (iconSize * 1.12);
                }
            }
        }
        // From here on the dp size is fixed in pixels; later steps work in iconSizePx and only
        // convert back when the grid overflows.
        iconSizePx = DynamicGrid.pxFromDp(iconSize, dm);
        getLauncherIconDensity(iconSizePx);

        // Interpolate the icon text size from the three closest device profiles
        points.clear();
        // One query per reference profile, holding its minimum width and height in dp and its text
        // size.
        for (DeviceProfile p : profiles) {
            points.add(new DeviceProfileQuery(p.minWidthDps, p.minHeightDps, p.iconTextSize));
        }
        final PointF xy = new PointF(minWidth, minHeight);
        // Sorting nearest first by Euclidean distance in dp places the closest three profiles at
        // indices 0 to 2.
        Collections.sort(points, new Comparator<DeviceProfileQuery>() {
            @Override
            public int compare(DeviceProfileQuery a, DeviceProfileQuery b) {
                return Float.compare(distanceBetween(DeviceProfile.this, xy, a.dimens),
                        distanceBetween(DeviceProfile.this, xy, b.dimens));
            }
        });
        float weights = 0f;
        float interpolatedTextSize = 0f;
        boolean exactMatch = false;
        // First pass: sums the weights 1/d^5 of the three nearest profiles. A distance of 0 is an
        // exact match and takes that profile's text size directly. For example, distances 10 and
        // 20 give weights 1e-5 and 3.125e-7, so the nearer profile counts 32 times as much.
        for (int k = 0; k < points.size(); k++) {
            DeviceProfileQuery p = points.get(k);
            if (k < 3f) {
                float d = distanceBetween(this, xy, p.dimens);
                float w = d == 0f ? Float.POSITIVE_INFINITY : (float) (1.0 / Math.pow(d, 5f));
                if (w == Float.POSITIVE_INFINITY) {
                    interpolatedTextSize = p.value;
                    exactMatch = true;
                    break;
                }
                weights += w;
            }
        }
        // Second pass feeds each of the three nearest weights, their text sizes and the weight
        // total into Outlines.mulDivAdd, accumulating into interpolatedTextSize. With an empty
        // profiles list neither loop runs and the size stays 0.
        if (!exactMatch) {
            for (int k = 0; k < points.size(); k++) {
                DeviceProfileQuery p = points.get(k);
                if (k < 3f) {
                    float d = distanceBetween(this, xy, p.dimens);
                    float w = d == 0f ? Float.POSITIVE_INFINITY : (float) (1.0 / Math.pow(d, 5f));
                    interpolatedTextSize = androidx.constraintlayout.core.Outlines.mulDivAdd(w, p.value, weights,
                            interpolatedTextSize);
                }
            }
        }
        iconTextSize = interpolatedTextSize;
        // Converts the interpolated sp size to whole pixels with the display metrics.
        iconTextSizePx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, iconTextSize, dm));

        numHotseatIcons = SettingData.getDockIconNum(context);
        // A default of -1 means none is stored yet. Docks of 7 or more icons on phones, or 8 or
        // more on tablets, get margin setting "0", which switchMargin turns into a zero
        // width-margin scale; smaller docks get "1".
        if (SettingData.getDockWidthMarginDefault(context) == -1) {
            boolean tablet = LauncherApplication.getContext().getResources().getBoolean(R.bool.is_launcher_tablet);
            if (numHotseatIcons >= (tablet ? 8 : 7)) {
                SettingData.setDockWidthMarginDefault(context, "0");
                SettingData.setDockWidthMargin(context, "0");
            } else {
                SettingData.setDockWidthMarginDefault(context, "1");
                SettingData.setDockWidthMargin(context, "1");
            }
        }
        hotsetIconSizeScale = SettingData.getDockIconSize(context);
        // The hotseat icon in dp is the scale times iconSize, while defaultHotsetIconSizePx keeps
        // the unscaled iconSize.
        hotseatIconSize = hotsetIconSizeScale * iconSize;
        defaultHotsetIconSizePx = DynamicGrid.pxFromDp(iconSize, dm);
        hotseatIconSizePx = DynamicGrid.pxFromDp(hotseatIconSize, dm);
        hotseatAllAppsRank = (int) (numColumns / 2f);

        // This first configuration pass sets the orientation, tablet flags and screen sizes that
        // the padding and grid-fit steps below need. It runs while cellWidthPx and cellHeightPx
        // are still 0 and hotseatShowSearch is still false, so the constructor recomputes the
        // folder cells and the hotseat bar afterwards.
        updateFromConfiguration(res, wPx, hPx, awPx, ahPx, context, false);

        // Recomputed here because updateFromConfiguration fills the search bar sizes only in
        // portrait.
        searchBarSpaceMaxWidthPx = res.getDimensionPixelSize(R.dimen.dynamic_grid_search_bar_max_width);
        searchBarHeightPx = res.getDimensionPixelSize(R.dimen.dynamic_grid_search_bar_height);
        searchBarSpaceWidthPx = Math.min(searchBarSpaceMaxWidthPx, widthPx);
        searchBarSpaceHeightPx = edgeMarginPx * 2 + searchBarHeightPx;

        Paint paint = new Paint();
        paint.setTextSize(iconTextSizePx);
        Paint.FontMetrics fm = paint.getFontMetrics();
        cellWidthPx = iconSizePx;
        cellHeightPx = iconSizePx + (int) Math.ceil(fm.bottom - fm.top);
        if (Utilities.IS_IOS_LAUNCHER) {
            workSpacePaddingTopOffset = context.getResources()
                    .getDimensionPixelOffset(R.dimen.workspace_padding_top_offset);
        }
        // Needs widthPx and iconSizePx from above; the getWorkspacePadding call that follows reads
        // this margin.
        desiredWorkspaceLeftRightMarginPx = calculateWorkspacePaddingLeftRight(context);
        Rect padding = getWorkspacePadding(isLandscape ? 0 : 1);

        // Pick the largest default row count for which the icons fill at most 76% of a cell
        if (Utilities.IS_IOS_LAUNCHER && !PreferenceManager.getDefaultSharedPreferences(context)
                .contains("pref_desktop_grid_row_size_default")) {
            // Runs only while no default row count has been saved. For example, 1400 px of usable
            // height gives 233 px per row at 6 rows; a 190 px icon fills 81.5%, so rows drops to 5
            // (280 px, 67.9%) and 5 is stored as the default.
            int rows = 6;
            int cellHeight = (availableHeightPx - padding.top - padding.bottom) / 6;
            while (iconSizePx * 1f / cellHeight > 0.76f) {
                rows--;
                cellHeight = (availableHeightPx - padding.top - padding.bottom) / rows;
            }
            SettingData.setDesktopGridRowDefault(context, rows);
            numRows = rows;
        }

        // Shrink the icons when the grid does not fit the available height
        int gridHeight = (int) (cellHeightPx * numRows) + padding.top + padding.bottom;
        // Each row gives up an equal share of the overflow. For example, a 300 px cell × 5 rows +
        // 400 px padding = 1900 px against 1800 available takes ceil(100/5) = 20 px off the icon,
        // from 150 to 130 px, and iconSize becomes 130/(480/160) ≈ 43.3dp at 480 dpi.
        if (gridHeight > availableHeightPx) {
            int newIconSizePx = iconSizePx - (int) Math.ceil((gridHeight - availableHeightPx) / numRows);
            iconSizePx = newIconSizePx;
            iconSize = newIconSizePx / (dm.densityDpi / 160f);
            cellWidthPx = newIconSizePx;
            cellHeightPx = newIconSizePx + (int) Math.ceil(fm.bottom - fm.top);
            defaultHotsetIconSizePx = DynamicGrid.pxFromDp(iconSize, dm);
            hotseatIconSizePx = DynamicGrid.pxFromDp(hotseatIconSize, dm);
            hotseatAllAppsRank = (int) (numColumns / 2f);
            // A second configuration pass lets the hotseat metrics and paddings pick up the
            // smaller icon.
            updateFromConfiguration(res, wPx, hPx, awPx, ahPx, context, false);
        }

        // Dock height setting 1 gives 0.67, 3 gives 1.5 and anything else 1; IS_IOS_LAUNCHER reads
        // a free scale instead.
        float dockHeightScale;
        if (Utilities.IS_IOS_LAUNCHER) {
            dockHeightScale = SettingData.getDockHeightScale(context);
        } else {
            switch (SettingData.getDockHeight(context)) {
                case 1:
                    dockHeightScale = 0.67f;
                    break;
                case 3:
                    dockHeightScale = 1.5f;
                    break;
                default:
                    dockHeightScale = 1f;
                    break;
            }
        }
        isShowDockLabel = SettingData.getShowDockAppLabel(context);
        if (isShowDockLabel && !isLandscape) {
            // Example: a 150 px dock icon with a 36 px label at scale 1 gives 186/0.67 ≈ 277 px.
            // Unlike updateFromConfiguration, the block below adds the dock search bar height in
            // landscape too.
            hotseatBarHeightPx = (int) ((iconTextSizePx + hotseatIconSizePx) / 0.67f * dockHeightScale);
            hotseatCellWidthPx = hotseatIconSizePx;
            hotseatCellHeightPx = hotseatIconSizePx + (int) Math.ceil(fm.bottom - fm.top);
        } else {
            hotseatBarHeightPx = (int) (hotseatIconSizePx / 0.67f * dockHeightScale);
            hotseatCellWidthPx = hotseatIconSizePx;
            hotseatCellHeightPx = defaultHotsetIconSizePx;
        }
        hotseatShowSearch = SettingData.isShowHotseatSearchBar(context);
        if (hotseatShowSearch) {
            hotseatBarHeightPx += res.getDimensionPixelSize(R.dimen.hotseat_bar_search_bar_height);
        }

        // Folder cells are rebuilt now that cellWidthPx and cellHeightPx are known.
        folderCellWidthPx = edgeMarginPx * 3 + cellWidthPx;
        folderCellHeightPx = cellHeightPx + (int) (edgeMarginPx * 1.5f);
        folderBackgroundOffset = -edgeMarginPx;
        // The folder icon is the icon plus two edge margins, 8% larger with IS_IOS_LAUNCHER. It
        // must be computed before resetFolderSize, which multiplies the current value.
        folderIconSizePx = -folderBackgroundOffset * 2 + iconSizePx;
        if (Utilities.IS_IOS_LAUNCHER) {
            folderIconSizePx = (int) (folderIconSizePx * 1.08f);
        }
        if (!isLandscape) {
            resetFolderSize(context);
        }

        // Each text size is the setting multiplier times iconTextSize in sp, e.g. 1.2 × 12sp =
        // 14.4sp.
        desktopTextSize = SettingData.getDesktopTextSize(context) * iconTextSize;
        drawerTextSize = SettingData.getDrawerTextSize(context) * iconTextSize;
        drawerTextSmall = 0.9f * drawerTextSize;
        drawerTextDefautl = drawerTextSize;
        folderTextSize = SettingData.getFolderTextSize(context) * iconTextSize;

        float folderIconScale = SettingData.getFolderIconScale(context);
        // Only scales above 1 enlarge the folder cell; smaller values leave it unchanged.
        if (folderIconScale > 1f) {
            folderCellWidthPx = (int) (folderCellWidthPx * folderIconScale);
            folderCellHeightPx = (int) (folderCellHeightPx * folderIconScale);
        }

        // Migrate the old icon font setting to the font selection preference
        int themeAllIconFont = SettingData.getThemeAllIconFont(context);
        // Codes 1 to 3 become the light, condensed and thin sans-serif selections, and other
        // nonzero codes the default font. Writing "0" back makes this migration run once.
        if (themeAllIconFont != 0) {
            String font;
            switch (themeAllIconFont) {
                case 1:
                    font = "SANS_SERIF;Light;system;null;null;";
                    break;
                case 2:
                    font = "SANS_SERIF;Condensed;system;null;null;";
                    break;
                case 3:
                    font = "SANS_SERIF;Thin;system;null;null;";
                    break;
                default:
                    font = "DEFAULT;NORMAL;system;null;null;";
                    break;
            }
            SettingData.setThemeSelectFont(context, font);
            SettingData.setThemeAllIconFont(context, "0");
        }
        typeface = UserFonts.getTypefaceFromPref(context);
        typefaceStyle = UserFonts.getTypefaceStyleFromPref(context);

        showTransparentStatusBarH = 0;
        if (SettingData.getDesktopHideNotificationBar(context)
                && SettingData.getDesktopTransparentStatusBarClone(context)) {
            // Subtracting one edge margin offsets the edge-margin spacing the top paddings already
            // include.
            showTransparentStatusBarH = UIUtil.getStatusBarHeight(context) - edgeMarginPx;
        }
        mBadgeRenderer = new BadgeRenderer(iconSizePx);
    }

    /**
     * Plain Euclidean distance between two dp points, e.g. (0,0) to (3,4) gives 5.
     */
    public static float distanceBetween(DeviceProfile deviceProfile, PointF p1, PointF p2) {
        float dx = p2.x - p1.x;
        float dy = p2.y - p1.y;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    /**
     * Maps a stored margin setting to a multiplier: 0 gives 0, 2 gives 3, and 1 or any other value
     * gives 1.
     */
    private static float switchMargin(int margin) {
        switch (margin) {
            case 0:
                return 0;
            case 2:
                return 3;
            case 1:
            default:
                return 1;
        }
    }

    /**
     * Returns the padding of the workspace for the given orientation.
     * @param orientation 0 for landscape, 1 for portrait
     */
    public final Rect getWorkspacePadding(int orientation) {
        // Three cases: a transposed landscape layout puts the search bar on the left and the
        // hotseat on the right; tablets center the grid with equal side gaps; phones use the side
        // margin minus the widget padding. In the last two cases the hotseat and indicators sit at
        // the bottom.
        Rect padding = new Rect();
        final int paddingLeft;
        final int paddingRight;
        final int paddingHorizontal = edgeMarginPx;

        if (orientation == 0 && transposeLayoutWithOrientation) {
            padding.set(searchBarSpaceHeightPx, paddingHorizontal, hotseatBarHeightPx, paddingHorizontal);
        } else if (isTablet) {
            // Pad the left and right of the workspace with search/hotseat bar sizes
            float sideDimension = (orientation == 0 ?
                    Math.max(widthPx, heightPx) :
                    Math.min(widthPx, heightPx)) - 2 * edgeMarginPx;
            // Splits the spare width into numColumns + 1 gaps, halved. For example, portrait
            // 1200×1920 with 16 px margins gives 1168 px; 5 cells of 100 px leave 668, and 668/12
            // ≈ 55, so each side gets 71 px.
            int gap = (int) ((sideDimension - cellWidthPx * numColumns)
                    / ((numColumns + 1) * 2));
            paddingLeft = paddingHorizontal + gap;
            paddingRight = paddingHorizontal + gap;
            padding.set(paddingLeft, searchBarSpaceHeightPx, paddingRight,
                    hotseatBarHeightPx +  pageIndicatorHeightPx + hotseatPageIndicatorHeightPx);
        } else {
            // Subtracting the widget's own default padding keeps widget content at the desired
            // margin.
            int left = desiredWorkspaceLeftRightMarginPx - defaultWidgetPadding.left;
            int right = desiredWorkspaceLeftRightMarginPx - defaultWidgetPadding.right;
            padding.set(left, searchBarSpaceHeightPx + workSpacePaddingTopOffset, right,
                    hotseatBarHeightPx +  pageIndicatorHeightPx + hotseatPageIndicatorHeightPx);
        }

        return padding;
    }

    public static int getLauncherIconDensity(int requiredSize) {
        // Densities typically defined by an app.
        int[] densityBuckets = new int[] {
                DisplayMetrics.DENSITY_LOW,
                DisplayMetrics.DENSITY_MEDIUM,
                DisplayMetrics.DENSITY_TV,
                DisplayMetrics.DENSITY_HIGH,
                DisplayMetrics.DENSITY_XHIGH,
                DisplayMetrics.DENSITY_XXHIGH,
                DisplayMetrics.DENSITY_XXXHIGH
        };

        // Scanning from the highest bucket down keeps overwriting, so the result is the smallest
        // bucket whose 48dp icon is larger than requiredSize, or XXXHIGH when none is. For 100 px:
        // 480 dpi gives 144 and 320 dpi gives 96, so 480 is returned.
        int density = DisplayMetrics.DENSITY_XXXHIGH;
        for (int i = densityBuckets.length - 1; i >= 0; i--) {
            float expectedSize = 48f * densityBuckets[i] / 160f;
            if (expectedSize > requiredSize) {
                density = densityBuckets[i];
            }
        }
        return density;
    }

    private int calculateWorkspacePaddingLeftRight(Context context) {
        // With IS_IOS_LAUNCHER in portrait, columns spread with equal gaps and the side margin is
        // half a gap plus the widget's left padding. For example, 1080 px, scale 1, 4 icons of 150
        // px: (1080 − 600)/5 = 96, so the margin is 48 plus that padding.
        if (Utilities.IS_IOS_LAUNCHER && !isLandscape) {
            int numColumns = SettingData.getDesktopGridColumn(context);
            float screenWidth = widthPx;
            int paddingHorizontal = (int) ((screenWidth
                    - SettingData.getDesktopIconScale(context) * iconSizePx * numColumns) / (numColumns + 1));

            int workspacePaddingLeftRight = (int) (paddingHorizontal * 0.5f + defaultWidgetPadding.left);
            return workspacePaddingLeftRight;
        } else {
            return desiredWorkspaceLeftRightMarginPx;
        }
    }


    /**
     * Updates the screen size, hotseat, all apps and folder metrics for the current configuration.
     * When {@code shortNaze} is set and a default drawer grid size is missing, the default drawer
     * grid sizes are computed and stored.
     */
    public final void updateFromConfiguration(Resources resources, int wPx, int hPx, int awPx, int ahPx, Context source,
                                        boolean shortNaze) {
        // Orientation, tablet flags and sizes are refreshed first because every later step in this
        // method reads them.
        isLandscape = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        isTablet = resources.getBoolean(R.bool.is_launcher_tablet);
        isLargeTablet = resources.getBoolean(R.bool.is_large_launcher_tablet);
        widthPx = wPx;
        heightPx = hPx;
        availableWidthPx = awPx;
        availableHeightPx = ahPx;

        // Label height is measured at the current iconTextSizePx, which the context constructor
        // sets before its first call here.
        Paint p = new Paint();
        p.setTextSize(iconTextSizePx);
        Paint.FontMetrics fnPaint = p.getFontMetrics();
        float dockMarginScale;
        // Same dock height mapping as the constructor, with setting 2 also giving 1.
        if (Utilities.IS_IOS_LAUNCHER) {
            dockMarginScale = SettingData.getDockHeightScale(source);
        } else {
            switch (SettingData.getDockHeight(source)) {
                case 1:
                    dockMarginScale = 0.67f;
                    break;
                case 2:
                default:
                    dockMarginScale = 1;
                    break;
                case 3:
                    dockMarginScale = 1.5f;
                    break;
            }
        }
        isShowDockLabel = SettingData.getShowDockAppLabel(source);
        if (isShowDockLabel && !isLandscape) {
            hotseatBarHeightPx = (int) ((hotseatIconSizePx + iconTextSizePx) / 0.67f * dockMarginScale);

            hotseatCellWidthPx = hotseatIconSizePx;
            hotseatCellHeightPx = hotseatIconSizePx + (int) Math.ceil(fnPaint.bottom - fnPaint.top);
        } else {
            hotseatBarHeightPx = (int) (hotseatIconSizePx / 0.67f * dockMarginScale);
            hotseatCellWidthPx = hotseatIconSizePx;
            hotseatCellHeightPx = defaultHotsetIconSizePx;
        }
        // hotseatShowSearch is first set after the constructor's first call, so that call never
        // adds the search bar height.
        if (hotseatShowSearch && !isLandscape) {
            hotseatBarHeightPx += resources.getDimensionPixelSize(R.dimen.hotseat_bar_search_bar_height);
        }

        int edgeMarginPx = this.edgeMarginPx;
        // The side margin depends on orientation, so it is recomputed before getWorkspacePadding
        // reads it.
        desiredWorkspaceLeftRightMarginPx = calculateWorkspacePaddingLeftRight(source);

        Rect padding = getWorkspacePadding(isLandscape ? 0 : 1);
        // In portrait with IS_IOS_LAUNCHER, the dock's bottom margin equals the workspace left
        // padding and its side margin is half of it; otherwise both are 0.
        if (!isLandscape) {
            int sideDimension = padding.left;
            hotseatWidthMargin = 0;
            if (Utilities.IS_IOS_LAUNCHER) {
                hotseatBottomMargin = sideDimension;
                hotseatWidthMargin = sideDimension / 2;
            }
        } else {
            hotseatWidthMargin = 0;
            hotseatBottomMargin = 0;
        }
        hotseatBottomMarginScale = SettingData.getDockBottomMarginScale(source);

        hotseatWidthMarginScale = Utilities.IS_IOS_LAUNCHER ? SettingData.getDockWidthMarginScale(source) : switchMargin(SettingData.getDockWidthMargin(source));

        // All apps
        int paddingTopPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_apps_top_padding);
        int appsTitleMarginTopPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_apps_title_margin_top);
        int appsTitleTextSizePx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_apps_title_text_size);
        int appsTitleHeightPx = appsTitleTextSizePx + appsTitleMarginTopPx;
        // Landscape rows: available height minus the title, top padding and four edge margins,
        // divided by a cell of icon, label and two margins. For example, (1000 − 100 − 50 −
        // 64)/(150 + 36 + 32) = 786/218 = 3.
        if (isLandscape) {
            int appsTableHeightPx = availableHeightPx - appsTitleHeightPx - paddingTopPx -
                    (edgeMarginPx * 4);
            allAppsNumRows = appsTableHeightPx / (edgeMarginPx * 2 + (iconSizePx + iconTextSizePx));
        } else {
            // Portrait drawers get one more row than the desktop, and the search bar sizes are
            // refreshed for the portrait width.
            allAppsNumRows = (int) numRows + 1;
            searchBarSpaceMaxWidthPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_search_bar_max_width);
            searchBarHeightPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_search_bar_height);
            searchBarSpaceWidthPx = Math.min(searchBarSpaceMaxWidthPx, this.widthPx);
            searchBarSpaceHeightPx = edgeMarginPx * 2 + searchBarHeightPx;
        }
        int availWidth = (availableWidthPx - padding.left - padding.right);
        // Example: 1000 px wide with 16 px margins and 150 px icons gives 968/182 = 5 columns.
        allAppsNumCols = (availWidth - edgeMarginPx * 2) / (edgeMarginPx * 2 + iconSizePx);

        // Icon minus two edge margins; while folderBackgroundOffset is still 0 this equals
        // iconSizePx.
        folderIconSizePx = iconSizePx - (2 * -folderBackgroundOffset);

        if (Utilities.IS_IOS_LAUNCHER) { //adjust the size of folder icons
            folderIconSizePx *= 1.08f;
        }

        folderCellWidthPx = edgeMarginPx * 3 + cellWidthPx;
        folderCellHeightPx = cellHeightPx + (int) (edgeMarginPx * 1.5f);

        // Landscape phones shrink the folder icon to 98% (100% on small phones, 105% with preview
        // background 5 or 7) and the folder cells to 90%; every other case goes through
        // resetFolderSize.
        if (isLandscape && !isTablet) {
            float iconScale;
            iconScale = !Utilities.isSmallPhone(source) ? 0.98f : 1;

            if (SettingData.getFolderPreviewBackground(source) == 5 ||SettingData.getFolderPreviewBackground(source) == 7) {
                iconScale = 1.05f;
            }

            folderIconSizePx = (int) (folderIconSizePx * iconScale);
            folderCellWidthPx *= 0.9f;
            folderCellHeightPx *= 0.9f;
        } else {
            resetFolderSize(source);
        }

        //set default drawer cols and rows
        if (shortNaze && (SettingData.getDrawerDefaultSize(source, "pref_drawer_grid_row_sizepref_default_size") == 0||
                SettingData.getDrawerDefaultSize(source, "pref_drawer_grid_cloumn_sizepref_default_size") == 0 ||
                SettingData.getDrawerDefaultSize(source, "pref_drawer_landscape_grid_row_sizepref_default_size") == 0 ||
                SettingData.getDrawerDefaultSize(source, "pref_drawer_landscape_grid_cloumn_sizepref_default_size") == 0)) {
            // Phones default to 5×4 (6 rows on six-inch or all-screen devices) with landscape
            // sizes fitted to the available space; large tablets use fixed sizes; other tablets
            // derive theirs from the desktop grid.
            if (!isTablet && !isLargeTablet) {
                allAppsPortraitGridNumRows = 5;
                allAppsPortraitGridNumCols = 4;
                if (Utilities.isSixInChPhone(source) || Utilities.isAllScreenDevice(source)){
                    allAppsPortraitGridNumRows += 1;
                }
                allAppsLandscapeGridNumRows = (availableWidthPx - appsTitleHeightPx - paddingTopPx - edgeMarginPx * 4) / (iconSizePx + iconTextSizePx + edgeMarginPx * 2);
                allAppsLandscapeGridNumCols = (availableHeightPx - padding.top - padding.bottom - (edgeMarginPx * 2)) / (edgeMarginPx * 2 + iconSizePx);
            } else if (isLargeTablet){
                allAppsPortraitGridNumRows = 6;
                allAppsPortraitGridNumCols = 5;
                allAppsLandscapeGridNumRows = 5;
                allAppsLandscapeGridNumCols = 6;
            } else {
                allAppsPortraitGridNumRows = (int) numRows;
                allAppsPortraitGridNumCols = (int) numColumns - 1;
                allAppsLandscapeGridNumRows = (int) numColumns - 2;
                allAppsLandscapeGridNumCols = (int) numRows + 1;
            }

            // Portrait rows are stored at no fewer than 5, e.g. 4 is saved and used as 5; a zero
            // count is never saved, so that default stays missing.
            if (allAppsPortraitGridNumRows != 0) {
                int saveRows =
                        allAppsPortraitGridNumRows < 5 ? 5 : allAppsPortraitGridNumRows;
                allAppsPortraitGridNumRows = saveRows;
                SettingData.setDrawerDefaultSize(source,
                        "pref_drawer_grid_row_sizepref_default_size", saveRows);
            }
            if (allAppsPortraitGridNumCols != 0) {
                SettingData.setDrawerDefaultSize(source,
                        "pref_drawer_grid_cloumn_sizepref_default_size",
                        allAppsPortraitGridNumCols);
            }
            if (allAppsLandscapeGridNumRows != 0) {
                SettingData.setDrawerDefaultSize(source,
                        "pref_drawer_landscape_grid_row_sizepref_default_size",
                        allAppsLandscapeGridNumRows);
            }
            if (allAppsLandscapeGridNumCols != 0) {
                SettingData.setDrawerDefaultSize(source,
                        "pref_drawer_landscape_grid_cloumn_sizepref_default_size",
                        allAppsLandscapeGridNumCols);
            }
        }
    }

    /**
     * Scales folderIconSizePx in place by a factor chosen from the preview background and style.
     * Because it multiplies the current value, each call must follow a fresh computation or the
     * factor compounds. Example: background 5, not a small phone, style 6 gives 0.97 − 0.09 =
     * 0.88.
     */
    private void resetFolderSize(Context source) {
        float cScale;
        boolean smallPhone = Utilities.isSmallPhone(source);
        if (SettingData.getFolderPreviewBackground(source) == 5 ||SettingData.getFolderPreviewBackground(source) == 7) {
            cScale = smallPhone ? 1.08f : 0.97f;

            if (SettingData.getFolderPreviewStyle(source) == 6) {
                cScale = (float) (cScale - (smallPhone ? 0.2f : 0.09));
            }
        }else if (SettingData.getFolderPreviewStyle(source) == 6) {
            cScale = 0.86f;
        } else {
            cScale = 0.95f;
        }

        folderIconSizePx *= cScale;
    }

    public final void addLauncherLayoutChangedListener(LauncherLayoutChangeListener listener) {
        // The contains check keeps a listener from being registered twice.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public final boolean isVerticalBarLayout() {
        // Only landscape with a transposed layout gives a vertical search bar and hotseat.
        return isLandscape && transposeLayoutWithOrientation;
    }

    public final void removeLauncherLayoutChangedListener(LauncherLayoutChangeListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * Lays out the search bar, workspace, hotseat, page indicator and overview panels of the launcher.
     */
    public final void layout(Launcher launcher) {
        // Settings are read on every call, so each layout pass reflects their current values.
        View searchBar = launcher.mSearchDropTargetBar;
        final boolean hideStatusBar = SettingData.getDesktopHideNotificationBar(launcher);
        final int edgeMarginPx = this.edgeMarginPx;
        boolean searchGone = false;
        statusBarHeightDifference = 0;
        int sdkInt = Build.VERSION.SDK_INT;
        // Reset on each call, then set to two edge margins when the notification bar is hidden;
        // secondSetWorkspacePadding below may replace it.
        if (hideStatusBar) {
            statusBarHeightDifference = edgeMarginPx * 2;
        }

        // Search bar backgrounds 3 and 4 are treated as having no visible search bar.
        if (SettingData.getSearchBarBg(launcher) == 3 || SettingData.getSearchBarBg(launcher) == 4) {
            searchGone = true;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) searchBar.getLayoutParams();
        final int showTransparentStatusBarH = this.showTransparentStatusBarH;

        int defaultPaddingHorizontal = edgeMarginPx * 2;
        if (isVerticalBarLayout()) {
            // Vertical search bar space -- The search bar is fixed in the layout to be on the left
            // of the screen regardless of RTL

            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.width = searchBarSpaceHeightPx;
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            searchBar.setPadding(0, defaultPaddingHorizontal - statusBarHeightDifference
                    + showTransparentStatusBarH, 0, defaultPaddingHorizontal);
        } else {
            // Horizontal search bar space
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            lp.width = searchBarSpaceWidthPx;
            lp.height = searchBarSpaceHeightPx + showTransparentStatusBarH;

            final int orientation = (isLandscape ? 0 : 1);
            Rect padding = getWorkspacePadding(orientation);
            // With no visible bar only the right padding stays; otherwise the top padding is two
            // edge margins, adjusted for the status bar, and is applied only when the search bar
            // setting is on.
            if (searchGone) {
                searchBar.setPadding(0, 0, padding.right, 0);
            } else {
                searchBar.setPadding(padding.left, ( SettingData.getShowSearchBar(launcher) ? (2 * edgeMarginPx) - statusBarHeightDifference
                        + showTransparentStatusBarH : 0), padding.right,
                        statusBarHeightDifference);
            }
        }
        searchBar.setLayoutParams(lp);
        View QsbBar = launcher.getQsbBar();
        // The QSB bar fills its parent when present.
        if (QsbBar != null) {
            ViewGroup.LayoutParams qsbLayoutParams = QsbBar.getLayoutParams();
            qsbLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            qsbLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            QsbBar.setLayoutParams(qsbLayoutParams);
        }
        int iconSize = iconSizePx;
        // Layout the search bar space
        final View searchBarSpace = launcher.findViewById(R.id.search_bar_space);
        // The space is two icons wide plus half of the width left over beside the search bar.
        if (searchBarSpace !=null && !isVerticalBarLayout()) {
            lp = (FrameLayout.LayoutParams) searchBarSpace.getLayoutParams();
            lp.gravity = Gravity.TOP | Gravity.END;
            lp.width = iconSize * 2 + (widthPx - searchBarSpaceWidthPx) / 2;
            lp.height = searchBarSpaceHeightPx;
        }

        // Apply the workspace padding
        final View hotseatLayout = launcher.findViewById(R.id.hotseat_container);
        // The hotseat container is centered and padded like the workspace.
        lp = (FrameLayout.LayoutParams) hotseatLayout.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        final Rect padding = getWorkspacePadding(isLandscape ? 0 : 1);
        if (!isLandscape) {
            int sideDimension = padding.left;
            hotseatWidthMargin = 0;
            if (Utilities.IS_IOS_LAUNCHER) {
                hotseatBottomMargin = sideDimension;
                hotseatWidthMargin = sideDimension / 2;
            }
        } else {
            hotseatWidthMargin = 0;
            hotseatBottomMargin = 0;
        }
        hotseatBottomMarginScale = SettingData.getDockBottomMarginScale(launcher);

        hotseatWidthMarginScale = Utilities.IS_IOS_LAUNCHER ? SettingData.getDockWidthMarginScale(launcher) : switchMargin(SettingData.getDockWidthMargin(launcher));

        // Rewrites padding in place, may shift lp margins in the transposed layout, and zeroes
        // hotseatBarHeightPx when the dock is disabled, so the hotseat height set below follows
        // that.
        secondSetWorkspacePadding((isLandscape ? 0 : 1), padding, launcher, lp);

        hotseatLayout.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        // In portrait with no visible search bar the container drops its side padding.
        if (!isLandscape && searchGone) {
            hotseatLayout.setPadding(0, padding.top, 0, padding.bottom);
        }
        hotseatLayout.setLayoutParams(lp);

        final Hotseat hotseat = (Hotseat) launcher.findViewById(R.id.hotseat);
        if (!SettingData.getDockEnableDock(launcher)) {
            hotseat.setVisibility(View.GONE);
        }
        lp = (FrameLayout.LayoutParams) hotseat.getLayoutParams();
        // In the vertical layout the hotseat becomes a full-height right column as wide as the bar
        // height.
        if (isVerticalBarLayout()) {
            // Vertical hotseat
            lp.width = hotseatBarHeightPx;
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.RIGHT;
        } else {
            if (isTablet) {
                float gridWidth = widthPx - defaultPaddingHorizontal - cellWidthPx * numColumns;
                int gap = (int) (gridWidth / ((numColumns + 1) * 2));
                int clImgWidth = (int) ((numColumns - 1) * gap + cellWidthPx * numColumns);
                int hotseatGap = (int) Math.max(0,
                        (clImgWidth - (hotseatCellWidthPx * numHotseatIcons)) / (numHotseatIcons - 1));
                // Have the hotseat fill the entire width
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = hotseatBarHeightPx;
                // Tablets pad the hotseat bottom by two edge margins; only IS_IOS_LAUNCHER adds
                // the scaled bottom margin.
                hotseat.setPadding(0, 0, 0, defaultPaddingHorizontal);
                if (Utilities.IS_IOS_LAUNCHER) {
                    lp.bottomMargin = (int) (hotseatBottomMargin * hotseatBottomMarginScale);
                }
            } else {
                // Have the hotseat fill the entire width
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = hotseatBarHeightPx;
                // hotseatWidthMargin is nonzero only in portrait with IS_IOS_LAUNCHER, so the side
                // margins only appear then.
                lp.leftMargin = (int) (hotseatWidthMargin * hotseatWidthMarginScale);
                lp.rightMargin = (int) (hotseatWidthMargin * hotseatWidthMarginScale);
                if (Utilities.IS_IOS_LAUNCHER) {
                    lp.bottomMargin = (int) (hotseatBottomMargin * hotseatBottomMarginScale);
                }
                if (hotseatShowSearch) {
                    int padL = hotseat.getPaddingLeft(), padT = hotseat.getPaddingTop();
                    int padR = hotseat.getPaddingRight();
                    float padBottom = hotseat.getPaddingBottom();
                    Resources resources = launcher.getResources();
                    // The dock search bar's height is added beneath the hotseat's existing bottom
                    // padding.
                    int padB = (int) (resources.getDimension(R.dimen.dynamic_grid_search_bar_height) + padBottom);
                    hotseat.setPadding(padL, padT, padR, padB);
                }
            }
        }
        hotseat.setLayoutParams(lp);
        // The variable is reused for the workspace page indicator.
        searchBar = launcher.findViewById(R.id.workspace_page_indicator);
        if (searchBar != null) {
            lp = (FrameLayout.LayoutParams) searchBar.getLayoutParams();
            if (SettingData.getDesktopHideDesktopIndicator(launcher)) {
                // A hidden indicator is kept in the layout with zero size.
                lp.width = 0;
                lp.height = 0;
            } else {
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Put the page indicator above the hotseat
                if (!isVerticalBarLayout()) {
                    // The indicator sits above the hotseat; six-inch phones use a 2.5dp offset
                    // instead of the resource offset.
                    int indicatorOffset = (int) launcher.getResources()
                            .getDimension(R.dimen.dynamic_grid_hotseat_bottom_padding);
                    if (Utilities.isSixInChPhone(launcher)) {
                        DisplayMetrics metrics = launcher.getResources().getDisplayMetrics();
                        indicatorOffset = Utilities.pxFromDp(2.5f, metrics);
                    }
                    if (Utilities.IS_IOS_LAUNCHER) {
                        // Example: a 277 px bar, no bottom margin and 150 px icons give 277 + 37 =
                        // 314 px; with lowMarginPageIndator it is 277 + 24.42, truncated to 301.
                        lp.leftMargin = hotseatWidthMargin;
                        lp.rightMargin = hotseatWidthMargin;
                        double sideMargin = iconSizePx / 4;
                        if (lowMarginPageIndator) {
                            sideMargin *= 0.66;
                        }
                        lp.bottomMargin = (int) ( (hotseatBarHeightPx + (hotseatBottomMargin * hotseatBottomMarginScale)) + sideMargin);
                    } else {
                        lp.bottomMargin = indicatorOffset + hotseatBarHeightPx;
                    }
                }
            }
            searchBar.setLayoutParams(lp);
        }

        // SetupEntryLayout
        if (!isLandscape) {
            boolean isShowLabel = SettingData.getShowDockAppLabel(launcher);
            boolean isEnableDock = SettingData.getDockEnableDock(launcher);
            View mSetupStepsContent = launcher.findViewById(R.id.setup_steps_panel);
            ViewGroup.LayoutParams lp2 = mSetupStepsContent.getLayoutParams();
            Resources res = launcher.getResources();
            int statusBarHeight = 0;
            // The platform's status bar height, or 0 when the resource is not found.
            int resourceId = res
                    .getIdentifier("status_bar_height", "dimen", "android");
            int navBarHeight = 0;
            if (resourceId > 0) {
                statusBarHeight = res.getDimensionPixelSize(resourceId);
            }

            int searchBarHeight = 0;
            if (SettingData.getShowSearchBar(launcher)) {
                searchBarHeight = searchBarSpaceHeightPx;
            }

            if (Utilities.isHasNavigationBar(launcher)) {
                navBarHeight = Utilities.getNavBarHeight(res);
            }
            // Panel height without the workspace paddings (keeping the search bar strip) and the
            // system bars; realPanelHeight is config_edgeEffectHeight percent of it.
            int panelHeight = heightPx - (padding.top - searchBarHeight) - padding.bottom
                    - statusBarHeight
                    - navBarHeight;
            int realPanelHeight = (int) ((float) res.getInteger(R.integer.config_edgeEffectHeight)
                    / 100F * 1f
                    * (panelHeight));
            // Full height minus the system bars; top centers what remains after the same
            // percentage and adds the workspace top padding.
            panelHeight = heightPx - statusBarHeight - navBarHeight;
            int top = ((panelHeight -
                    (int) ((float) res.getInteger(R.integer.config_edgeEffectHeight) / 100F * 1f
                            * (panelHeight))
            ) / 2) + padding.top;
            lp2.height = panelHeight - realPanelHeight - top - statusBarHeight;
            mSetupStepsContent.setPadding(0, 0, 0, 0);

            View mSetupSteps = launcher.findViewById(R.id.setup_steps);
            lp2 = mSetupSteps.getLayoutParams();
            int contentHeight = res.getDimensionPixelSize(R.dimen.edge_glow_height);
            if (Utilities.IS_IOS_LAUNCHER) {
                DisplayMetrics metrics = res.getDisplayMetrics();
                contentHeight -= Utilities.pxFromDp(8f, metrics);
            }
            if (isEnableDock && isShowLabel) {
                contentHeight *= 1.2f;
            }
            // The two top terms cancel, so the height is the status bar plus contentHeight plus
            // half the top padding; contentHeight grows 20% when the dock and its labels are
            // shown.
            lp2.height = statusBarHeight - top + contentHeight + top + padding.top / 2;
        } else {
            Resources res = launcher.getResources();
            int navBarHeight = 0;
            int navigationBarHeight = 0;
            final boolean smallScreen = Utilities.isSmallPhone(launcher);
            // In landscape the navigation bar height counts only when a bar is actually present.
            int resourceId = res
                    .getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                boolean mHasDualSystemBars = false;
                int showNavigationBarId = res
                        .getIdentifier("config_showNavigationBar", "bool", "android");
                boolean hasNavigationBar = (showNavigationBarId > 0 ? res.getBoolean(showNavigationBarId)
                        : mHasDualSystemBars);
                // Reflection errors are swallowed, leaving the resource-based answer.
                try {
                    Class<?> c = Class.forName("android.os.SystemProperties");
                    Method get = c.getMethod("get", String.class);
                    String str = (String) get.invoke(c, "qemu.hw.mainkeys");
                    // qemu.hw.mainkeys "1" means hardware keys and no bar, "0" means a bar; other
                    // values keep the resource answer.
                    if ("1".equals(str)) {
                        hasNavigationBar = false;
                    } else if ("0".equals(str)) {
                        hasNavigationBar = true;
                    }
                    // Full screen gesture navigation on Xiaomi devices
                    if (TextUtils.equals(Build.BRAND, "Xiaomi") && sdkInt >= Build.VERSION_CODES.O) {
                        // On one device brand from API O onward, a nonzero force_fsg_nav_bar
                        // setting counts as having a bar.
                        ContentResolver contentResolver = LauncherApplication.getContext()
                                .getContentResolver();
                        if (Settings.Global.getInt(contentResolver, "force_fsg_nav_bar", 0) != 0) {
                            hasNavigationBar = true;
                        }
                    }
                } catch (Exception e) {
                }
                if (hasNavigationBar) {
                    navBarHeight = res.getDimensionPixelSize(resourceId);
                }
            }
            int bottomMargin = 0;
            // Without a search bar the overview panels are padded on the right, by
            // button_ui_offset on small screens or when no bar was found.
            if (!SettingData.getShowSearchBar(launcher)) {
                View mOverviewPanel = launcher.mOverviewPanel;
                if (smallScreen) {
                    navigationBarHeight = res.getDimensionPixelOffset(R.dimen.button_ui_offset);
                }
                if (navBarHeight == 0) {
                    navigationBarHeight = res.getDimensionPixelOffset(R.dimen.button_ui_offset);
                }
                bottomMargin = res.getDimensionPixelOffset(R.dimen.button_key_offset);
                int padL = mOverviewPanel.getPaddingLeft(), padT = mOverviewPanel.getPaddingTop();
                mOverviewPanel.setPadding(padL, padT, navigationBarHeight, bottomMargin);

                View mOverviewDelePanel = launcher.getOverviewDelePanel();
                padL = mOverviewDelePanel.getPaddingLeft();
                padT = mOverviewDelePanel.getPaddingTop();
                int padB = mOverviewDelePanel.getPaddingBottom();
                mOverviewDelePanel.setPadding(padL, padT, navigationBarHeight, padB);
            } else {
                // With a search bar they are padded on the left, by the absolute offset, only when
                // a bar exists and the screen is not small.
                View mOverviewPanel = launcher.mOverviewPanel;

                int offset = smallScreen ? 0 : res.getDimensionPixelOffset(R.dimen.button_ui_offset_absolute);
                if (navBarHeight != 0 ) {
                    navigationBarHeight = offset;
                }

                bottomMargin = res.getDimensionPixelOffset(R.dimen.button_key_offset);

                int padT = mOverviewPanel.getPaddingTop();
                int padR = mOverviewPanel.getPaddingRight();

                mOverviewPanel.setPadding(navigationBarHeight, padT, padR, bottomMargin);

                View mOverviewDelePanel = launcher.getOverviewDelePanel();
                padT = mOverviewDelePanel.getPaddingTop();
                int padB = mOverviewDelePanel.getPaddingBottom();
                padR = mOverviewPanel.getPaddingRight();
                mOverviewDelePanel.setPadding( navigationBarHeight, padT, padR, padB);
            }

        }

        // Drops icon sizes cached in Utilities.S_ICON_SIZE_MAP, since the sizes just applied may
        // differ from the cached ones.
        Utilities.S_ICON_SIZE_MAP.clear();
    }

    /**
     * Recomputes the workspace padding from the desktop margin, search bar, indicator and dock
     * settings, and adjusts the hotseat margins in the transposed layout.
     *
     * @param orientation 0 for landscape, 1 for portrait
     * @param padding workspace padding, updated in place
     * @param context the launcher
     * @param lp hotseat layout params
     */
    public final void secondSetWorkspacePadding(int orientation, Rect padding, Launcher context, FrameLayout.LayoutParams lp) {
        // Extra right padding in the transposed layout, kept clear of rounded screen corners
        int cornerOffset = 0;
        // Cleared each call and set again only by the label-fit check at the end.
        lowMarginPageIndator = false;
        final boolean isLandscape = (orientation == 0);
        final boolean transposeLayout = isLandscape && transposeLayoutWithOrientation;

        final boolean hasSearchBar =  SettingData.getShowSearchBar(context);

        // Through switchMargin each margin becomes 0, 1× or 3× the edge margin.
        float searchBarDesktopHorizontalMargin = switchMargin(SettingData.getDesktopHorizontalMargin(context));
        float searchBarDesktopVerticalMargin = switchMargin(SettingData.getDesktopVerticalMargin(context));

        if (SettingData.getDesktopHideDesktopIndicator(context)) {
            // The zeroed heights stay in the fields, so later padding calculations also skip the
            // indicator.
            pageIndicatorHeightPx = 0;
            hotseatPageIndicatorHeightPx = 0;
        }

        // The default -1 removes one margin unit from the bottom padding; it becomes 0 when the
        // dock is disabled and the indicator hidden.
        float indicatorMargin = -1f;

        if (!SettingData.getDockEnableDock(context)) {
            if (transposeLayout) {
                // A disabled dock in the transposed layout shifts the hotseat by a third of its
                // bar height before that height is zeroed.
                lp.rightMargin = lp.rightMargin - this.hotseatBarHeightPx / 3;
                lp.leftMargin = lp.leftMargin + this.hotseatBarHeightPx / 3;
            }
            this.hotseatBarHeightPx = 0;
            if (SettingData.getDesktopHideDesktopIndicator(context)) {
                indicatorMargin = 0f;
            }
        }
        if (SettingData.getDesktopHideNotificationBar(context) && !SettingData.getShowSearchBar(context)) {
            // With no notification bar and no search bar, the full status bar height is removed
            // from the top padding.
            this.statusBarHeightDifference = UIUtil.getStatusBarHeight(context);
        }

        int edgeMarginPx = this.edgeMarginPx;
        int showTransparentStatusBarH = this.showTransparentStatusBarH;

        if (transposeLayout) {
            try {
                cornerOffset = context.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_rounded_corner_radius);
                // A rounded-corner inset on the right; tablets and a missing resource leave it 0.
                if (isTablet || isLargeTablet) {
                    cornerOffset = 0;
                }
            } catch (Exception e) {
            }

            if (hasSearchBar) {
                float verticalMargin = searchBarDesktopVerticalMargin * edgeMarginPx;
                // With margin setting 1 the left padding is the search bar width; setting 2 (scale
                // 3) adds two edge margins.
                padding.set(this.searchBarSpaceHeightPx + (int) ((searchBarDesktopHorizontalMargin - 1f) * edgeMarginPx),
                        (int) (verticalMargin - statusBarHeightDifference + showTransparentStatusBarH),
                        (int) (edgeMarginPx * searchBarDesktopHorizontalMargin + this.hotseatBarHeightPx) + cornerOffset,
                        this.pageIndicatorHeightPx * 2 + (int) verticalMargin);
            } else {
                lp.rightMargin = lp.rightMargin + (this.searchBarSpaceHeightPx / 3);
                lp.leftMargin = lp.leftMargin - (this.searchBarSpaceHeightPx / 3);
                float horizontalMargin = searchBarDesktopHorizontalMargin * edgeMarginPx;
                float verticalMargin = edgeMarginPx * searchBarDesktopVerticalMargin;
                padding.set((int) horizontalMargin,
                        (int) (verticalMargin - statusBarHeightDifference + showTransparentStatusBarH),
                        (int) (horizontalMargin + this.hotseatBarHeightPx) + cornerOffset,
                        this.pageIndicatorHeightPx * 2 + (int) verticalMargin);
            }
        } else if (isTablet) {
            int sideDimension = (orientation == 0) ?
                    Math.max(widthPx, heightPx) :
                    Math.min(widthPx, heightPx);

            // Tablets pad both sides equally by the scaled edge margin.
            int gap = (int) (searchBarDesktopHorizontalMargin * edgeMarginPx);
            if (hasSearchBar) {
                padding.set(gap,
                        this.searchBarSpaceHeightPx + (int) ((searchBarDesktopVerticalMargin - 1f) * edgeMarginPx) - statusBarHeightDifference + showTransparentStatusBarH,
                        gap, hotseatBarHeightPx + (int) (hotseatBottomMargin * hotseatBottomMarginScale) + pageIndicatorHeightPx
                                + hotseatPageIndicatorHeightPx);
            } else {
                padding.set(gap, (int) ((edgeMarginPx * searchBarDesktopVerticalMargin)) - statusBarHeightDifference + showTransparentStatusBarH,
                        gap, hotseatBarHeightPx + (int) (hotseatBottomMargin * hotseatBottomMarginScale) + pageIndicatorHeightPx
                                + hotseatPageIndicatorHeightPx);
            }
        } else {
            int GAP = 0;
            if (Utilities.IS_IOS_LAUNCHER) {
                Resources res = context.getResources();
                DisplayMetrics metrics = res.getDisplayMetrics();
                GAP = Utilities.pxFromDp((float) 20, metrics);
            }
            // Phone base unit: the side margin minus the widget's left padding.
            int left = desiredWorkspaceLeftRightMarginPx - defaultWidgetPadding.left;
            if (hasSearchBar) {
                // The bottom padding stacks the dock, its scaled bottom margin, both indicators
                // and (vertical + indicatorMargin) units; for example, vertical setting 1 with the
                // default -1 adds nothing.
                padding.set((int) (searchBarDesktopHorizontalMargin * left),
                        this.searchBarSpaceHeightPx + (int) ((searchBarDesktopVerticalMargin - 1f) * left) - statusBarHeightDifference + showTransparentStatusBarH,
                        (int) (searchBarDesktopHorizontalMargin * left),
                        GAP + hotseatBarHeightPx + (int) (hotseatBottomMargin * hotseatBottomMarginScale) + pageIndicatorHeightPx
                                + hotseatPageIndicatorHeightPx + (int)((searchBarDesktopVerticalMargin + indicatorMargin) * left));
            } else {
                float hotseatMargin = hotseatBottomMargin * hotseatBottomMarginScale;
                // Despite its name, top is the bottom padding.
                int top = (int) ((indicatorMargin + searchBarDesktopVerticalMargin) * left
                        + (GAP + hotseatBarHeightPx + hotseatMargin + pageIndicatorHeightPx
                        + hotseatPageIndicatorHeightPx));
                int sideMargin = (int) (left * searchBarDesktopHorizontalMargin);
                int topMargin = (int) (left * searchBarDesktopVerticalMargin) - statusBarHeightDifference + showTransparentStatusBarH;
                if (Utilities.IS_IOS_LAUNCHER) {
                    // Example: 2000 px available, a 100 px top margin and a 277 px dock give (2000
                    // − 100 − 277)/6 = 270 px per slot; a 200 px cell leaves a 35 px margin on
                    // each side.
                    topMargin += pageIndicatorHeightPx *3;
                    int availHeight = this.availableHeightPx;
                    int hotseatMarginPx = (int) hotseatMargin;
                    int cellHeightInterval = (int) ((availHeight - topMargin - this.hotseatBarHeightPx - hotseatMarginPx)
                            / (numRows + 1));
                    top = Math.max(hotseatMarginPx + cellHeightInterval, top);
                    //update bottom when text size large than cell size
                    int controlArea = cellHeightInterval;
                    int cellMargin = (controlArea - cellHeightPx) / 2;

                    Paint textPaint = new Paint();
                    textPaint.setTextSize(iconTextSizePx);
                    Paint.FontMetrics fnPaint = textPaint.getFontMetrics();
                    int textHeight = (int) Math.ceil(fnPaint.descent - fnPaint.ascent);
                    int textSpace = android.support.v4.media.Outlines.subDivAdd(controlArea - textHeight - cellMargin,
                            iconSizePx, 2, cellMargin);
                    // If a label would not fit, the bottom padding becomes half a slot plus the
                    // dock and its margin, and the flag tells layout() to shorten the indicator
                    // gap.
                    if (textSpace < textHeight) {
                        top = controlArea / 2 + this.hotseatBarHeightPx + (int) (hotseatBottomMargin * hotseatBottomMarginScale);
                        lowMarginPageIndator = true;
                    }
                }
                // The computed value for this case goes into the caller's Rect, which layout()
                // then applies to the hotseat container.
                padding.set(sideMargin, topMargin, sideMargin, top);
            }
        }
    }
}
