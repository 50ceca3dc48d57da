/*
 * A settings screen that lets the user pick, for each of up to five toolbar tabs, either an
 * installed app or one of five built-in entries. onCreate copies and sorts the launcher's app list
 * and puts the built-in entries at its head. It then reads the saved semicolon-separated choice
 * string and builds one tab and page per entry through the pager controller. Finally it points
 * every page's list at the same adapter and scrolls each list to the saved choice. ItemClick
 * relabels the tab whose list was tapped and records the choice in tabTags. saveToolbarTabs joins
 * those choices, falling back to the saved ones, and writes them back.
 */
package com.model.creative.notificationtoolbar;

import app.store.listener.NavClickListener;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.BaseThemeActivity;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.LauncherModel;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetClickListener2;

import toggle.SwitchChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import notification.overlay.AppListAdapter;
import notification.overlay.NotificationPagerController;
import notification.overlay.ToolbarPageListener;

@Deprecated
public class NotificationToolbarMoreActivity extends BaseThemeActivity {

    public ListView boostList;
    public ListView batteryList;
    public ListView dataList;
    public ListView wifiList;
    public ListView allAppsList;
    public View contentView;
    public ArrayList appInfos;
    /**
     * Set to this in onCreate. addToolbarApp reads resources through it, so it only works after
     * that assignment.
     */
    public NotificationToolbarMoreActivity activity;
    public AppListAdapter adapter;
    /**
     * Maps a tab tag such as TAB_WIFI to its chosen identifier. That is either a built-in toolbar
     * tag or a component's flattenToShortString form.
     */
    public HashMap tabTags;
    public final static int defaultTab = 0;
    // Read by SettingData.getNotificationToolbarMore; nothing in the program sets it.
    public static int toolbarState;

    /**
     * Each call inserts at index 0 and so lands ahead of earlier calls. onCreate's five calls end
     * with the list starting ALL_APPS, WIFI, DATA, BATTERY, BOOST, followed by the sorted apps.
     */
    public final void addToolbarApp(int resId, int titleId, String toolbarTag) {
        AppInfo appInfo = new AppInfo();
        Drawable drawable = activity.getResources().getDrawable(resId);
        appInfo.iconBitmap = Utilities.createIconBitmap(activity, drawable);
        appInfo.title = activity.getResources().getString(titleId);
        appInfo.toolbarTag = toolbarTag;
        appInfos.add(0, appInfo);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        this.contentView = LayoutInflater.from(this).inflate(2131558889, null);
        ViewGroup container = this.contentView.findViewById(2131363212);
        ViewPager pager = this.contentView.findViewById(2131363275);
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getResources().getDisplayMetrics()));
        NotificationPagerController notificationPagerController = new NotificationPagerController(activity, container, pager);
        // A copy of the model's list, so the sorting and inserts here leave the launcher's own
        // list unchanged.
        this.appInfos = (ArrayList) LauncherAppState.getInstance(this).getModel().mBgAllAppsList.data.clone();
        // Sorting happens before the built-in entries are added, so they stay at the top instead
        // of being sorted in by name.
        Collections.sort(this.appInfos, LauncherModel.getAppNameComparator());
        addToolbarApp(2131232558, 2131953503, "TAB_BOOST");
        addToolbarApp(2131233206, 2131953501, "TAB_BATTERY");
        addToolbarApp(2131233216, 2131953499, "TAB_DATA");
        addToolbarApp(2131233235, 2131953517, "TAB_WIFI");
        addToolbarApp(2131233417, 2131953498, "TAB_ALL_APPS");
        this.tabTags = new HashMap();
        // split drops trailing empty strings. A value saved as "A;B;C;D;E;" therefore yields five
        // entries.
        String[] split = SettingData.getNotificationToolbarMore(this.activity).split(";");
        ArrayList viewPos = notificationPagerController.pageViews;
        ArrayList pages = notificationPagerController.pages;
        if (split.length > 0) {
            for (int i = 0; i < split.length; i++) {
                int appIndex = 0;
                AppInfo appInfo;
                // A linear search for the saved entry. Built-in items match on toolbarTag, and
                // other apps match on their component's short string. When nothing matches,
                // appInfo is null and appIndex is reset to 0, so the tab keeps its layout defaults
                // and its list starts at the top.
                while (true) {
                    if (appIndex >= this.appInfos.size()) {
                        appIndex = 0;
                        appInfo = null;
                        break;
                    }
                    appInfo = (AppInfo) this.appInfos.get(appIndex);
                    if (appInfo != null) {
                        if (appInfo.toolbarTag != null) {
                            if (TextUtils.equals(appInfo.toolbarTag, split[i])) {
                                break;
                            }
                        } else if (appInfo.componentName != null && TextUtils.equals(appInfo.componentName.flattenToShortString(), split[i])) {
                            break;
                        }
                    }
                    appIndex++;
                }
                int listId;
                String tabTag;
                // Position picks the tab: 0 is ALL_APPS, 1 WIFI, 2 DATA, 3 BATTERY and 4 BOOST,
                // each with its own list id. A sixth entry breaks the loop, so at most five tabs
                // are built.
                if (i != 0) {
                    if (i == 1) {
                        tabTag = "TAB_WIFI";
                        listId = 2131363214;
                    } else if (i == 2) {
                        tabTag = "TAB_DATA";
                        listId = 2131363215;
                    } else if (i == 3) {
                        tabTag = "TAB_BATTERY";
                        listId = 2131363216;
                    } else if (i != 4) {
                        if (i > 4) {
                            break;
                        }
                        tabTag = "TAB_ALL_APPS";
                        listId = 2131363213;
                    } else {
                        tabTag = "TAB_BOOST";
                        listId = 2131363217;
                    }
                } else {
                    tabTag = "TAB_ALL_APPS";
                    listId = 2131363213;
                }
                LayoutInflater inflater = LayoutInflater.from(notificationPagerController.context);
                ViewGroup tabGroup = notificationPagerController.container;
                // The tab is inflated without attaching so it gets the container's layout params.
                // It is added explicitly a few lines below.
                View tabView = inflater.inflate(2131559060, tabGroup, false);
                if (appInfo != null) {
                    ((TextView) tabView.findViewById(2131363995)).setText(appInfo.title);
                    ((ImageView) tabView.findViewById(2131363992)).setImageBitmap(appInfo.iconBitmap);
                }
                tabView.setOnClickListener(notificationPagerController.executor);
                // The page count before adding is the index this new page will have. It decides
                // whether the tab starts selected and is stored in tagMap against the tab view.
                int size = pages.size();
                tabView.setSelected(notificationPagerController.pager.getCurrentItem() == size);
                notificationPagerController.tagMap.put(tabView, size);
                tabGroup.addView(tabView);
                // pages and viewPos are parallel lists: entry i holds page i's list id and the app
                // index to scroll that list to.
                pages.add(Integer.valueOf(listId));
                viewPos.add(Integer.valueOf(appIndex));
                notificationPagerController.pagerAdapter.notifyDataSetChanged();
                // The saved value is recorded even when no app matched. Saving without changes
                // therefore writes it back unchanged.
                this.tabTags.put(tabTag, split[i]);
            }
        }

        View view = this.contentView;
        CompoundButton compoundButton = view.findViewById(2131362513);
        // The switch may be absent from the layout. When present it shows the enable setting and
        // edits it through SwitchChangeListener.
        if (compoundButton != null) {
            compoundButton.setChecked(SettingData.getCommonEnableNotificationToolbar(this.activity));
            compoundButton.setOnCheckedChangeListener(new SwitchChangeListener(this, 1));
        }
        ((TextView) view.findViewById(2131362451)).setOnClickListener(new WidgetClickListener2(this, 10));
        ((TextView) view.findViewById(2131362121)).setOnClickListener(new NavClickListener(this, 9));
        // One adapter backs all five lists, so notifyDataSetChanged in ItemClick refreshes every
        // page together.
        if (this.adapter == null) {
            this.adapter = new AppListAdapter(this, this.appInfos);
        }
        this.allAppsList = (ListView) this.contentView.findViewById(2131363213);
        if (this.allAppsList != null) {
            // ItemClick reads this tag from the clicked view's parent to tell which tab the choice
            // belongs to.
            this.allAppsList.setTag("TAB_ALL_APPS");
            this.allAppsList.setAdapter(this.adapter);
        }
        this.wifiList = (ListView) this.contentView.findViewById(2131363214);
        if (this.wifiList != null) {
            this.wifiList.setTag("TAB_WIFI");
            this.wifiList.setAdapter(this.adapter);
        }
        this.dataList = (ListView) this.contentView.findViewById(2131363215);
        if (this.dataList != null) {
            this.dataList.setTag("TAB_DATA");
            this.dataList.setAdapter(this.adapter);
        }
        this.batteryList = (ListView) this.contentView.findViewById(2131363216);
        if (this.batteryList != null) {
            this.batteryList.setTag("TAB_BATTERY");
            this.batteryList.setAdapter(this.adapter);
        }
        this.boostList = (ListView) this.contentView.findViewById(2131363217);
        if (this.boostList != null) {
            this.boostList.setTag("TAB_BOOST");
            this.boostList.setAdapter(this.adapter);
        }
        // scroll each page's list to the app chosen for its tab
        if (!(notificationPagerController.pager == null || pages == null || pages.size() <= 0)) {
            for (int i = 0; i < pages.size(); i++) {
                ListView listView = (ListView) notificationPagerController.pager.findViewById(((Integer) pages.get(i)).intValue());
                // Relies on pages and viewPos having the same length, which the loop above keeps
                // by adding to both together.
                listView.setSelection(((Integer) viewPos.get(i)).intValue());
            }
        }

        setContentView(this.contentView);
        pager.addOnPageChangeListener(new ToolbarPageListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The analytics session is resumed here and paused in onPause, so the two calls stay
        // paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void ItemClick(View view) {
        int tabIndex;
        // The tab index follows the same order as onCreate, and an unknown tag falls back to 0.
        // For example, a tap in the list tagged TAB_DATA gives index 2, the third tab in the
        // container.
        String parentTag = (String) ((View) view.getParent()).getTag();
        if (TextUtils.equals(parentTag, "TAB_ALL_APPS")) {
            tabIndex = 0;
        } else if (TextUtils.equals(parentTag, "TAB_WIFI")) {
           tabIndex = 1;
        } else if (TextUtils.equals(parentTag, "TAB_DATA")) {
           tabIndex = 2;
        } else if (TextUtils.equals(parentTag, "TAB_BATTERY")) {
           tabIndex = 3;
        } else if (!TextUtils.equals(parentTag, "TAB_BOOST")) {
           tabIndex = 0;
        } else {
            tabIndex = 4;
        }

        ViewGroup container = (ViewGroup) this.contentView.findViewById(2131363212);
        // If fewer tabs were built than the index needs, getChildAt returns null. The tab then
        // stays unchanged and no choice is recorded.
        View childView = container.getChildAt(tabIndex);
        AppInfo appInfo = (AppInfo) view.getTag();
        if (childView != null && appInfo != null) {
            TextView textView = childView.findViewById(2131363995);
            textView.setText(appInfo.title);
            ImageView imageView = childView.findViewById(2131363992);
            imageView.setImageBitmap(appInfo.iconBitmap);

            String tag;
            if (appInfo.toolbarTag != null) {
                tag = appInfo.toolbarTag;
            } else {
                // Regular apps are stored by component short string, the same form onCreate
                // matches against when loading.
                tag = appInfo.componentName.flattenToShortString();
            }
            this.tabTags.put(parentTag, tag);
        }
        if (this.adapter != null) {
            // The shared adapter is refreshed whether or not a choice was recorded.
            this.adapter.notifyDataSetChanged();
        }
    }

    /** Saves the app chosen for each tab (in the order ALL_APPS, WIFI, DATA, BATTERY, BOOST) and closes. */
    public void saveToolbarTabs() {
        // This fixed slot order is the same order onCreate uses to map saved positions to tabs.
        String[] order = {"TAB_ALL_APPS", "TAB_WIFI", "TAB_DATA", "TAB_BATTERY", "TAB_BOOST"};
        // The previously saved values serve as a per-position fallback for slots with no recorded
        // choice.
        String[] old = SettingData.getNotificationToolbarMore(this).split(";");
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < order.length; i++) {
            Object tag = tabTags.get(order[i]);
            // For each slot the value is the current choice, or else the old value at that
            // position, or else the slot's own tag. For example, tabTags {TAB_WIFI: "TAB_BOOST"}
            // with old ["TAB_ALL_APPS"] gives
            // "TAB_ALL_APPS;TAB_BOOST;TAB_DATA;TAB_BATTERY;TAB_BOOST;". The trailing ';' is
            // dropped again by split when the value is read.
            value.append(tag != null ? tag : (i < old.length ? old[i] : order[i])).append(';');
        }
        SettingData.setNotificationToolbarMore(this, value.toString());
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // Shows the up arrow without the home icon. Tapping it is handled in
            // onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow closes the screen without saving, so choices made since opening are lost.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
