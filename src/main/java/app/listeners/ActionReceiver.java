/*
 * Dispatches each broadcast to one owner object, choosing the branch by the kind fixed at
 * construction and casting target to the type that branch expects. Most branches first match the
 * intent action and then update their owner: repaint a tile icon, refresh theme or wallpaper tabs,
 * finish an activity, rebind a widget, merge feedback messages, or hide overlay panels. The
 * Bluetooth and airplane-mode branches skip the action check and read the current state again.
 * Kind and target must agree, or the first broadcast fails with ClassCastException; kind 1 also
 * needs target to be a WeakReference, which the AirplaneModeTile constructor supplies.
 */
package app.listeners;

import app.firework.MultiTaskRunnable;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.Toast;

import app.controlcenter.tiles.AirplaneModeTile;
import app.freestyle.FreeStyleWidget;
import app.toolbox.model.ToolboxItemInfo;
import app.util5.AppUtils;
import app.widget4.RahmenWidgetView;

import com.android.billingclient.api.f_2;
import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.MineIconPackView;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.TabView;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperCategoryView;
import com.welrovan.theme.store.WallpaperLatestView;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.edit.EffectContainerView;
import com.liveeffectlib.edit.EffectListAdapter;
import com.liveeffectlib.edit.JalraRoContainerView;
import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.notificationtoolbar.OverlayService;
import com.model.creative.slidingmenu.BaseActivity;

import app.controlcenter.tiles.BluetoothTile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * One class serves every registration. The pair (target, kind) decides both how a broadcast is
 * read and which object it changes.
 */
public final class ActionReceiver extends BroadcastReceiver {
    /**
     * Typed as Object so one field serves every kind. It is cast inside onReceive, so its runtime
     * type must match kind, and it must be a WeakReference when kind is 1.
     */
    public final Object target;
    /**
     * Selects the branch in onReceive: 0 EditActivity, 1 AirplaneModeTile, 2 BaseActivity, 3
     * FreeStyleWidget, 4 BluetoothTile, 5 to 8 the theme and wallpaper screens, 9
     * RahmenWidgetView, 10 MainActivity, and any other value OverlayService.
     */
    public final int kind;

    /**
     * Stores target exactly as given, without wrapping, so for kind 1 the caller must pass a
     * WeakReference itself.
     */
    public ActionReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Because the tile is held only weakly, this receiver does not keep it reachable. After the
     * tile is collected, onReceive finds null and ignores the broadcast.
     */
    public ActionReceiver(AirplaneModeTile airplaneModeTile) {
        this.kind = 1;
        this.target = new WeakReference<>(airplaneModeTile);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Shared scratch value that relies on starting at 0. The Bluetooth branch turns it into an
        // icon index, and the feedback branch uses it as its loop counter.
        int i = 0;
        switch (this.kind) {
            case 0:
                EditActivity editActivity = (EditActivity) this.target;
                // Only the live-effect change action that carries a non-null item extra has any
                // effect here.
                if (TextUtils.equals(intent.getAction(), "action_change_live_effect_item")) {
                    JalraRoItem jalraRoItem = (JalraRoItem) intent.getParcelableExtra("extra_rgb_light_item");
                    if (jalraRoItem != null) {
                        EffectContainerView effectContainer = editActivity.effectContainer;
                        // The item is first applied to the selected slot. The loop then brings the
                        // matching slot view's list highlight in line with it.
                        effectContainer.setEffectItem(jalraRoItem, effectContainer.selectedId);
                        Iterator it = effectContainer.containers.iterator();
                        while (it.hasNext()) {
                            JalraRoContainerView jalraRoContainerView = (JalraRoContainerView) it.next();
                            // Container views are tagged with their slot id as an Integer. The
                            // loop stops at the first container whose tag equals selectedId.
                            if (((Integer) jalraRoContainerView.getTag()).intValue() == effectContainer.selectedId) {
                                String type = jalraRoItem.getKey();
                                EffectListAdapter adapter = jalraRoContainerView.adapter;
                                // The adapter is notified only when the key actually changes, so
                                // picking the same effect again does not rebind the list.
                                if (!TextUtils.equals(adapter.selectedType, type)) {
                                    adapter.selectedType = type;
                                    adapter.notifyDataSetChanged();
                                }
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                AirplaneModeTile airplaneModeTile = (AirplaneModeTile) ((WeakReference) this.target).get();
                if (airplaneModeTile != null) {
                    int readAirplaneMode = airplaneModeTile.readAirplaneMode();
                    // Mode 0 shows iconIds[0] and mode 1 shows iconIds[1]. Any other value leaves
                    // the icon as it is.
                    if (readAirplaneMode != 0) {
                        if (readAirplaneMode == 1) {
                            airplaneModeTile.icon.setImageResource(airplaneModeTile.iconIds[1]);
                            return;
                        }
                        return;
                    }
                    airplaneModeTile.icon.setImageResource(airplaneModeTile.iconIds[0]);
                    return;
                }
                return;
            case 2:
                BaseActivity baseActivity = (BaseActivity) this.target;
                // A null intent or any other action is ignored, so only the exit broadcast
                // finishes the activity.
                if (intent == null || !TextUtils.equals(intent.getAction(), "com.model.creative.launcher.broadcast.action_exit_launcher")) {
                    return;
                }
                baseActivity.finish();
                return;
            case 3:
                FreeStyleWidget freeStyleWidget = (FreeStyleWidget) this.target;
                // The appWidgetId extra defaults to the widget's own styleId. A create broadcast
                // with no id therefore counts as addressed to this widget, while one with a
                // different id is ignored.
                if (TextUtils.equals(intent.getAction(), "com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE") && intent.getIntExtra("appWidgetId", freeStyleWidget.styleId) == freeStyleWidget.styleId) {
                    freeStyleWidget.onWidgetCreated(freeStyleWidget.styleId);
                    return;
                }
                return;
            case 4:
                BluetoothTile wallpaperHolder = (BluetoothTile) this.target;
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                if (defaultAdapter != null) {
                    // Index 1 when Bluetooth is enabled. Index 0 when it is disabled or when
                    // getDefaultAdapter returns null on a device without Bluetooth. So iconIds
                    // needs at least two entries.
                    i = defaultAdapter.isEnabled() ? 1 : 0;
                }
                wallpaperHolder.icon.setImageResource(wallpaperHolder.iconIds[i]);
                return;
            case 5:
                MineTabActivity mineTabActivity = (MineTabActivity) this.target;
                String action = intent.getAction();
                // Install and uninstall are handled the same way. needsRefresh is true only while
                // the two refresh calls run.
                if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme") || TextUtils.equals(action, "com.welrovan.themeaction_installed_theme")) {
                    mineTabActivity.needsRefresh = true;
                    mineTabActivity.themeTabView.refresh();
                    mineTabActivity.iconPackView.refresh();
                    mineTabActivity.needsRefresh = false;
                    return;
                } else if (TextUtils.equals(action, "action_download_and_apply_theme")) {
                    String themePackageName = intent.getStringExtra("extra_theme_package_name");
                    if (themePackageName != null) {
                        // The package name is stored on the activity first, and the icon pack view
                        // reads it back from that field rather than from the extra.
                        mineTabActivity.currentPackageName = themePackageName;
                        TabView tabView = mineTabActivity.themeTabView;
                        if (tabView != null) {
                            tabView.setPackageName(themePackageName);
                            mineTabActivity.themeTabView.refresh();
                        }
                        MineIconPackView mineIconPackView = mineTabActivity.iconPackView;
                        if (mineIconPackView != null) {
                            mineIconPackView.setPackageName(mineTabActivity.currentPackageName);
                            mineTabActivity.iconPackView.refresh();
                            return;
                        }
                        return;
                    }
                    return;
                } else if (TextUtils.equals(action, "action_mine_data_change")) {
                    // The extra is passed on as read, so it may be null. The wallpaper list
                    // reloads afterwards only if its view exists.
                    AppUtils.saveMineWallpaperData(mineTabActivity, intent.getStringExtra("extra_wallpaper_data"), false);
                    MineWallpaperRecyclerView mineWallpaperRecyclerView = mineTabActivity.wallpaperRecyclerView;
                    if (mineWallpaperRecyclerView != null) {
                        mineWallpaperRecyclerView.loadWallpapers();
                        return;
                    }
                    return;
                } else if (TextUtils.equals(action, "action_favorite_data_change")) {
                    // Favorite changes only go through AppUtils, and no view is reloaded.
                    AppUtils.saveFavoriteWallpaperData(mineTabActivity, intent.getStringExtra("extra_wallpaper_data"), false);
                    return;
                } else {
                    return;
                }
            case 6:
                ThemeEachCategoryActivity themeEachCategoryActivity = (ThemeEachCategoryActivity) this.target;
                intent.getDataString();
                String action2 = intent.getAction();
                if (TextUtils.equals(action2, "com.welrovan.themeaction_uninstalled_theme") || TextUtils.equals(action2, "com.welrovan.themeaction_installed_theme")) {
                    int defaultIndex = ThemeEachCategoryActivity.DEFAULT_INDEX;
                    // The loading dialog opens only when nothing is loaded yet (no dialog, no
                    // JSON, an empty list) and the network is up. When offline, a toast is shown
                    // instead, and loadThemeList below still runs.
                    if (themeEachCategoryActivity.progressDialog == null && themeEachCategoryActivity.themesJson == null && themeEachCategoryActivity.themes.size() == 0) {
                        if (!ThemeHelper.isNetworkConnected(themeEachCategoryActivity)) {
                            Toast.makeText(themeEachCategoryActivity, "Network is not available, please check", Toast.LENGTH_SHORT).show();
                        } else {
                            themeEachCategoryActivity.progressDialog = new ProgressDialog(themeEachCategoryActivity);
                            themeEachCategoryActivity.progressDialog.setMessage("Loading...");
                            themeEachCategoryActivity.progressDialog.show();
                            // Posts MultiTaskRunnable kind 14 on the activity's handler with a
                            // delay of 10000 ms, that is 10 seconds.
                            themeEachCategoryActivity.handler.postDelayed(new MultiTaskRunnable(themeEachCategoryActivity, 14), 10000L);
                        }
                    }
                    themeEachCategoryActivity.loadThemeList();
                    BaseAdapter baseAdapter = themeEachCategoryActivity.adapter;
                    if (baseAdapter != null) {
                        baseAdapter.notifyDataSetChanged();
                    }
                    Dialog dialog = themeEachCategoryActivity.progressDialog;
                    // The dialog is dismissed here only if themesJson is already set after
                    // loadThemeList. Otherwise it keeps showing.
                    if (dialog != null && dialog.isShowing() && themeEachCategoryActivity.themesJson != null) {
                        Dialog currentDialog = themeEachCategoryActivity.progressDialog;
                        if (currentDialog != null) {
                            currentDialog.dismiss();
                        }
                        return;
                    }
                    return;
                }
                return;
            case 7:
                ThemeTabActivity themeTabActivity = (ThemeTabActivity) this.target;
                String action3 = intent.getAction();
                // Same install and uninstall pair as kind 5, but here the latest and category
                // views are refreshed.
                if (TextUtils.equals(action3, "com.welrovan.themeaction_uninstalled_theme") || TextUtils.equals(action3, "com.welrovan.themeaction_installed_theme")) {
                    themeTabActivity.needsRefresh = true;
                    themeTabActivity.latestView.refresh();
                    themeTabActivity.categoryView.refresh();
                    themeTabActivity.needsRefresh = false;
                    return;
                }
                return;
            case 8:
                WallpaperTabActivity wallpaperTabActivity = (WallpaperTabActivity) this.target;
                // Only the online-wallpaper action is handled. Each view is refreshed only if it
                // has been created.
                if (TextUtils.equals(intent.getAction(), "com.welrovan.theme_WALLPAPER_ONLINE_ACTION")) {
                    wallpaperTabActivity.needsRefresh = true;
                    WallpaperCategoryView wallpaperCategoryView = wallpaperTabActivity.categoryView;
                    if (wallpaperCategoryView != null) {
                        wallpaperCategoryView.refresh();
                    }
                    WallpaperLatestView wallpaperLatestView = wallpaperTabActivity.latestView;
                    if (wallpaperLatestView != null) {
                        wallpaperLatestView.refresh();
                    }
                    wallpaperTabActivity.needsRefresh = false;
                    return;
                }
                return;
            case 9:
                // Like kind 2, this branch checks for a null intent before reading the action.
                if (intent != null) {
                    String action4 = intent.getAction();
                    int widgetCount = RahmenWidgetView.DEFAULT_INDEX;
                    if (TextUtils.equals(action4, "com.model.creative..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT")) {
                        RahmenWidgetView rahmenWidgetView = (RahmenWidgetView) this.target;
                        // The result of storage.p for this view's widgetId is bound only when it
                        // is non-null. Otherwise the view stays as it was.
                        f_2 rahmenData = rahmenWidgetView.storage.p(rahmenWidgetView.widgetId);
                        if (rahmenData != null) {
                            rahmenWidgetView.bindRahmen(rahmenData);
                            return;
                        }
                        return;
                    }
                }
                return;
            case 10:
                MainActivity mainActivity = (MainActivity) this.target;
                if (TextUtils.equals(intent.getAction(), GetFeedBackService.ACTION_UPDATE)) {
                    // An empty or missing data extra ends the branch before the list, the cache or
                    // the adapter is touched.
                    String messagesData = intent.getStringExtra("data");
                    if (TextUtils.isEmpty(messagesData)) {
                        return;
                    }
                    // Parsed messages are inserted at index 0, ahead of the items already held.
                    mainActivity.feedbackItems.addAll(0, app.util.AppUtils.parseMessagesWithDate(messagesData));
                    if (!mainActivity.feedbackItems.isEmpty()) {
                        ArrayList<ToolboxItemInfo> arrayList = mainActivity.feedbackItems;
                        // Scans every item for the largest timestamp and stores it under the key
                        // time. For example, timestamps 5, 9 and 7 store 9. The scan starts from
                        // 0, so a list whose timestamps are all zero or negative stores 0.
                        long latest = 0;
                        int size = arrayList.size();
                        while (i < size) {
                            long timestamp = arrayList.get(i).timestamp;
                            if (latest < timestamp) {
                                latest = timestamp;
                            }
                            i++;
                        }
                        mainActivity.cacheEditor.putLong("time", latest).commit();
                    }
                    // The adapter is notified even when parsing added no items.
                    mainActivity.listAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                // Home-key and recent-apps presses arrive as CLOSE_SYSTEM_DIALOGS with a reason
                // extra. Any other reason, or any other action, is ignored.
                String action5 = intent.getAction();
                String reason = intent.getStringExtra("reason");
                if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action5) && ("homekey".equals(reason) || "recentapps".equals(reason))) {
                    // The cast happens only after the action matches, so broadcasts that do not
                    // match never touch target.
                    OverlayService overlayService = (OverlayService) this.target;
                    ControlCenterPanel controlCenterPanel = overlayService.controlCenterView;
                    if (controlCenterPanel != null) {
                        // Each panel is hidden only if it exists, so either one may be absent.
                        controlCenterPanel.setPanelVisible(false);
                    }
                    NotificationCenterView notificationCenterView = overlayService.notificationCenterView;
                    if (notificationCenterView != null) {
                        notificationCenterView.setShown(false);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
