package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.util.WordLocaleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The drawer's apps view: shows the installed apps, by title (Chinese titles by their pinyin), in
 * a grid; a tap launches the app through the Launcher.
 */
public class AppsCustomizePagedView extends FrameLayout implements DragSource {
    /** Rows of a drawer page; LauncherProvider and DeviceProfile size pages by it. */
    public static int ALLAPPS_PAGE_COUNTY = 5;
    private static final int COLUMNS = 4;

    private final RecyclerView mRecyclerView;
    private final ArrayList<AppInfo> mApps = new ArrayList<>();
    /** The apps as shown, in drawer order. */
    final ArrayList<AppInfo> mItems = new ArrayList<>();
    private AppsCustomizeTabHost mTabHost;
    private int mInsert;
    private boolean mPageBackgroundsVisible = true;

    public AppsCustomizePagedView(Context context) {
        this(context, null);
    }

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        mRecyclerView.setAdapter(new AppsAdapter());
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    final void setTabHost(AppsCustomizeTabHost host) {
        mTabHost = host;
    }

    public final AppsCustomizeTabHost getTabHost() {
        return mTabHost;
    }

    /** The drawer's order: by title, Chinese titles by their pinyin, then by component. */
    public static Comparator<AppInfo> getComparator(Context context) {
        final WordLocaleUtils words = WordLocaleUtils.getIntance();
        return (a, b) -> {
            String ka = words.getSortKey(a.title == null ? "" : a.title.toString());
            String kb = words.getSortKey(b.title == null ? "" : b.title.toString());
            int r = ka.compareToIgnoreCase(kb);
            if (r != 0 || a.componentName == null || b.componentName == null) {
                return r;
            }
            return a.componentName.compareTo(b.componentName);
        };
    }

    /** The apps the model bound; the drawer shows them and drops its loading hint. */
    public final void setApps(ArrayList<AppInfo> list) {
        mApps.clear();
        if (list != null) {
            mApps.addAll(list);
        }
        refreshAppsView();
        if (mTabHost != null) {
            AppsCustomizeTabHost.getHintView(mTabHost).setVisibility(INVISIBLE);
        }
    }

    public final void refreshAppsView() {
        mItems.clear();
        mItems.addAll(mApps);
        Collections.sort(mItems, getComparator(getContext()));
        mRecyclerView.getAdapter().notifyDataSetChanged();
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
        int position = Math.min(page * COLUMNS * ALLAPPS_PAGE_COUNTY, mItems.size() - 1);
        mRecyclerView.scrollToPosition(Math.max(0, position));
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

    public final void enterSearch() {
    }

    public final void removeSearch() {
    }

    /** A long press on an app lifts it out of the drawer: the drawer closes and the app is dragged over the desktop. */
    private boolean beginDragging(View v) {
        Launcher launcher = Launcher.getLauncher(getContext());
        DragController dragController = launcher.getDragController();
        if (dragController == null || dragController.isDragging()) {
            return false;
        }
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        dragController.startDrag(v, b, this, v.getTag(), new Rect(0, 0, b.getWidth(), b.getHeight()), 1f);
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

    /** The app stays in the drawer wherever it was dropped. */
    @Override
    public void onDropCompleted(View target, DropTarget.DragObject d, boolean isFlingToDelete, boolean success) {
    }

    private final class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setTextColor(Color.WHITE);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
            view.setPadding(pad, pad, pad, pad);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            final AppInfo info = mItems.get(position);
            view.setText(info.title);
            Drawable icon = null;
            if (info.iconBitmap != null) {
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
                icon = new BitmapDrawable(getResources(), info.iconBitmap);
                icon.setBounds(0, 0, size, size);
            }
            view.setCompoundDrawables(null, icon, null, null);
            view.setTag(info);
            view.setOnClickListener(v -> Launcher.getLauncher(getContext()).startActivitySafely(v, new Intent(info.intent), info));
            view.setOnLongClickListener(AppsCustomizePagedView.this::beginDragging);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
