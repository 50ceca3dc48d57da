/*
 * Serves as one click listener for many unrelated views and screens, chosen by an integer code
 * fixed at construction together with a target object. onClick switches on the code, casts the
 * target to the class that case expects and runs that screen's action. Actions include expanding
 * notification groups, swapping colour panels, composing and saving a framed photo, refreshing
 * weather, saving free-style widget settings, toggling menus and media, and closing activities.
 * Code and target must match: a mismatched pair fails with a ClassCastException only when the view
 * is clicked. Codes outside 0 to 24 fall to the default case, which expects a
 * NotificationCenterView.
 */
package app.firework;

import android.app.Activity;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.u_2;
import com.da.config.view.NativeRootView;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.google.gson.Gson;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.midelor.freestyle.FreeStyleSettingActivity;
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperListActivity;
import com.github.clans.fab.FloatingActionMenu;
import com.model.creative.ad.billing.UpgradePrimeDialogActivity;
import com.model.creative.blurfilter.TeachingView;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.util.HelpActivity;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;
import com.model.creative.widget.SamsungWeatherClockView;
import com.model.creative.widget.clock.ClockSettingActivity;
import com.model.creative.widget.rahmen.CropPhotoActivity;
import com.model.creative.widget.rahmen.util.MySurfaceView;
import com.tcg.libgdxwallpaper.MainActivity;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherRequestTask;
import com.weather.widget.WidgetWeatherActivity;

import app.theme.ui.WatchVideoDialog;
import app.prefs.PrefsManager;
import app.freestyle.adapter.AbstractAppGrid;
import app.freestyle.adapter.FreeStyleGridAdapter;
import app.freestyle.adapter.FreeStyleHelper;
import app.freestyle.adapter.LayoutAdapterApi;
import app.widget2.ClockBatteryWidgetLarge;
import app.widget2.ClockBatteryWidgetMedium;
import app.widget2.WifiToolWidget;
import app.widget4.RahmenWidgetView;
import app.clock.ClockWidgetIos4x4;
import app.launcher.click.SidebarItemAdapter;
import app.util6.AppUtils;
import searchwidget.SearchWidgetView;
import notification.overlay.CardViewHolder;
import notification.overlay.NotificationAdapter;
import notification.overlay.NotificationGroup;
import app.colorswatch.ColorSwatchDialog;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import musicplayer.MusicControlView;
import musicplayer.MusicPlayComponentView;

import settings.AllSupportAudioAppActivity;

/**
 * Both fields are final, so one instance always performs the same action on the same target.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch case; each value implies the runtime class of target.
     */
    public final int type;
    /**
     * Cast in onClick to the class the code requires; for several codes it must also be a View or
     * Context.
     */
    public final Object target;

    public ClickDispatcher(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final int type = this.type;
        // Starts empty and is reused: case 19 stores the saved file name in it, case 10 the JSON
        // config, so a failed save leaves "" in place.
        String str = "";
        int i = 0;
        final Object target = this.target;
        switch (type) {
            case 24: {
                final CardViewHolder cardHolder = (CardViewHolder) target;
                // Position 0 is skipped, as is NO_POSITION (-1) for a holder that is no longer
                // bound.
                if (cardHolder.getAdapterPosition() > 0) {
                    try {
                        final NotificationAdapter adapter = cardHolder.adapter;
                        // Taken only when a group is expanded, its index is valid, and the click
                        // lies past that group's own row and the rows after it.
                        if (adapter.expandedGroupIndex != -1
                                && adapter.groups.size() > adapter.expandedGroupIndex
                                && adapter.expandedGroupIndex + 1 + adapter.notifications.size() + 1 < cardHolder.getAdapterPosition()) {
                            // the clicked group lies below the expanded one, so skip over its children
                            final int expandedSize = ((NotificationGroup) adapter.groups.get(adapter.expandedGroupIndex)).notifications.size();
                            // Example: 2 single notifications, expanded group 1 with 3 children, clicked
                            // position 9 gives 9 - 1 - 2 - 1 - 3 = 2, the clicked group's index
                            // once the expanded children above it are collapsed.
                            adapter.expandedGroupIndex = cardHolder.getAdapterPosition() - 1 - adapter.notifications.size() - 1 - expandedSize;
                            adapter.notifyDataSetChanged();
                            final ControlCenterHolder panelHolder = adapter.listener;
                            if (panelHolder != null) {
                                // Maps the new group index back to an adapter position by adding
                                // the single notifications and the two fixed rows, so the list scrolls to the
                                // group that just opened.
                                final int scrollPosition = adapter.notifications.size() + 2 + adapter.expandedGroupIndex;
                                // The listener's target must be the NotificationCenterView that
                                // owns the list.
                                final RecyclerView recyclerView = ((NotificationCenterView) panelHolder.target).recyclerView;
                                if (recyclerView != null) {
                                    recyclerView.scrollToPosition(scrollPosition);
                                }
                            }
                            return;
                        }
                        // No expanded group above the click: the index is the position minus one
                        // fixed row, the single notifications and another fixed row; e.g. 2
                        // singles and position 5 give 5 - 1 - 2 - 1 = 1.
                        adapter.expandedGroupIndex = cardHolder.getAdapterPosition() - 1 - adapter.notifications.size() - 1;
                        adapter.notifyDataSetChanged();
                    } catch (final Exception ex) {
                        // Index or cast errors are logged and swallowed, leaving whatever index
                        // was set before the failure.
                        Log.e("\u6d4b\u8bd5", "error expand groupItem", ex);
                    }
                }
                break;
            }
            case 23: {
                final ColorSwatchDialog dialog = (ColorSwatchDialog) target;
                // The container is cleared first so only one panel is shown; a mode other than 0
                // or 1 returns with it left empty.
                dialog.container.removeAllViews();
                final int mode = dialog.mode;
                if (mode != 0) {
                    if (mode != 1) {
                        return;
                    }
                    dialog.mode = 0;
                    // Uses the dialog's own text resource, or a built-in default when the field is
                    // 0.
                    final int presetText = dialog.presetModeText;
                    ((Button) view).setText(presetText == 0 ? 2131951949 : presetText);
                    dialog.container.addView(dialog.createPresetView());
                } else {
                    dialog.mode = 1;
                    final int customText = dialog.customModeText;
                    ((Button) view).setText(customText == 0 ? 2131951947 : customText);
                    dialog.container.addView(dialog.createCustomView());
                }
                break;
            }
            case 22: {
                ((WallpaperListActivity) target).onBackPressed();
                break;
            }
            case 21: {
                view.performHapticFeedback(1);
                ((SearchWidgetView) target).startVoiceSearch();
                break;
            }
            case 20: {
                ((WallpaperWallPreviewActivity) target).finish();
                break;
            }
            case 19: {
                final CropPhotoActivity activity = (CropPhotoActivity) target;
                // Only the view with this id saves the photo; any other click just finishes the
                // activity below.
                if (view.getId() == 2131361850) {
                    final Bitmap mask = BitmapFactory.decodeResource(activity.getResources(), activity.rahmenFrameResID);
                    final MySurfaceView surfaceView = activity.surfaceView;
                    final int width = surfaceView.getWidth();
                    final int height = surfaceView.getHeight();
                    final Bitmap.Config argb_8888 = Bitmap.Config.ARGB_8888;
                    // Snapshots the surface view by drawing it into an ARGB_8888 bitmap of the
                    // same size.
                    final Bitmap bitmap = Bitmap.createBitmap(width, height, argb_8888);
                    surfaceView.draw(new Canvas(bitmap));
                    // Crops the centred region the size of the mask; e.g. a 1080x1920 snapshot and
                    // a 600x800 mask give x = (1080 - 600) / 2 = 240, y = (1920 - 800) / 2 = 560.
                    // The mask must fit in the snapshot or createBitmap throws.
                    final Bitmap bitmap2 = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - mask.getWidth()) / 2, (bitmap.getHeight() - mask.getHeight()) / 2, mask.getWidth(), mask.getHeight());
                    final int width2 = mask.getWidth();
                    final int height2 = mask.getHeight();
                    final Rect dst = new Rect(0, 0, width2, height2);
                    Bitmap scaled_bitmap;
                    if (bitmap2 != null && !mask.isRecycled()) {
                        final int width3 = bitmap2.getWidth();
                        final int height3 = bitmap2.getHeight();
                        final Bitmap bitmap3 = Bitmap.createBitmap(width3, height3, argb_8888);
                        final Canvas canvas = new Canvas(bitmap3);
                        final Paint paint = new Paint();
                        final int width4 = mask.getWidth();
                        final int height4 = mask.getHeight();
                        // Copies the crop into a fresh bitmap, then draws the mask with DST_OUT,
                        // which keeps each photo pixel scaled by one minus the mask's alpha, so
                        // the photo survives only where the mask is transparent.
                        canvas.drawBitmap(bitmap2, new Rect(0, 0, width3, height3), dst, paint);
                        bitmap3.setHasAlpha(true);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                        canvas.drawBitmap(mask, new Rect(0, 0, width4, height4), new Rect(0, 0, width3, height3), paint);
                        scaled_bitmap = bitmap3;
                        // The crop's pixels now live in bitmap3, so the crop is released at once.
                        if (!bitmap2.isRecycled()) {
                            bitmap2.recycle();
                        }
                    } else {
                        scaled_bitmap = bitmap2;
                    }
                    // The output canvas is sized to the preview frame; the cut photo is drawn at
                    // the origin first and the frame over it.
                    final Bitmap frame = BitmapFactory.decodeResource(activity.getResources(), activity.rahmenPreviewResID);
                    final Bitmap bitmap4 = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), argb_8888);
                    final Canvas canvas2 = new Canvas(bitmap4);
                    final Matrix matrix = new Matrix();
                    canvas2.drawBitmap(scaled_bitmap, matrix, null);
                    canvas2.drawBitmap(frame, matrix, null);
                    // Names the file by the current time in milliseconds, e.g. 1700000000000.png.
                    final String fileName = new Date().getTime() + ".png";
                    OutputStream output_stream = null;
                    try {
                        output_stream = activity.openFileOutput(fileName, 4);
                        bitmap4.compress(Bitmap.CompressFormat.PNG, 100, output_stream);
                        output_stream.flush();
                        output_stream.close();
                        // Set only after a successful write; on failure str stays "" and that
                        // empty name is still stored below.
                        str = fileName;
                    } catch (final Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        // Closes again whatever happened; errors here, including a null stream
                        // when opening failed, are ignored.
                        try {
                            output_stream.flush();
                            output_stream.close();
                        } catch (final Exception ex3) {}
                    }
                    final List photos = (List) activity.widgetInfo.c;
                    // Only the first entry is kept: an existing file is deleted and its name
                    // replaced, otherwise the new name is appended.
                    if (photos.size() > 0) {
                        activity.deleteFile((String) photos.get(0));
                        photos.set(0, str);
                    }
                    else {
                        photos.add(str);
                    }
                    activity.widgetInfo.c = photos;
                    activity.widgetStore.save(activity.widgetInfo);
                    final int defaultIndex = RahmenWidgetView.DEFAULT_INDEX;
                    // The broadcast is limited to the launcher package by setPackage, after the
                    // widget data has been saved.
                    final Intent intent = new Intent("com.model.creative..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT");
                    intent.setPackage("com.model.creative.launcher");
                    activity.sendBroadcast(intent);
                    // Releases every bitmap decoded or created above once the PNG is on disk.
                    if (!mask.isRecycled()) {
                        mask.recycle();
                    }
                    if (scaled_bitmap != null && !scaled_bitmap.isRecycled()) {
                        scaled_bitmap.recycle();
                    }
                    if (!frame.isRecycled()) {
                        frame.recycle();
                    }
                    if (bitmap4 != null && !bitmap4.isRecycled()) {
                        bitmap4.recycle();
                    }
                }
                activity.finish();
                break;
            }
            case 18: {
                ((WatchVideoDialog) target).dismiss();
                ((WatchVideoDialog) target).clickListener = null;
                break;
            }
            case 17: {
                final Intent clockIntent = ((ClockWidgetIos4x4) target).clockIntent;
                if (clockIntent != null) {
                    // The target must also be a View to reach a Context; launch failures such as a
                    // missing activity are ignored.
                    try {
                        ((View) target).getContext().startActivity(clockIntent);
                    } catch (final Exception ex4) {}
                    break;
                }
                break;
            }
            case 16: {
                final SwitchCompat wallpaperColorSwitch = ((ClockSettingActivity) target).binding.wallpaperColorSwitch;
                // Flips the switch; setChecked runs any checked-change listener just as a user
                // toggle would.
                wallpaperColorSwitch.setChecked(!wallpaperColorSwitch.isChecked());
                break;
            }
            case 15: {
                final SamsungWeatherClockView view2 = (SamsungWeatherClockView) target;
                final Context context = view2.getContext();
                // Reloads the saved weather location; with no network nothing else happens.
                view2.weatherInfo = WidgetWeatherActivity.loadWeatherInfo(context.getSharedPreferences("widget_weather_preference", 0), null);
                final NetworkInfo active_network_info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                if (active_network_info != null && active_network_info.isAvailable()) {
                    final WeatherInfo weatherInfo = view2.weatherInfo;
                    // With a saved location, the weather is refreshed in place; without one, the
                    // settings screen opens and this view is registered for its update.
                    if (weatherInfo != null) {
                        final String build_weather_url = WidgetWeatherActivity.buildWeatherUrl(context, weatherInfo);
                        final AsyncTask widget_listener = view2.widgetListener;
                        if (widget_listener != null) {
                            // Cancels an earlier request still held by the view, passing true to
                            // interrupt it only when it is not already cancelled.
                            widget_listener.cancel(!widget_listener.isCancelled());
                        }
                        (view2.widgetListener = new WeatherRequestTask()).viewRef = new WeakReference<>(view2);
                        final WeatherRequestTask widget_listener2 = view2.widgetListener;
                        widget_listener2.requestType = 102;
                        widget_listener2.execute(new String[] { build_weather_url });
                        final View secondaryIcon = view2.secondaryIcon;
                        secondaryIcon.setPivotX(secondaryIcon.getWidth() / 2.0F);
                        final View secondaryIcon2 = view2.secondaryIcon;
                        secondaryIcon2.setPivotY(secondaryIcon2.getWidth() / 2.0F);
                        (view2.loadingAnimator = ObjectAnimator.ofFloat(view2.secondaryIcon, View.ROTATION, new float[] { 0.0f, 360.0f })).setDuration(600L).setRepeatCount(-1);
                        view2.loadingAnimator.start();
                    }
                    else {
                        WidgetWeatherActivity.setUpdateListener(view2);
                        WidgetWeatherActivity.start(view2.getContext());
                    }
                }
                break;
            }
            case 14: {
                ((WifiToolWidget) target).wifiTile.toggle();
                break;
            }
            case 13: {
                // Same launch pattern as case 17: no intent means no action, and launch errors are
                // swallowed.
                if (((ClockBatteryWidgetMedium) target).clockIntent != null) {
                    try {
                        ((View) target).getContext().startActivity(((ClockBatteryWidgetMedium) target).clockIntent);
                    } catch (final Exception ex5) {}
                }
                break;
            }
            case 12: {
                final ClockBatteryWidgetLarge clockBatteryWidgetLarge = (ClockBatteryWidgetLarge) target;
                if (clockBatteryWidgetLarge.clockIntent != null) {
                    try {
                        ((View) target).getContext().startActivity(clockBatteryWidgetLarge.clockIntent);
                    } catch (final Exception ex6) {}
                }
                break;
            }
            case 11: {
                ((NativeRootView) target).setVisibility(8);
                break;
            }
            case 10: {
                final FreeStyleSettingActivity freeStyleSettingActivity = (FreeStyleSettingActivity) target;
                // Only the view with this id saves; any other click finishes without setting a
                // result.
                if (view.getId() == 2131363225) {
                    final AbstractAppGrid adapter = freeStyleSettingActivity.adapter;
                    final int n;
                    // JSON is written only for a FreeStyleGridAdapter with a non-null itemBean;
                    // otherwise the empty str is saved as the config.
                    if (adapter instanceof FreeStyleGridAdapter && ((FreeStyleGridAdapter) adapter).itemBean != null) {
                        n = freeStyleSettingActivity.widgetId;
                        str = new Gson().toJson(((FreeStyleGridAdapter) freeStyleSettingActivity.adapter).itemBean);
                    }
                    else {
                        n = freeStyleSettingActivity.widgetId;
                    }
                    FreeStyleHelper.saveConfig(freeStyleSettingActivity, n, str);
                    final int switchWidgetId = freeStyleSettingActivity.widgetId;
                    // The adapter must also implement LayoutAdapterApi, or this cast throws after
                    // the config is already saved.
                    final int rowCount = ((LayoutAdapterApi) freeStyleSettingActivity.adapter).getRowCount();
                    // Every preference key is prefixed with the widget id, e.g. widget 42 writes
                    // "42free_style_switch_pattern", so each widget keeps separate settings.
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", 4).edit()
                            .putInt(switchWidgetId + "free_style_switch_pattern", rowCount).apply();
                    FreeStyleHelper.saveSelectedApps(freeStyleSettingActivity.widgetId, freeStyleSettingActivity, freeStyleSettingActivity.selectedApps);
                    final int countWidgetId = freeStyleSettingActivity.widgetId;
                    final int itemCount = ((LayoutAdapterApi) freeStyleSettingActivity.adapter).getItemCount();
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", 4).edit()
                            .putInt(countWidgetId + "free_style_apps_count", itemCount).commit();
                    final int shapeWidgetId = freeStyleSettingActivity.widgetId;
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", 4).edit()
                            .putInt(shapeWidgetId + "free_style_shape_size", 100).apply();
                    final int iconWidgetId = freeStyleSettingActivity.widgetId;
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", 4).edit()
                            .putInt(iconWidgetId + "free_style_icon_size", 100).apply();
                    final int titleWidgetId = freeStyleSettingActivity.widgetId;
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", 4).edit()
                            .putBoolean(titleWidgetId + "free_style_enable_app_title", true).apply();
                    // -1 is Activity.RESULT_OK, telling the caller the widget was configured.
                    freeStyleSettingActivity.setResult(-1);
                }
                freeStyleSettingActivity.finish();
                break;
            }
            case 9: {
                final Context launcher = ((TeachingView) target).mLauncher;
                final CheckBoxPreference m_missed_call_count = LauncherSetting.mMissedCallCount;
                final Intent intent2 = new Intent(launcher, HelpActivity.class);
                // Opens the help screen with two fixed integer extras read by HelpActivity.
                intent2.putExtra("show_or_hide_title", 101);
                intent2.putExtra("switch_webview_select", 201);
                launcher.startActivity(intent2);
                break;
            }
            case 8: {
                final Object tag = view.getTag();
                final SidebarEditActivity activity = ((SidebarItemAdapter) target).activity;
                final String key = (String) tag;
                // The tag holds the item key; it moves to the available list only when it was in
                // the selected list, so a repeated click changes nothing.
                if (activity.selectedItems.remove(key)) {
                    activity.availableItems.add(key);
                    activity.selectedAdapter.notifyDataSetChanged();
                    activity.availableAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
            case 7: {
                if (((UpgradePrimeDialogActivity) target).noShowAgainCheckBox.isChecked()) {
                    // The opt-out flag is stored only when the box is ticked; the activity closes
                    // either way.
                    PrefsManager.getInstance((Context) target).setBooleanTracked("launcher_extra_pre_name", "no_show_popup_prime", true);
                }
                ((UpgradePrimeDialogActivity) target).finish();
                break;
            }
            case 6: {
                ((IconShapeSettingActivity) target).finish();
                break;
            }
            case 5: {
                // Refresh: asks the server again for the place shown.
                WidgetWeatherActivity weatherActivity = (WidgetWeatherActivity) target;
                weatherActivity.requestWeather(weatherActivity.location);
                break;
            }
            case 4: {
                ((Activity) target).finish();
                break;
            }
            case 3: {
                final FloatingActionMenu menu = (FloatingActionMenu) target;
                // An open menu closes; otherwise the toggle icon turns and each item button is
                // shown in turn (the library's own open and close).
                if (menu.isOpened()) {
                    menu.close(true);
                    break;
                }
                menu.open(true);
                menu.requestFocus();
                break;
            }
            case 2: {
                // 85 is KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE; the icon then follows isMusicActive as
                // read straight after the key is sent.
                MusicPlayComponentView.sendMediaKey(85);
                final MusicPlayComponentView playView = (MusicPlayComponentView) target;
                if (((AudioManager) playView.getContext().getSystemService("audio")).isMusicActive()) {
                    playView.playButton.setBackgroundDrawable(playView.getContext().getResources().getDrawable(2131231912));
                }
                else {
                    playView.playButton.setBackgroundDrawable(playView.getContext().getResources().getDrawable(2131231913));
                }
                break;
            }
            case 1: {
                final MusicControlView musicControlView = (MusicControlView) target;
                final ControlCenterHolder controlCenterHolder = musicControlView.actionListener;
                // Without an action listener the click does nothing.
                if (controlCenterHolder != null) {
                    final int mode = musicControlView.playState;
                    final ControlCenterPanel panel = (ControlCenterPanel) controlCenterHolder.target;
                    // If notification access is not granted, the click only opens the settings to
                    // grant it.
                    if (!ControlCenterPanel.isNotificationListenerEnabled(panel.context) && Build.VERSION.SDK_INT >= 19) {
                        ControlCenterPanel.openNotificationListenerSettings(panel);
                        break;
                    }
                    // Only play state 1 opens the player list; other states do nothing.
                    if (mode == 1) {
                        final Intent intent3 = new Intent(panel.context, AllSupportAudioAppActivity.class);
                        intent3.putExtra("isOpenByCenter", true);
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because the panel's context
                        // need not be an Activity; the panel is then closed by broadcast.
                        intent3.addFlags(268435456);
                        panel.context.startActivity(intent3);
                        panel.sendCloseBroadcast();
                        break;
                    }
                    break;
                }
                break;
            }
            case 0: {
                final int requestCode = MainActivity.sRequestCode;
                final MainActivity activity = (MainActivity) target;
                // While a wallpaper job is running, only a long toast is shown, so a second
                // request cannot start.
                if (activity.isBusy()) {
                    Toast.makeText(activity, 2131953386, 1).show();
                } else {
                    activity.applyRequested = true;
                    MainActivity.applyWallpaper(activity);
                }
                break;
            }
            default: {
                ((NotificationCenterView) target).setShown(false);
                if (Utilities.ATLEAST_LOLLIPOP) {
                    final Intent intent4 = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    // resolveActivity guards against devices without that settings screen, which
                    // would otherwise throw ActivityNotFoundException.
                    if (intent4.resolveActivity(((View) target).getContext().getPackageManager()) != null) {
                        intent4.addFlags(268435456);
                        ((View) target).getContext().startActivity(intent4);
                    }
                }
                break;
            }
        }
    }
}
