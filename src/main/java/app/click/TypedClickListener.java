/*
 * Runs one of many unrelated click actions chosen by an integer: the constructor stores a target
 * object and a kind, and onClick switches on that kind, casts the target to the type its case
 * expects and acts on it. The actions include finishing activities with results, starting screens,
 * showing dialogs and popups, forwarding clicks and toggling views. Kinds 0 to 19 each have their
 * own case, and any other kind reaches the default, which starts a CleanupThread. The kind and the
 * target's runtime type must agree, because every case casts without checking and a mismatch
 * throws ClassCastException when the view is clicked.
 */
package app.click;

import app.ads.AdManager;
import app.ads.BaseAd;
import app.util5.AppUtils;
import colorpicker2.ColorPickerDialog;
import app.colorswatch.ColorSwatchDialog;
import app.dialog.ActionDialog;
import app.crop.FileUtils;
import app.helper.LauncherUtils2;
import app.helper.LoadingDialog;
import app.util.IntentLauncher;
import notification.overlay.CleanupThread;
import notification.overlay.FooterViewHolder;
import notification.overlay.NotificationAdapter;
import app.firework.ControlCenterHolder;
import app.widget4.RahmenWidgetView;
import searchwidget.SearchWidgetView;
import app.theme.ui.AdApplication;
import app.pager2.ChoiceAdapter;
import app.theme.ui.FilterConfirmListener;
import app.theme.ui.SortOptionClickListener;
import app.theme.ui.ThemeDownloadAdClickListener;
import app.theme.ui.ThemeDownloadCallback;
import app.theme.ui.ThemeTabDismissListener;
import app.theme.ui.ThemeTabFadeTask;
import app.theme.ui.WallpaperSetTask2;
import app.theme.ui.WatchVideoDialog;
import tiles.PickerTileInfo;
import app.widget2.WifiToolWidget;
import app.weather.widget.WeatherWidget;
import app.launcher.click.WeatherWidget2;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.DownLoadButton;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.util.FlowLayout;
import com.liveeffectlib.colorpicker.ColorPickerLayout;
import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.ui.ColorPickerPalette;
import com.model.creative.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.PrefDialogClickListener;
import com.model.creative.launcher.R;
import com.model.creative.launcher.data.DrawerResortManager;
import com.model.creative.launcher.data.SortApps;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.widget.rahmen.SelectPhotoHideActivity;
import com.weather.widget.WidgetWeatherActivity;

import musicplayer.MusicControlView;

import settings.AllSupportAudioAppActivity;

import java.util.Iterator;

/**
 * Click listener that runs the action selected by {@code kind} on the wrapped target object.
 */
public final class TypedClickListener implements View.OnClickListener {
    /**
     * Picks the case that onClick runs; being final, one listener instance performs the same
     * action on every click.
     */
    public final int kind;
    /**
     * The object the chosen case works on; for example kind 8 needs a SearchActivity and kind 19 a
     * FooterViewHolder, or the cast in that case fails.
     */
    public final Object target;

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public TypedClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        // Every case ends in a return, so no case falls through into the next.
        switch (kind) {
            case 0:
                MusicControlView musicControlView = (MusicControlView) target;
                // With no action listener on the music view the click is ignored.
                ControlCenterHolder controlCenterHolder = musicControlView.actionListener;
                if (controlCenterHolder != null) {
                    int mode = musicControlView.playState;
                    // The holder's target is cast to ControlCenterPanel, so the holder must wrap
                    // one.
                    ControlCenterPanel controlCenterPanel = (ControlCenterPanel) controlCenterHolder.target;
                    // On KitKat and later, if notification listener access is off, the user is
                    // sent to that setting and nothing else happens; below KitKat the check is
                    // skipped entirely.
                    if (!ControlCenterPanel.isNotificationListenerEnabled(controlCenterPanel.context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ControlCenterPanel.openNotificationListenerSettings(controlCenterPanel);
                        return;
                    }
                    // The intent is built before the play-state check so that both the state 1
                    // branch and the no-saved-player branch can start it.
                    Intent intent = new Intent(controlCenterPanel.context, AllSupportAudioAppActivity.class);
                    intent.putExtra("isOpenByCenter", true);
                    // The start needs Intent.FLAG_ACTIVITY_NEW_TASK because
                    // the context here may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Routing by play state: 1 always opens the audio app list; 2 or 3 launch the
                    // saved control-centre player if one is stored and open the list otherwise;
                    // any other value does nothing. For example, state 3 with a saved package goes
                    // to launchPackage and sends no close broadcast.
                    if (mode != 1) {
                        if (mode != 2) {
                            if (mode != 3) {
                                return;
                            }
                        }
                        String controlCenterMusicPlayer = AppUtils.getControlCenterMusicPlayer(controlCenterPanel.context);
                        if (controlCenterMusicPlayer != null) {
                            controlCenterPanel.launchPackage(controlCenterMusicPlayer);
                            return;
                        } else {
                            // startSafely is given the panel's context and the prepared intent,
                            // and the close broadcast follows on the same path as the state 1
                            // branch.
                            IntentLauncher.startSafely(controlCenterPanel.context, intent);
                            controlCenterPanel.sendCloseBroadcast();
                            return;
                        }
                    } else {
                        IntentLauncher.startSafely(controlCenterPanel.context, intent);
                        controlCenterPanel.sendCloseBroadcast();
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                DraggableGridViewPagerTestActivity draggableGridViewPagerTestActivity = (DraggableGridViewPagerTestActivity) target;
                // The resort manager is fetched on first use and kept on the activity for later
                // clicks.
                if (draggableGridViewPagerTestActivity.resortManager == null) {
                    draggableGridViewPagerTestActivity.resortManager = DrawerResortManager.getInstance(draggableGridViewPagerTestActivity);
                }
                // Pending inserts are applied before pending updates, and each list is cleared
                // after it is applied, so a second click does not write the same entries again.
                if (draggableGridViewPagerTestActivity.pendingInserts.size() > 0) {
                    Iterator<SortApps> it = draggableGridViewPagerTestActivity.pendingInserts.iterator();
                    while (it.hasNext()) {
                        draggableGridViewPagerTestActivity.resortManager.insert(it.next());
                    }
                    draggableGridViewPagerTestActivity.pendingInserts.clear();
                }
                if (draggableGridViewPagerTestActivity.pendingUpdates.size() > 0) {
                    Iterator<SortApps> it2 = draggableGridViewPagerTestActivity.pendingUpdates.iterator();
                    while (it2.hasNext()) {
                        draggableGridViewPagerTestActivity.resortManager.update(it2.next());
                    }
                    draggableGridViewPagerTestActivity.pendingUpdates.clear();
                }
                // The sort setting is stored before setResult and finish, so it is already saved
                // when the calling screen receives RESULT_OK.
                SettingData.setAppsSort(draggableGridViewPagerTestActivity, 3);
                draggableGridViewPagerTestActivity.setResult(Activity.RESULT_OK);
                draggableGridViewPagerTestActivity.finish();
                return;
            case 2:
                ((IconShapeSettingActivity) target).binding.switchView.toggle();
                return;
            case 3:
                // Forwards the same clicked view to the dialog's own listener; a null listener
                // makes the click a no-op.
                View.OnClickListener onClickListener = ((ActionDialog) target).clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            case 4:
                ChoseAppsActivity choseAppsActivity = (ChoseAppsActivity) target;
                choseAppsActivity.getClass();
                Intent resultIntent = new Intent();
                // The selection list and the position that opened this screen go back under the
                // extra keys the caller reads, together with RESULT_OK.
                resultIntent.putParcelableArrayListExtra("intent_key_apps", choseAppsActivity.selectedApps);
                resultIntent.putExtra("extra_click_position", choseAppsActivity.clickPosition);
                choseAppsActivity.setResult(Activity.RESULT_OK, resultIntent);
                choseAppsActivity.finish();
                return;
            case 5:
                SelectAppsActivity selectAppsActivity = (SelectAppsActivity) target;
                // The caller keeps its previous selection.
                selectAppsActivity.setResult(Activity.RESULT_CANCELED);
                selectAppsActivity.finish();
                return;
            case 6:
                WeatherWidget2 weatherWidget2 = (WeatherWidget2) target;
                // The widget is handed to the place screen, which tells it when the weather is
                // saved.
                WidgetWeatherActivity.setUpdateListener(weatherWidget2);
                // The place screen is started from the widget's own context.
                WidgetWeatherActivity.start(weatherWidget2.getContext());
                return;
            case 7:
                ((WifiToolWidget) target).signalTile.handleClick();
                return;
            case 8:
                ((SearchActivity) target).finish();
                return;
            case 9:
                DownLoadButton downLoadButton = (DownLoadButton) target;
                // The download info must be a ThemeDownloadActivity, given the cast below; with
                // none set the click is ignored.
                ThemeDownloadCallback themeDownloadCallback = downLoadButton.downloadInfo;
                if (themeDownloadCallback != null) {
                    int downloadState = downLoadButton.downloadState;
                    ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) themeDownloadCallback;
                    // With no network, a toast is shown and the download state is not looked at.
                    if (LauncherUtils2.isNetworkAvailable(themeDownloadActivity.getApplicationContext())) {
                        // State 0 downloads at once when the user is prime or the theme is not a
                        // prime theme. Otherwise, a pending retry also downloads; failing that, a
                        // ready reward ad is offered, and with no ad the prime screen is opened.
                        // For example, a non-prime user on a prime theme with no retry pending and
                        // no ad loaded reaches the prime screen.
                        if (downloadState == 0) {
                            if (KKStoreTabHostActivity.isPrimeUser(themeDownloadActivity.getApplicationContext()) || !themeDownloadActivity.themeData.prime) {
                                themeDownloadActivity.startDownload();
                                return;
                            } else if (themeDownloadActivity.pendingRetry) {
                                themeDownloadActivity.startDownload();
                                return;
                            } else {
                                Application application = themeDownloadActivity.getApplication();
                                // An ad is only offered when the application is an AdApplication
                                // and getRewardInterstitial returns an ad; otherwise control falls
                                // through to the prime screen.
                                if (application instanceof AdApplication) {
                                    BaseAd rewardInterstitial = AdManager.getInstance(themeDownloadActivity).getRewardInterstitial(themeDownloadActivity, true);
                                    if (rewardInterstitial != null) {
                                        WatchVideoDialog watchVideoDialog = new WatchVideoDialog(themeDownloadActivity);
                                        ThemeDownloadAdClickListener themeDownloadAdClickListener = new ThemeDownloadAdClickListener(themeDownloadActivity, application, rewardInterstitial, watchVideoDialog);
                                        // Case 12 of this listener forwards clicks on a
                                        // WatchVideoDialog to this clickListener field, so it must
                                        // be set before the dialog is shown.
                                        watchVideoDialog.clickListener = themeDownloadAdClickListener;
                                        watchVideoDialog.show();
                                        return;
                                    }
                                }
                                Intent intent3 = new Intent("com.welrovan.PrimeActivity");
                                // setPackage limits the implicit action to components in this
                                // app's own package.
                                intent3.setPackage(themeDownloadActivity.getPackageName());
                                intent3.setFlags(268435456);
                                try {
                                    themeDownloadActivity.startActivity(intent3);
                                    return;
                                } catch (Exception e) {
                                    themeDownloadActivity.startDownload();
                                    e.printStackTrace();
                                    return;
                                }
                            }
                        } else if (downloadState == 2) {
                            // The package and file name are saved through ThemeHelper before the
                            // broadcasts go out.
                            ThemeHelper.setThemePackageName(themeDownloadActivity, themeDownloadActivity.themeData.packageName);
                            ThemeHelper.saveThemeFileName(themeDownloadActivity, themeDownloadActivity.themeData.name);
                            Intent downloadIntent = new Intent("action_download_and_apply_theme");
                            downloadIntent.putExtra("extra_theme_package_name", themeDownloadActivity.themeData.packageName);
                            downloadIntent.setPackage(themeDownloadActivity.getPackageName());
                            themeDownloadActivity.sendBroadcast(downloadIntent);
                            Activity activity = themeDownloadActivity.activity;
                            LoadingDialog loadingDialog = new LoadingDialog(activity, 2131559072);
                            // The loading dialog is kept on the activity so that
                            // dismissApplyDialog below can close it on the paths where no
                            // wallpaper is set.
                            themeDownloadActivity.applyDialog = loadingDialog;
                            loadingDialog.setProgressStyle(0);
                            themeDownloadActivity.applyDialog.setCancelable(true);
                            Window window = themeDownloadActivity.applyDialog.getWindow();
                            if (window != null) {
                                window.getAttributes().gravity = Gravity.CENTER;
                            }
                            themeDownloadActivity.applyDialog.show();
                            // The apply action name is this app's package name followed by
                            // .ACTION_APPLY_THEME, and setPackage keeps the broadcast inside the
                            // same package.
                            Intent applyIntent = new Intent(themeDownloadActivity.getPackageName() + ".ACTION_APPLY_THEME");
                            applyIntent.putExtra("EXTRA_THEME_FILE_NAME", themeDownloadActivity.themeData.name);
                            applyIntent.putExtra("EXTRA_THEME_PKG", themeDownloadActivity.themeData.packageName);
                            applyIntent.putExtra("EXTRA_THEME_NAME", themeDownloadActivity.themeData.name);
                            applyIntent.setPackage(themeDownloadActivity.getPackageName());
                            themeDownloadActivity.sendBroadcast(applyIntent);
                            MobclickThemeReceiver.sendMainProcessEvent(themeDownloadActivity.getApplicationContext(), "theme_click_apply");
                            // The trimmed name is used only for file paths, while the broadcasts
                            // above carry the untrimmed name; a name of "Ocean " gives
                            // FileUtils.themeDir + "Ocean/wallpaper.jpg".
                            String themeName = themeDownloadActivity.themeData.name.trim();
                            String wallpaperPath = FileUtils.themeDir + themeName + "/wallpaper.jpg";
                            if (FileUtils.fileExists(wallpaperPath)) {
                                // THREAD_POOL_EXECUTOR lets this task run alongside other
                                // AsyncTasks instead of waiting on the default serial executor.
                                new WallpaperSetTask2(themeDownloadActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wallpaperPath);
                                return;
                            }
                            // The second location is looked up under external storage; if it is
                            // missing or any exception is thrown while checking it, the loading
                            // dialog is dismissed so it is not left showing.
                            try {
                                String fallbackPath = Environment.getExternalStorageDirectory() + "/.ThemePlay/" + themeName + "/wallpaper.jpg";
                                if (FileUtils.fileExists(fallbackPath)) {
                                    new WallpaperSetTask2(themeDownloadActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fallbackPath);
                                    return;
                                } else {
                                    themeDownloadActivity.dismissApplyDialog();
                                    return;
                                }
                            } catch (Exception unused) {
                                themeDownloadActivity.dismissApplyDialog();
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        Toast.makeText(themeDownloadActivity, R.string.md_no_wireless, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    return;
                }
            case 10:
                int defaultSort = LiveWallpaperActivity.DEFAULT_SORT;
                LiveWallpaperActivity liveWallpaperActivity = (LiveWallpaperActivity) target;
                liveWallpaperActivity.getClass();
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(liveWallpaperActivity, R.style.CustomSortMaterialDialog3);
                materialAlertDialogBuilder.setTitle(R.string.pref_play_store_title);
                // Sort values 0, 1 and 2 pair by position with the sort_entries strings, and the
                // mode from getSortMode decides which row the adapter treats as current.
                int[] iArr = {0, 1, 2};
                ChoiceAdapter choiceAdapter = new ChoiceAdapter(materialAlertDialogBuilder, iArr, LiveWallpaperActivity.getSortMode(liveWallpaperActivity), liveWallpaperActivity.getResources().getStringArray(R.array.sort_entries));
                ListView listView = new ListView(liveWallpaperActivity);
                listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listView.setAdapter(choiceAdapter);
                listView.setDividerHeight(0);
                // The item click listener is set after show() because SortOptionClickListener is
                // given the AlertDialog that show() returns.
                AlertDialog dialog = materialAlertDialogBuilder.setView(listView).show();
                listView.setOnItemClickListener(new SortOptionClickListener(liveWallpaperActivity, iArr, dialog));
                return;
            case 11:
                int defaultTab = NewThemeTabActivity.DEFAULT_TAB;
                NewThemeTabActivity newThemeTabActivity = (NewThemeTabActivity) target;
                // The popup is 90% of the display width and 1.4 times that tall; on a 1080 px
                // display that gives 972 by 1360, since 972 * 1.4 = 1360.8 truncates to 1360.
                int width = (int) (((float) newThemeTabActivity.getWindowManager().getDefaultDisplay().getWidth()) * 0.9f);
                int height = (int) (((float) width) * 1.4f);
                // loadingView is passed only for layout params; false keeps the inflated view
                // unattached so the PopupWindow can own it.
                View inflate = LayoutInflater.from(newThemeTabActivity).inflate(R.layout._theme_filter_popup_layout, newThemeTabActivity.loadingView, false);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id._theme_filter_layout);
                TextView textView = (TextView) inflate.findViewById(R.id._theme_filter_close);
                TextView doneView = (TextView) inflate.findViewById(R.id._theme_filter_done);
                FlowLayout flowLayout = (FlowLayout) inflate.findViewById(R.id._theme_filter_style_layout);
                FlowLayout flowLayout2 = (FlowLayout) inflate.findViewById(R.id._theme_filter_size_layout);
                FlowLayout flowLayout3 = (FlowLayout) inflate.findViewById(R.id._theme_filter_color_layout);
                FlowLayout flowLayout4 = (FlowLayout) inflate.findViewById(R.id._theme_filter_price_layout);
                // The four selections are cleared so each opening rebuilds them from selectedTags
                // alone.
                newThemeTabActivity.selectedStyle = null;
                newThemeTabActivity.selectedShape = null;
                newThemeTabActivity.selectedColor = null;
                newThemeTabActivity.selectedLife = null;
                // Each match is stored as its index in string form, and a later tag in the same
                // group overwrites an earlier one; for example, if "Dark" is styleOptions entry 2,
                // selectedStyle becomes "2". A tag found in no group changes nothing.
                for (int tagIndex = 0; tagIndex < newThemeTabActivity.selectedTags.size(); tagIndex++) {
                    String tag = (String) newThemeTabActivity.selectedTags.get(tagIndex);
                    // each tag belongs to the first option group that contains it
                    boolean found = false;
                    int styleIndex = 0;
                    while (true) {
                        if (styleIndex >= newThemeTabActivity.styleOptions.size()) {
                            break;
                        } else if (tag.equals(newThemeTabActivity.styleOptions.get(styleIndex))) {
                            newThemeTabActivity.selectedStyle = String.valueOf(styleIndex);
                            found = true;
                            break;
                        } else {
                            styleIndex++;
                        }
                    }
                    if (!found) {
                        int shapeIndex = 0;
                        while (true) {
                            if (shapeIndex >= newThemeTabActivity.shapeOptions.size()) {
                                break;
                            } else if (tag.equals(newThemeTabActivity.shapeOptions.get(shapeIndex))) {
                                newThemeTabActivity.selectedShape = String.valueOf(shapeIndex);
                                found = true;
                                break;
                            } else {
                                shapeIndex++;
                            }
                        }
                    }
                    if (!found) {
                        int colorIndex = 0;
                        while (true) {
                            if (colorIndex >= newThemeTabActivity.colorOptions.size()) {
                                break;
                            } else if (tag.equals(newThemeTabActivity.colorOptions.get(colorIndex))) {
                                newThemeTabActivity.selectedColor = String.valueOf(colorIndex);
                                found = true;
                                break;
                            } else {
                                colorIndex++;
                            }
                        }
                    }
                    if (!found) {
                        int lifeIndex = 0;
                        while (true) {
                            if (lifeIndex >= newThemeTabActivity.lifeOptions.size()) {
                                break;
                            } else if (tag.equals(newThemeTabActivity.lifeOptions.get(lifeIndex))) {
                                newThemeTabActivity.selectedLife = String.valueOf(lifeIndex);
                                break;
                            } else {
                                lifeIndex++;
                            }
                        }
                    }
                }
                // Each group's tags are filled with the index string found above, or null when no
                // selected tag matched that group.
                newThemeTabActivity.populateFilterTags(newThemeTabActivity.styleOptions, flowLayout, newThemeTabActivity.selectedStyle);
                newThemeTabActivity.populateFilterTags(newThemeTabActivity.shapeOptions, flowLayout2, newThemeTabActivity.selectedShape);
                newThemeTabActivity.populateFilterTags(newThemeTabActivity.colorOptions, flowLayout3, newThemeTabActivity.selectedColor);
                newThemeTabActivity.populateFilterTags(newThemeTabActivity.lifeOptions, flowLayout4, newThemeTabActivity.selectedLife);
                // The header row height is the popup height divided by 9.66; for a height of 1360
                // that is 140.8, truncated to 140.
                linearLayout.getLayoutParams().height = (int) (((float) height) / 9.66f);
                // The popup is created focusable, and a background drawable is set so that, being
                // outside touchable, it can be dismissed by a touch outside it.
                PopupWindow popupWindow = new PopupWindow(inflate, width, height, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setAnimationStyle(R.style.filterPopupWindow);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.showAtLocation(newThemeTabActivity.loadingView, 17, 0, 0);
                // ThemeTabFadeTask is run on a new thread started right after the popup is shown.
                new Thread(new ThemeTabFadeTask(newThemeTabActivity, true)).start();
                // The done button receives all four flow layouts and the popup, so it can read the
                // choices and close the popup.
                doneView.setOnClickListener(new FilterConfirmListener(newThemeTabActivity, flowLayout, flowLayout2, flowLayout3, flowLayout4, popupWindow));
                textView.setOnClickListener(new ClickDispatcher(popupWindow, 14));
                // The dismiss listener is set last and runs however the popup is closed.
                popupWindow.setOnDismissListener(new ThemeTabDismissListener(newThemeTabActivity));
                return;
            case 12:
                // Same forwarding as kind 3, but for a WatchVideoDialog, whose listener case 9
                // sets before showing it.
                View.OnClickListener onClickListener2 = ((WatchVideoDialog) target).clickListener;
                if (onClickListener2 != null) {
                    onClickListener2.onClick(view);
                    return;
                }
                return;
            case 13:
                RahmenWidgetView rahmenWidgetView = (RahmenWidgetView) target;
                Context context = rahmenWidgetView.getContext();
                int widgetId = rahmenWidgetView.widgetId;
                Intent selectPhotoIntent = new Intent();
                // The select screen is named by an explicit component, and widget_id carries this
                // view's widgetId to it.
                selectPhotoIntent.setComponent(new ComponentName(context, SelectPhotoHideActivity.class));
                selectPhotoIntent.putExtra("widget_id", widgetId);
                context.startActivity(selectPhotoIntent);
                return;
            case 14: {
                ColorPickerDialog colorPickerDialog = ((ColorPickerPalette) target).owner;
                // The inflater comes from the dialog's activity, so that activity must still be
                // available when the palette is clicked.
                LayoutInflater layoutInflater = (LayoutInflater) colorPickerDialog.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                ColorPickerLayout colorPickerLayout = (ColorPickerLayout) layoutInflater.inflate(R.layout.colorpicker_simple_layout, null);
                // The alpha slider is shown only when the dialog supports alpha.
                colorPickerLayout.setAlphaSliderVisible(colorPickerDialog.supportAlpha);
                // Without the alpha slider the colour is shown fully opaque.
                colorPickerLayout.setColor(colorPickerDialog.supportAlpha ? colorPickerDialog.selectedColor : 0xFF000000 | colorPickerDialog.selectedColor);
                // The positive button hands the dialog and the picker layout to
                // PrefDialogClickListener kind 3, and the negative button has no listener, so it
                // only closes the dialog.
                new MaterialAlertDialogBuilder(colorPickerDialog.getActivity(), app.util6.AppUtils.getThemeStyleRes(colorPickerDialog.getActivity())).setView(colorPickerLayout).setPositiveButton(2131952052, new PrefDialogClickListener(3, colorPickerDialog, colorPickerLayout)).setNegativeButton(2131951798, null).show();
                return;
            }
            case 15:
                Context widgetContext = ((SearchWidgetView) target).context;
                // All apps opens only when the widget was created with a Launcher context; any
                // other context ignores the click.
                if (widgetContext instanceof Launcher) {
                    ((Launcher) widgetContext).showAllApps(true, true);
                    return;
                }
                return;
            case 16:
                WeatherWidget weatherWidget = (WeatherWidget) target;
                // Same flow as kind 6, for the other weather widget type.
                WidgetWeatherActivity.setUpdateListener(weatherWidget);
                WidgetWeatherActivity.start(weatherWidget.getContext());
                return;
            case 17:
                WallpaperPickerActivity wallpaperPickerActivity = (WallpaperPickerActivity) target;
                // When u is set, the first branch hides l, z_3, A, x and B, scrolls m back to 0,0,
                // shows v and w, and clears u; otherwise the second branch does the reverse.
                if (wallpaperPickerActivity.u) {
                    wallpaperPickerActivity.l.setVisibility(View.GONE);
                    wallpaperPickerActivity.z_3.setVisibility(View.GONE);
                    wallpaperPickerActivity.A.setVisibility(View.GONE);
                    wallpaperPickerActivity.x.setVisibility(View.GONE);
                    wallpaperPickerActivity.m.scrollTo(0, 0);
                    wallpaperPickerActivity.v.setVisibility(View.VISIBLE);
                    wallpaperPickerActivity.w.setVisibility(View.VISIBLE);
                    wallpaperPickerActivity.B.setVisibility(View.GONE);
                    wallpaperPickerActivity.u = false;
                    return;
                }
                wallpaperPickerActivity.v.setVisibility(View.GONE);
                wallpaperPickerActivity.w.setVisibility(View.GONE);
                wallpaperPickerActivity.y.setVisibility(View.GONE);
                ViewGroup viewGroup = wallpaperPickerActivity.E;
                // The view that o builds for a new PickerTileInfo is inserted at index 0 of E,
                // ahead of the existing tiles.
                viewGroup.addView(wallpaperPickerActivity.o(viewGroup, new PickerTileInfo(), false), 0);
                wallpaperPickerActivity.l.setVisibility(View.VISIBLE);
                wallpaperPickerActivity.z_3.setVisibility(View.VISIBLE);
                wallpaperPickerActivity.A.setVisibility(View.VISIBLE);
                wallpaperPickerActivity.B.setVisibility(View.VISIBLE);
                // Leaving the expanded mode clears u, and entering it sets u; t marks the tile added
                // at the front, which ActionClickListener 16 removes.
                wallpaperPickerActivity.t = true;
                wallpaperPickerActivity.u = true;
                return;
            case 18:
                ColorSwatchDialog colorSwatchDialog = (ColorSwatchDialog) target;
                // The dialog commits and dismisses only when the palette's colour equals
                // selectedColor; otherwise the click does nothing and the dialog stays open.
                if (colorSwatchDialog.palette.getColor() == colorSwatchDialog.selectedColor) {
                    ColorSwatchDialog.onColorPicked(colorSwatchDialog, colorSwatchDialog.selectedColor);
                    colorSwatchDialog.dismiss();
                    return;
                }
                return;
            case 19:
                NotificationAdapter notificationAdapter = ((FooterViewHolder) target).adapter;
                // The header row of the open group's footer folds the group back up.
                notificationAdapter.expandedGroupIndex = -1;
                // notifyDataSetChanged rebinds every row, so the group that was open is redrawn
                // folded.
                notificationAdapter.notifyDataSetChanged();
                return;
            default:
                // Any kind outside 0 to 19 starts a new CleanupThread, built from this listener
                // and 0, on every click.
                new CleanupThread(this, 0).start();
                return;
        }
    }
}
