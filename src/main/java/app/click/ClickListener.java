/*
 * Routes a view click to one of many unrelated screens, widgets, dialogs and notification views,
 * each bound to this listener with its own object and integer kind. Both are fixed at
 * construction; onClick switches on the kind, casts the target to the type that kind expects and
 * runs that case's action. A kind paired with a target of another type fails with a
 * ClassCastException when the click arrives. Every case ends in a return, so no case falls
 * through, and any kind without its own case goes to the footer handler at the end.
 */
package app.click;

import app.firework.ControlCenterHolder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import app.helper.LauncherUtils2;
import app.icon.PrimeHelper;
import app.selector.DialogClickListener;
import ui.SetWallpaperTask;
import app.widget2.ClockBatteryWidgetSmall;
import app.widget2.ClockWidget;

import app.shortcut.ShortcutInfo2;

import com.da.config.activity.AppRecommendActivity;
import com.example.search.SearchActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.midelor.wallpaperwall.WallpaperWallGuideActivity;
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;
import com.model.creative.launcher.R;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.notificationtoolbar.OverlayService;
import com.model.creative.widget.flip.FlipWidgetView;
import com.model.creative.widget.search.SelectSearchStyleActivity;
import com.umeng.analytics.MobclickAgent;

import app.dialog.ActionDialog;

import java.util.ArrayList;
import java.util.Iterator;

import musicplayer.MusicControlView;

import notification.overlay.FooterViewHolder;
import notification.overlay.MediaViewHolder;
import notification.overlay.NotificationGroup;

import searchwidget.SearchWidgetView;

import services.MusicNotificationListenerService;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick: 0 to 16 each have their own branch, and every other value,
     * including negative ones, takes the footer branch.
     */
    public final int kind;

    /**
     * Object the click acts on; its runtime type must match what the case for kind casts it to.
     */
    public final Object target;

    /**
     * Both values are final, so a listener serves one target in one way; binding another action
     * needs a new instance.
     */
    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        // Each kind handles the click for a different kind of target
        switch (kind) {
            case 0: {
                MusicControlView musicControlView = (MusicControlView) target;
                // Without an action listener the click is ignored entirely, even when listener
                // access is off.
                ControlCenterHolder holder = musicControlView.actionListener;
                if (holder != null) {
                    int mode = musicControlView.playState;
                    ControlCenterPanel panel = (ControlCenterPanel) holder.target;
                    // Lacking notification-listener access, the click opens the settings screen
                    // instead of sending a key, so media keys go out only once access is granted.
                    if (!com.welrovan.controlcenter.ControlCenterPanel.isNotificationListenerEnabled(panel.context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        com.welrovan.controlcenter.ControlCenterPanel.openNotificationListenerSettings(panel);
                    } else if (mode == 3) {
                        MusicNotificationListenerService service = panel.listenerService;
                        if (service != null) {
                            // KEYCODE_MEDIA_PREVIOUS
                            service.sendMusicKeyEvent(88);
                        }
                    }
                }
                return;
            }
            case 1: {
                FlipWidgetView flipWidgetView = (FlipWidgetView) target;
                flipWidgetView.showConfigSheet();
                return;
            }
            case 2: {
                ActionDialog dialog = (ActionDialog) target;
                // The dialog's own listener gets the same view first, and the dialog is dismissed
                // whether or not that listener is set.
                View.OnClickListener listener = dialog.clickListener;
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
                return;
            }
            case 3: {
                Activity activity = (Activity) target;
                AppUtil.gotoGooglePlay(activity, activity.getPackageName());
                // The time is recorded after the store is opened, so it marks the moment the user
                // left for the store; PrimeHelper.resetRateState reads it on the next resume.
                PrimeHelper.pausedAt = System.currentTimeMillis();
                return;
            }
            case 4: {
                ChoseAppsActivity choseAppsActivity = (ChoseAppsActivity) target;
                // The caller receives no selection.
                choseAppsActivity.setResult(Activity.RESULT_CANCELED);
                choseAppsActivity.finish();
                return;
            }
            case 5: {
                SelectAppsActivity selectAppsActivity = (SelectAppsActivity) target;
                // Clicks before the app list has loaded do nothing, so the result cannot be built
                // from a partial list.
                if (selectAppsActivity.loaded) {
                    Intent intent = new Intent();
                    ArrayList arrayList = new ArrayList();
                    // Scans the shared static list in order and keeps the component name of each
                    // selected entry, so the result keeps list order.
                    for (int i = 0; i < SelectAppsActivity.allApps.size(); i++) {
                        if (((ShortcutInfo2) SelectAppsActivity.allApps.get(i)).selected) {
                            arrayList.add(((ShortcutInfo2) SelectAppsActivity.allApps.get(i)).componentName);
                        }
                    }
                    // With minCount 3 and two apps ticked, the size 2 is below 3, so only the
                    // toast shows and the screen stays open for more picks.
                    if (arrayList.size() < selectAppsActivity.minCount) {
                        Toast.makeText(selectAppsActivity, "Please select at least " + selectAppsActivity.minCount + " apps", Toast.LENGTH_SHORT).show();
                    } else {
                        // The selected component names travel back to the caller under this extra
                        // key with RESULT_OK.
                        intent.putExtra("extra_selected", arrayList);
                        selectAppsActivity.setResult(Activity.RESULT_OK, intent);
                        selectAppsActivity.finish();
                    }
                }
                return;
            }
            case 6: {
                AppRecommendActivity appRecommendActivity = (AppRecommendActivity) target;
                appRecommendActivity.finish();
                return;
            }
            case 7: {
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) target;
                imageSelectorActivity.handleClick();
                return;
            }
            case 8: {
                ClockBatteryWidgetSmall clockBatteryWidget = (ClockBatteryWidgetSmall) target;
                if (clockBatteryWidget.clockIntent != null) {
                    // Starting the clock intent can fail, for example when nothing handles it; the
                    // error is swallowed and the click then does nothing.
                    try {
                        clockBatteryWidget.getContext().startActivity(clockBatteryWidget.clockIntent);
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            case 9: {
                ClockWidget clockWidget = (ClockWidget) target;
                if (clockWidget.clockIntent != null) {
                    // Same as the small clock widget: a failed launch is ignored.
                    try {
                        clockWidget.getContext().startActivity(clockWidget.clockIntent);
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            case 10: {
                ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) target;
                // The count and liked flag are read fresh from stored state on each click rather
                // than trusted from the screen, so repeated taps toggle against the saved values.
                themeDownloadActivity.likeCount = ThemeHelper.getLikeNum(themeDownloadActivity, themeDownloadActivity.themeData.likeCount, themeDownloadActivity.themeData.name);
                themeDownloadActivity.liked = ThemeHelper.isLiked(themeDownloadActivity, themeDownloadActivity.themeData.name);
                // Toggles the like: with a stored count of 10 and not liked, it votes up, shows
                // and stores 11 and marks liked; a second tap reads 11 and liked, votes down and
                // goes back to 10.
                if (!themeDownloadActivity.liked) {
                    ThemeHelper.voteUp(themeDownloadActivity, themeDownloadActivity.themeData);
                    themeDownloadActivity.countView.setText(String.valueOf((themeDownloadActivity.likeCount + 1)));
                    ThemeHelper.setLikeNum(themeDownloadActivity, (themeDownloadActivity.likeCount + 1), themeDownloadActivity.themeData.name);
                    // The theme object is kept in step with the stored count and flag so the rest
                    // of the screen sees the new values.
                    themeDownloadActivity.themeData.likeCount = (themeDownloadActivity.likeCount + 1);
                    themeDownloadActivity.likeIcon.setImageResource(R.drawable.icon_liked);
                    ThemeHelper.setLiked(themeDownloadActivity, themeDownloadActivity.themeData.name, true);
                    themeDownloadActivity.themeData.liked = true;
                    // The analytics event is sent only when a like is added, not when one is
                    // removed.
                    MobclickThemeReceiver.onEvent(themeDownloadActivity, "theme_click_favorite");
                } else {
                    ThemeHelper.voteDown(themeDownloadActivity, themeDownloadActivity.themeData);
                    themeDownloadActivity.countView.setText(String.valueOf((themeDownloadActivity.likeCount - 1)));
                    ThemeHelper.setLikeNum(themeDownloadActivity, (themeDownloadActivity.likeCount - 1), themeDownloadActivity.themeData.name);
                    themeDownloadActivity.themeData.likeCount = (themeDownloadActivity.likeCount - 1);
                    themeDownloadActivity.likeIcon.setImageResource(R.drawable.icon_like);
                    ThemeHelper.setLiked(themeDownloadActivity, themeDownloadActivity.themeData.name, false);
                    themeDownloadActivity.themeData.liked = false;
                }
                // The heart-beat animation plays on both like and unlike.
                Animation animation = AnimationUtils.loadAnimation(themeDownloadActivity, R.anim.favorite_heart_beat);
                themeDownloadActivity.likeIcon.startAnimation(animation);
                return;
            }
            case 11: {
                WallpaperCropperActivity wallpaperCropperActivity = (WallpaperCropperActivity) target;
                // When the screen only crops, or the platform has no wallpaper file API, the
                // wallpaper is set at once with mode 1; the choice dialog appears only when
                // targets can be picked.
                if (wallpaperCropperActivity.onlyCrop) {
                    new SetWallpaperTask(wallpaperCropperActivity, wallpaperCropperActivity, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else if (LauncherUtils2.hasWallpaperFileApi()) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(wallpaperCropperActivity, R.style.AlertDialogTheme);
                    // The chosen list item is handled by DialogClickListener, which gets this
                    // ClickListener itself with kind 1 and so can reach the cropper activity
                    // through target.
                    builder.setTitle(R.string.set_desktop_wallpaper).setItems(R.array.wallpaper_set_options, new DialogClickListener(ClickListener.this, 1)).show();
                    // The corner size is applied to the builder's background only when it is a
                    // MaterialShapeDrawable; otherwise the dialog keeps its default shape.
                    Drawable drawable = builder.getBackground();
                    if (drawable instanceof MaterialShapeDrawable) {
                        ((MaterialShapeDrawable) drawable).setCornerSize(wallpaperCropperActivity.getResources().getDimension(R.dimen.make_book_size));
                    }
                } else {
                    new SetWallpaperTask(wallpaperCropperActivity, wallpaperCropperActivity, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                return;
            }
            case 12: {
                WallpaperWallGuideActivity guideActivity = (WallpaperWallGuideActivity) target;
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(guideActivity, WallpaperWallPreviewActivity.class));
                // The new-task flag is set on the preview launch.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    guideActivity.startActivity(intent);
                } catch (Exception ignored) {
                }
                // The guide finishes even when starting the preview failed, so it is never shown
                // twice.
                guideActivity.finish();
                return;
            }
            case 13: {
                SearchWidgetView searchWidgetView = (SearchWidgetView) target;
                SearchWidgetView.startLauncherSearch(searchWidgetView, searchWidgetView.context);
                return;
            }
            case 14: {
                SelectSearchStyleActivity selectSearchStyleActivity = (SelectSearchStyleActivity) target;
                int appWidgetId = selectSearchStyleActivity.appWidgetId;
                int id = view.getId();
                String str = "";

                if(id == 2131362517) {
                    str = "enhanced_style";
                } else if(id == 2131362674) {
                    str = "google_style";
                }
                // Preferences are opened in multi-process mode, and the key is the widget id
                // written as a decimal string, so each placed widget keeps its own style.
                SharedPreferences.Editor edit = selectSearchStyleActivity.getSharedPreferences("search_widget_pref", Context.MODE_MULTI_PROCESS).edit();
                StringBuilder sb = new StringBuilder();
                sb.append(appWidgetId);
                // commit writes before it returns, so the style is stored before the broadcast
                // below goes out and a receiver reading it sees the new value.
                edit.putString(sb.toString(), str).commit();
                // The broadcast names the widget and whether it was dropped, and setPackage limits
                // delivery to one package; the activity then closes.
                Intent intent = new Intent("action_create_search_widget_view");
                intent.putExtra("appWidgetId", selectSearchStyleActivity.appWidgetId);
                intent.putExtra("is_drop_widget", selectSearchStyleActivity.isDropWidget);
                intent.setPackage("com.model.creative.launcher");
                selectSearchStyleActivity.sendBroadcast(intent);
                selectSearchStyleActivity.finish();
                return;
            }
            case 15: {
                SearchActivity searchActivity = (SearchActivity) target;
                // The click is only logged as an analytics event; the search screen itself is not
                // changed here.
                MobclickAgent.onEvent(searchActivity.self, "search_SE_toolbar");
                return;
            }
            case 16: {
                MediaViewHolder mediaViewHolder = (MediaViewHolder) target;
                try {
                    // The notification center is hidden only on Lollipop or later, when the
                    // adapter shows a header and both the overlay service and its view exist; any
                    // exception is ignored and the click does nothing more.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        OverlayService overlayService = OverlayService.instance;
                        if (mediaViewHolder.adapter.showHeader && overlayService != null) {
                            NotificationCenterView notificationCenterView = overlayService.notificationCenterView;
                            if (notificationCenterView != null) {
                                notificationCenterView.setShown(false);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                return;
            }
            default: {
                FooterViewHolder footerViewHolder = (FooterViewHolder) target;
                // An index of -1 means no group is expanded; the size check also skips an index
                // that no longer fits the list, so nothing is removed or cleared then.
                if (footerViewHolder.adapter.expandedGroupIndex != -1 && footerViewHolder.adapter.groups.size() > footerViewHolder.adapter.expandedGroupIndex) {
                    try {
                        // The expanded group is taken out of the adapter list first, and then each
                        // of its notifications is cancelled.
                        Iterator iterator = ((NotificationGroup) footerViewHolder.adapter.groups.remove(footerViewHolder.adapter.expandedGroupIndex)).notifications.iterator();
                        while (iterator.hasNext()) {
                            StatusBarNotification notification = (StatusBarNotification) iterator.next();
                            // Cancelling needs the badge listener service; when it is null the
                            // notifications stay posted even though the group is gone from the
                            // list. Lollipop and later cancel by key, KitKat by package, tag and
                            // id.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                if (!(ShowBadgeListenerService.myService == null)) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        ShowBadgeListenerService.myService.cancelNotification(notification.getKey());
                                    } else {
                                        ShowBadgeListenerService.myService.cancelNotification(notification.getPackageName(), notification.getTag(), notification.getId());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception stops the loop and is only printed; the reset below still
                        // runs.
                        e.printStackTrace();
                    }
                    // Clears the expanded index and redraws the list, so the footer shows no
                    // expanded group afterwards.
                    footerViewHolder.adapter.expandedGroupIndex = -1;
                    footerViewHolder.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
