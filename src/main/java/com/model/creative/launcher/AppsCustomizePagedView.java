package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.data.DrawerResortManager;
import com.model.creative.launcher.data.DrawerSortByFavoriteManager;
import com.model.creative.launcher.data.SortApps;
import com.model.creative.launcher.hideapps.App;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.AlphabeticIndexCompat;
import com.model.creative.launcher.util.WordLocaleUtils;
import com.model.creative.launcher.widget.RulerView;
import com.model.creative.launcher.widget.RulerViewTextToast;

import app.render.EffectCache;
import transitions.TransitionEffect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * The drawer's apps view: shows the installed apps (less the hidden ones) in the order chosen in
 * the drawer settings, as horizontal pages, a vertical grid ("Vertical", "N Style"), a list, or a
 * vertical grid with a header per letter ("Vertical with category"). While a search is on it
 * shows the apps that match the query instead.
 */
public class AppsCustomizePagedView extends FrameLayout implements DragSource, RulerView.OnRulerChangeListener {
    /** Rows of a drawer page; LauncherProvider and DeviceProfile size pages by it. */
    public static int ALLAPPS_PAGE_COUNTY = 5;

    public static final int SORT_TITLE = 0;
    public static final int SORT_NEWEST_FIRST = 1;
    public static final int SORT_OLDEST_FIRST = 2;
    public static final int SORT_CUSTOM = 3;
    public static final int SORT_MOST_USED = 4;
    public static final int SORT_COLOR = 5;

    private final RecyclerView mRecyclerView;
    private final ArrayList<AppInfo> mApps = new ArrayList<>();
    /** What is on screen: AppInfo items, with a String section name before each letter's apps. */
    final ArrayList<Object> mItems = new ArrayList<>();
    private String mSearchQuery;
    private String mOrientation;
    private int mColumns;
    private int mRows;
    /** The page that a transition places; the icons on it take its place (screenScrolled). */
    private final View mPage;
    private int mInsert;
    private boolean mPageBackgroundsVisible = true;
    private AppsCustomizeTabHost mTabHost;
    private RulerViewTextToast mRulerToast;

    public AppsCustomizePagedView(Context context) {
        this(context, null);
    }

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mPage = new View(context);
        mRecyclerView.setClipToPadding(false);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.setAdapter(new AppsAdapter());
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            /** The last page is a page wide, as the others, so that it too comes to rest whole. */
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int last = isPaged() ? (mItems.size() - 1) / mRows : -1;
                if (last >= 0 && parent.getChildLayoutPosition(view) / mRows == last) {
                    outRect.right = (mColumns - 1 - last % mColumns) * (parent.getWidth() / mColumns)
                            + parent.getWidth() - getPageWidth();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                screenScrolled();
                // the A-Z bar lights the letters in view
                int count = recyclerView.getChildCount();
                if (mTabHost != null && mTabHost.mRulerView.getVisibility() == View.VISIBLE && count > 0) {
                    mTabHost.mRulerView.lightRuler(getSection(recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0))),
                            getSection(recyclerView.getChildAdapterPosition(recyclerView.getChildAt(count - 1))), false);
                }
            }

            /** The horizontal pages come to rest whole, on the page that is more than half in view. */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int left = newState == RecyclerView.SCROLL_STATE_IDLE && isPaged() && recyclerView.getChildCount() > 0
                        ? pageLeft(recyclerView.getChildAt(0)) : 0;
                if (left != 0) {
                    recyclerView.smoothScrollBy(left < -getPageWidth() / 2 ? left + getPageWidth() : left, 0);
                }
            }
        });
    }

    /** The list's first measure lays its items out before it has a width: the last page's offset is taken again at its width. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRecyclerView.invalidateItemDecorations();
    }

    /** The letter of the header that the item at this position comes under ("" for none). */
    private String getSection(int position) {
        for (int i = Math.min(position, mItems.size() - 1); i >= 0; i--) {
            if (mItems.get(i) instanceof String) {
                return (String) mItems.get(i);
            }
        }
        return "";
    }

    /** The horizontal style lays the apps out in pages of its rows and columns, a drawer's width each. */
    private boolean isPaged() {
        return "Horizontal".equals(mOrientation) && mSearchQuery == null;
    }

    private int getPageWidth() {
        return mRecyclerView.getWidth() / mColumns * mColumns;
    }

    /** Where the page of this app's icon starts, from the drawer's left edge. */
    private int pageLeft(View icon) {
        int column = mRecyclerView.getChildAdapterPosition(icon) / mRows;
        return icon.getLeft() - column % mColumns * (mRecyclerView.getWidth() / mColumns);
    }

    /**
     * While the horizontal pages scroll, each takes the drawer transition chosen in the settings (EffectCache
     * serves it by code), as the desktop's pages do: the effect places a page, mPage, and each icon on that page
     * takes its place, turned about the page's pivot.
     */
    private void screenScrolled() {
        TransitionEffect effect = EffectCache.getInstance(false).getEffect(
                SettingData.getTransitionEffect(SettingData.getDrawerTransition(getContext())));
        int width = getPageWidth();
        for (int i = 0; effect != null && isPaged() && width > 0 && i < mRecyclerView.getChildCount(); i++) {
            View icon = mRecyclerView.getChildAt(i);
            int left = pageLeft(icon);
            mPage.layout(0, 0, width, mRecyclerView.getHeight());
            mPage.setPivotX(width / 2f);
            mPage.setPivotY(mRecyclerView.getHeight() / 2f);
            effect.transformPage(mPage, left / (float) width);
            icon.setPivotX(mPage.getPivotX() - (icon.getLeft() - left));
            icon.setPivotY(mPage.getPivotY() - icon.getTop());
            icon.setAlpha(mPage.getAlpha());
            icon.setScaleX(mPage.getScaleX());
            icon.setScaleY(mPage.getScaleY());
            icon.setRotation(mPage.getRotation());
            icon.setRotationX(mPage.getRotationX());
            icon.setRotationY(mPage.getRotationY());
            icon.setTranslationX(mPage.getTranslationX());
            icon.setTranslationY(mPage.getTranslationY());
        }
    }

    final void setTabHost(AppsCustomizeTabHost host) {
        mTabHost = host;
    }

    public final AppsCustomizeTabHost getTabHost() {
        return mTabHost;
    }

    public final RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /** The apps the drawer holds, hidden ones included, as the model handed them in. */
    public final ArrayList<AppInfo> getApps() {
        return mApps;
    }

    public final void setApps(ArrayList<AppInfo> list) {
        mApps.clear();
        if (list != null) {
            mApps.addAll(list);
        }
        refreshAppsView();
        if (mTabHost != null) {
            AppsCustomizeTabHost.getHintView(mTabHost).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The order of the drawer for the sort mode saved in the settings: by title (pinyin-aware),
     * by install time either way, in the custom order, by launches, or by icon colour.
     */
    public static Comparator<AppInfo> getComparator(Context context) {
        final Comparator<AppInfo> byTitle = new Comparator<AppInfo>() {
            final WordLocaleUtils words = WordLocaleUtils.getIntance();

            @Override
            public int compare(AppInfo a, AppInfo b) {
                String ka = words.getSortKey(a.title == null ? "" : a.title.toString());
                String kb = words.getSortKey(b.title == null ? "" : b.title.toString());
                int r = ka.compareToIgnoreCase(kb);
                return r != 0 ? r : compareComponents(a, b);
            }
        };
        switch (SettingData.getAppsSort(context)) {
            case SORT_NEWEST_FIRST:
                return (a, b) -> a.firstInstallTime != b.firstInstallTime
                        ? Long.compare(b.firstInstallTime, a.firstInstallTime) : byTitle.compare(a, b);
            case SORT_OLDEST_FIRST:
                return (a, b) -> a.firstInstallTime != b.firstInstallTime
                        ? Long.compare(a.firstInstallTime, b.firstInstallTime) : byTitle.compare(a, b);
            case SORT_CUSTOM: {
                // Apps placed on the resort screen keep its order; the others follow by title.
                final HashMap<String, Integer> order = new HashMap<>();
                for (Object o : DrawerResortManager.getInstance(context).getSortApps()) {
                    SortApps s = (SortApps) o;
                    order.put(s.sComponentName, s.sIndex);
                }
                return (a, b) -> {
                    Integer ia = order.get(a.componentName.flattenToString());
                    Integer ib = order.get(b.componentName.flattenToString());
                    if (ia != null && ib != null) {
                        return ia.compareTo(ib);
                    }
                    if (ia != null || ib != null) {
                        return ia != null ? -1 : 1;
                    }
                    return byTitle.compare(a, b);
                };
            }
            case SORT_MOST_USED: {
                final Comparator<ItemInfo> used = DrawerSortByFavoriteManager.getInstance(context).getComparator();
                return used::compare;
            }
            case SORT_COLOR:
                return (a, b) -> {
                    int r = Float.compare(iconHue(a), iconHue(b));
                    return r != 0 ? r : byTitle.compare(a, b);
                };
            default:
                return byTitle;
        }
    }

    private static int compareComponents(AppInfo a, AppInfo b) {
        if (a.componentName == null || b.componentName == null) {
            return 0;
        }
        return a.componentName.compareTo(b.componentName);
    }

    /** The hue of an icon's average colour; grey and missing icons sort last. */
    static float iconHue(AppInfo info) {
        Bitmap icon = info.iconBitmap;
        if (icon == null) {
            return 361f;
        }
        Bitmap one = Bitmap.createScaledBitmap(icon, 1, 1, true);
        float[] hsv = new float[3];
        Color.colorToHSV(one.getPixel(0, 0), hsv);
        return hsv[1] < 0.1f ? 360f + hsv[2] : hsv[0];
    }

    /** The apps the drawer shows: all but those the user hid. */
    public static ArrayList<AppInfo> getVisibleApps(Context context, Collection<AppInfo> apps) {
        ArrayList<App> hidden = SettingData.getHideApps(context);
        ArrayList<AppInfo> visible = new ArrayList<>();
        for (AppInfo info : apps) {
            boolean isHidden = false;
            for (App app : hidden) {
                if (app.equal(info)) {
                    isHidden = true;
                    break;
                }
            }
            if (!isHidden) {
                visible.add(info);
            }
        }
        return visible;
    }

    /** Rebuilds what the drawer shows from the apps, the settings and the search query. */
    public final void refreshAppsView() {
        Context context = getContext();
        ArrayList<AppInfo> apps = getVisibleApps(context, mApps);
        mItems.clear();
        mOrientation = SettingData.getDrawerOrientation(context);
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int columns = landscape ? SettingData.getDrawerLandscapeGridColumn(context) : SettingData.getDrawerGridColumn(context);
        mColumns = columns > 0 ? columns : 4;
        int gridRows = landscape ? SettingData.getDrawerLandscapeGridRow(context) : SettingData.getDrawerGridRow(context);
        final int rows = gridRows > 0 ? gridRows : ALLAPPS_PAGE_COUNTY;
        mRows = rows;
        if (mSearchQuery != null) {
            QuickSearchLoader loader = new QuickSearchLoader(context, apps);
            loader.mQuery = mSearchQuery;
            mItems.addAll(loader.loadInBackground());
        } else {
            Collections.sort(apps, getComparator(context));
            if ("Vertical with category".equals(mOrientation)) {
                AlphabeticIndexCompat index = new AlphabeticIndexCompat(context);
                String last = null;
                for (AppInfo info : apps) {
                    String section = index.computeSectionName(info.title);
                    if (!TextUtils.equals(section, last)) {
                        mItems.add(section);
                        last = section;
                    }
                    mItems.add(info);
                }
            } else {
                mItems.addAll(apps);
            }
        }
        if (mTabHost != null) {
            mTabHost.mRulerView.setVisibility("Vertical with category".equals(mOrientation) && mSearchQuery == null
                    && SettingData.getDrawerEnableQuickAZBar(context) ? View.VISIBLE : View.GONE);
        }
        if ("List".equals(mOrientation)) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else if ("Horizontal".equals(mOrientation) && mSearchQuery == null) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, rows, RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                    lp.width = getWidth() / mColumns; // the drawer's width holds mColumns of its columns
                    return super.checkLayoutParams(lp);
                }

                /** A page holds the rows of its grid that the height shows whole, each app with its name: a turned phone's, above the keyboard, fewer. */
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    mRows = Math.min(rows, Math.max(1, (getHeight() - getPaddingTop() - getPaddingBottom()) / appHeight()));
                    setSpanCount(mRows);
                    super.onLayoutChildren(recycler, state);
                }
            });
        } else {
            GridLayoutManager grid = new GridLayoutManager(context, mColumns);
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mItems.get(position) instanceof String ? mColumns : 1;
                }
            });
            mRecyclerView.setLayoutManager(grid);
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /** The height of an app in the drawer, whole with its name, as the list binds it. */
    private int appHeight() {
        if (mItems.isEmpty()) {
            return 1;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.getAdapter().createViewHolder(mRecyclerView, 1);
        mRecyclerView.getAdapter().onBindViewHolder(holder, 0);
        holder.itemView.measure(MeasureSpec.makeMeasureSpec(mRecyclerView.getWidth() / mColumns, MeasureSpec.EXACTLY),
                MeasureSpec.UNSPECIFIED);
        return Math.max(1, holder.itemView.getMeasuredHeight());
    }

    public final void refreshAppsViewAfterChangeSort() {
        refreshAppsView();
        snapToPage(0, 0, true);
    }

    public final void refreshAfterChangeFolderItem(ArrayList added, ArrayList removed) {
        refreshAppsView();
    }

    /** An icon or title edited for a drawer app (null or empty ones are kept as they were). */
    public final void resetComponentNameAppInfo(ComponentName cn, Bitmap icon, String title) {
        for (AppInfo info : mApps) {
            if (cn.equals(info.componentName)) {
                if (icon != null) {
                    info.iconBitmap = icon;
                }
                if (!TextUtils.isEmpty(title)) {
                    info.title = title;
                }
            }
        }
        refreshAppsView();
    }

    /** Scrolls to the page'th screenful of apps. */
    public final void snapToPage(int page, int delta, boolean immediate) {
        int perPage = mColumns * ALLAPPS_PAGE_COUNTY;
        mRecyclerView.scrollToPosition(Math.max(0, Math.min(page * perPage, mItems.size() - 1)));
    }

    public final void updateCurrentPageScroll() {
        mRecyclerView.requestLayout();
    }

    /** Bottom inset kept free for the nav bar (and the colour-sort bar). */
    public final void setInsert(int insert) {
        mInsert = insert;
        mRecyclerView.setPadding(0, 0, 0, insert);
    }

    public final void setPageBackgroundsVisible(boolean visible) {
        mPageBackgroundsVisible = visible;
    }

    public final boolean isSearching() {
        return mSearchQuery != null;
    }

    public final void enterSearch() {
        if (mSearchQuery == null) {
            mSearchQuery = "";
        }
    }

    /** Shows the apps matching the query (the drawer's search field calls this as it changes). */
    public final void setSearchQuery(String query) {
        mSearchQuery = query == null ? "" : query;
        refreshAppsView();
    }

    public final void removeSearch() {
        if (mSearchQuery != null) {
            mSearchQuery = null;
            refreshAppsView();
        }
    }

    /** A touch on a letter of the A-Z bar brings that letter's header to the top, and shows the letter beside the bar. */
    @Override
    public void onRulerChange(String value) {
        int position = mItems.indexOf(value);
        if (position < 0) {
            return;
        }
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        DragLayer dragLayer = Launcher.getLauncher(getContext()).getDragLayer();
        if (mRulerToast == null) {
            mRulerToast = new RulerViewTextToast(getContext(), dragLayer);
        }
        int[] at = {0, mTabHost.mRulerView.getPosition()[1]};
        dragLayer.getDescendantCoordRelativeToSelf(mTabHost.mRulerView, at);
        mRulerToast.show(value, at);
    }

    @Override
    public void removeRulerChange() {
    }

    /** A long press on an app lifts it out of the drawer: the drawer closes and the app is dragged over the desktop. */
    private boolean beginDragging(View v) {
        Launcher launcher = Launcher.getLauncher(getContext());
        DragController dragController = launcher.getDragController();
        if (dragController == null || dragController.isDragging()) {
            return false;
        }
        launcher.getWorkspace().beginDragShared(v, this); // its picture as the desktop's: a one-line label scrolls its text
        launcher.showWorkspace(false);
        return true;
    }

    @Override
    public boolean supportsFlingToDelete() {
        return false;
    }

    @Override
    public void onFlingToDeleteCompleted() {
    }

    /** The app stays in the drawer wherever it was dropped; its picture goes with the drag. */
    @Override
    public void onDropCompleted(View target, DropTarget.DragObject d, boolean isFlingToDelete, boolean success) {
        d.deferDragViewCleanupPostAnimation = false;
    }

    private final class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return mItems.get(position) instanceof String ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(viewType == 0 ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
            view.setPadding(pad, pad, pad, pad);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    viewType == 0 || "List".equals(mOrientation) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            // an icon that a page transition placed comes back as it stands
            EffectCache.getInstance(false).getEffect(SettingData.getTransitionEffect("None")).reset(view);
            Object item = mItems.get(position);
            Context context = view.getContext();
            view.setTextColor(SettingData.getDrawerIconLabelColor(context));
            if (item instanceof String) {
                view.setText((String) item);
                view.setCompoundDrawables(null, null, null, null);
                view.setOnClickListener(null);
                view.setOnLongClickListener(null);
                return;
            }
            final AppInfo info = (AppInfo) item;
            view.setText(info.title);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f * SettingData.getDrawerTextSize(context));
            DeviceProfile grid = LauncherAppState.getInstance(context).getDynamicGrid().getDeviceProfile();
            view.setTypeface(grid.typeface, grid.typefaceStyle); // Settings > Font
            boolean twoLines = SettingData.getDrawerDisplayLabelAsTwoLines(context);
            view.setSingleLine(!twoLines);
            if (twoLines) { // two lines at most, a longer name ending in an ellipsis
                view.setMaxLines(2);
                view.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (info.iconBitmap != null) {
                boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                float scale = landscape ? SettingData.getDrawerIconScaleLand(context) : SettingData.getDrawerIconScalePort(context);
                int size = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()) * scale);
                Drawable icon = new BitmapDrawable(getResources(), info.iconBitmap);
                icon.setBounds(0, 0, size, size);
                if ("List".equals(mOrientation)) {
                    view.setCompoundDrawables(icon, null, null, null);
                } else {
                    view.setCompoundDrawables(null, icon, null, null);
                }
            } else {
                view.setCompoundDrawables(null, null, null, null);
            }
            view.setTag(info);
            view.setOnClickListener(v -> Launcher.getLauncher(getContext()).startActivitySafely(v, new android.content.Intent(info.intent), info));
            view.setOnLongClickListener(AppsCustomizePagedView.this::beginDragging);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
