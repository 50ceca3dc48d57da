/*
 * Shows resolved app shortcuts in two four-column grids: a main one and a second one that a toggle
 * button expands or collapses. addAppItem resolves an intent to an activity, builds an item with
 * its cached title and icon, and adds it to pinnedItems or extraItems, capping each at 8.
 * Attaching to a window schedules a LoadShortcutsTask on a thread pool after a 5 second delay, and
 * detaching cancels it. refresh passes the dark-mode flag to both adapters and rebinds their rows.
 */
package app.launcher.click;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util5.AppUtils;

import com.model.creative.launcher.IconCache;
import com.model.creative.launcher.ShortcutInfo;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.slidingmenu.lib.BlurConstraintLayoutWidget;

import java.util.ArrayList;

public final class NewsSidebarWidget extends BlurConstraintLayoutWidget implements View.OnClickListener {
    public static final int STATE_COLLAPSED = 0;

    public final Context context;
    /**
     * Bound to the main looper, so the delayed task is started from the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts false, so scheduleRefresh always posts a load until this flag is set.
     */
    public boolean autoRefresh;
    /**
     * Starts false, so the first click on the toggle expands the second grid.
     */
    public boolean expanded;

    public final ImageView headerIcon;
    public final TextView headerTitle;
    public final AppCompatImageView toggleButton;

    public final RecyclerView collapsibleList;

    public final IconGridAdapter mainAdapter;
    public final IconGridAdapter collapsibleAdapter;

    /**
     * Each list holds at most 8 items, enforced only in addAppItem.
     */
    public final ArrayList<RecentAppItem> pinnedItems = new ArrayList<>();
    public final ArrayList<RecentAppItem> extraItems = new ArrayList<>();

    public NewsSidebarWidget(Context context) {
        super(context, null);
        this.context = context;
        autoRefresh = false;

        // attachToRoot is true, so the layout's children become children of this widget and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(2131559032, this, true);

        RecyclerView mainList = findViewById(2131363956);
        collapsibleList = findViewById(2131363954);
        toggleButton = findViewById(2131363079);

        toggleButton.setOnClickListener(this);

        mainList.setItemAnimator(new DefaultItemAnimator());
        collapsibleList.setItemAnimator(new DefaultItemAnimator());

        // Both adapters start with the inherited dark-mode flag; refresh replaces it later.
        mainAdapter = new IconGridAdapter(context, darkMode);
        mainList.setAdapter(mainAdapter);

        collapsibleAdapter = new IconGridAdapter(context, darkMode);
        collapsibleList.setAdapter(collapsibleAdapter);

        // With 4 columns, a full list of 8 items fills exactly two rows.
        mainList.setLayoutManager(new GridLayoutManager(context, 4));
        collapsibleList.setLayoutManager(new GridLayoutManager(context, 4));

        headerIcon = findViewById(2131363955);
        headerTitle = findViewById(2131364416);

        Integer.toHexString(getTextColor());
        headerTitle.setTextColor(getTextColor());

        LinearLayout header = findViewById(2131362550);

        // Outside that launcher mode the title and icon are removed and the bottom padding is set
        // to 0, so the header takes no extra space.
        if (!Utilities.IS_IOS_LAUNCHER) {
            headerTitle.setVisibility(View.GONE);
            headerIcon.setVisibility(View.GONE);
            header.setPadding(
                    header.getPaddingLeft(),
                    header.getPaddingTop(),
                    header.getPaddingRight(),
                    0
            );
        }

        toggleButton.setColorFilter(getTextColor());
        // The alpha fraction is scaled to 0 to 255 and truncated; for example, 0.5 gives 127.
        toggleButton.getDrawable().setAlpha((int) (255 * getLowAlpha()));
        headerTitle.setAlpha(getLowAlpha());
    }

    // Fills the first list up to 8 entries, then the second one.
    public static int addAppItem(NewsSidebarWidget widget, IconCache iconCache, Intent intent, int counter) {
        // Intents that resolve to no activity, or to one without a component, leave both lists
        // alone, and the counter comes back unchanged.
        LauncherActivityInfoCompat activityInfo =
                LauncherAppsCompat.getInstance(widget.context)
                        .resolveActivity(intent, UserHandleCompat.myUserHandle());

        if (activityInfo != null && activityInfo.getComponentName() != null) {
            ShortcutInfo shortcutInfo = new ShortcutInfo();
            // The caller's intent is changed in place to name the resolved component explicitly.
            intent.setComponent(activityInfo.getComponentName());
            shortcutInfo.intent = intent;

            iconCache.getTitleAndIcon(
                    shortcutInfo,
                    activityInfo.getComponentName(),
                    activityInfo,
                    UserHandleCompat.myUserHandle(),
                    false
            );

            RecentAppItem item = new RecentAppItem(
                    shortcutInfo,
                    shortcutInfo.title,
                    activityInfo.getComponentName().toString(),
                    shortcutInfo.getIcon(iconCache)
            );

            // The counter rises only when an item is stored. For example, with counter 10, pinned
            // full at 8 and extra at 3, the item goes to extraItems and 11 is returned. Once both
            // lists hold 8, resolved apps are dropped.
            if (widget.pinnedItems.size() < 8) {
                widget.pinnedItems.add(item);
                counter++;
            } else if (widget.extraItems.size() < 8) {
                widget.extraItems.add(item);
                counter++;
            }
        }

        return counter;
    }

    public final void scheduleRefresh() {
        // Skips only when autoRefresh is on and pinnedItems has entries. Otherwise it cancels any
        // pending post and posts again, so repeated calls within 5 seconds restart the delay and
        // start one load.
        if (!autoRefresh || !AppUtils.isNotEmptyCollection(pinnedItems)) {
            Handler handler = this.handler;
            // Passing null clears every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(
                    () -> new LoadShortcutsTask(this).executeOnExecutor(Utilities.THREAD_POOL_EXECUTOR), 5000L);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleRefresh();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancels before detaching so the delayed load does not start for a view that is no longer
        // shown.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onClick(View view) {
        // Only the toggle button is given this listener here.
        if (view.getId() == 2131363079) {
            boolean newState = !expanded;
            expanded = newState;

            if (newState) {
                // Turns the button 90 degrees over 268 ms while the inherited animateHeight opens
                // the list; collapsing reverses both.
                toggleButton.animate().rotation(90f).setDuration(268).start();
                animateHeight(collapsibleList, true);
            } else {
                toggleButton.animate().rotation(0f).setDuration(268).start();
                animateHeight(collapsibleList, false);
            }
        }
    }

    @Override
    public final void refresh(boolean darkMode) {
        // The null checks cover a call that arrives before this constructor has assigned the final
        // adapter fields.
        super.refresh(darkMode);

        if (mainAdapter != null) {
            // notifyDataSetChanged rebinds every row, so the new text color applies to rows
            // already on screen.
            mainAdapter.darkText = darkMode;
            mainAdapter.notifyDataSetChanged();
        }

        if (collapsibleAdapter != null) {
            collapsibleAdapter.darkText = darkMode;
            collapsibleAdapter.notifyDataSetChanged();
        }
    }
}
