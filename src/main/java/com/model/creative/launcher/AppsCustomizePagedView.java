package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * The drawer's apps view: shows the installed apps (less the hidden ones) in the order chosen in
 * the drawer settings, as horizontal pages, a vertical list, "N Style" or by category.
 */
public class AppsCustomizePagedView extends FrameLayout {
    /** Rows of a drawer page; LauncherProvider and DeviceProfile size pages by it. */
    public static int ALLAPPS_PAGE_COUNTY = 5;

    private int mInsert;
    private boolean mPageBackgroundsVisible = true;

    public AppsCustomizePagedView(Context context) {
        this(context, null);
    }

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Comparator getComparator(Context context) {
        return null;
    }

    /** Bottom inset kept free for the nav bar (and the colour-sort bar). */
    public final void setInsert(int insert) {
        mInsert = insert;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), insert);
    }

    public final void setPageBackgroundsVisible(boolean visible) {
        mPageBackgroundsVisible = visible;
    }

    public final void setApps(ArrayList list) {
    }

    public final void refreshAppsView() {
    }

    public final void refreshAppsViewAfterChangeSort() {
    }

    public final void refreshAfterChangeFolderItem(ArrayList added, ArrayList removed) {
    }

    public final void resetComponentNameAppInfo(ComponentName cn, Bitmap icon, String title) {
    }

    public final void snapToPage(int page, int delta, boolean immediate) {
    }

    public final void updateCurrentPageScroll() {
    }

    public final void enterSearch() {
    }

    public final void removeSearch() {
    }
}
