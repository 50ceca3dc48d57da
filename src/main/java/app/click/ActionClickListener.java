/*
 * Handles a click by running one of eighteen numbered behaviours, or a fallback, chosen by the
 * action code fixed at construction. Each branch casts the stored target to the type it needs. The
 * branches cover media control and notification rows in the control-center panel, purchase and
 * sidebar settings, search, colour picking, theme-store and wallpaper dialogs, and widget
 * launches. The listener keeps no state beyond its two final fields; everything else it reads or
 * changes lives in the target or in statics the targets expose. A target whose type does not match
 * its action fails with ClassCastException when clicked.
 */
package app.click;

import app.firework.ControlCenterHolder;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.clock.ClockWidgetIos4x4;
import app.prefs.PrefsManager;
import app.theme.ui.SortOptionClickListener2;
import app.theme.ui.ThemeTabAdapter;
import app.util3.CommonUtils;
import app.util5.AppUtils;

import colorpicker.ColorCircleDrawable;
import colorpicker.ColorPickerDialog;
import colorpicker.MultiActionClickListener;

import com.liveeffectlib.colorpicker.ColorPickerLayout;
import com.liveeffectlib.ui.ColorPickerPalette;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.example.search.SearchActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.midelor.freestyle.FreeStyleSelectStyleActivity;
import com.midelor.freestyle.FreeStyleSettingActivity;
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;
import com.midelor.wallpaperwall.service.WallpaperWallServices;
import com.model.creative.ad.billing.UpgradePrimeDialogActivity;
import com.model.creative.blurfilter.TeachingView;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.dialog.MaterialDialog;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;
import com.model.creative.widget.SamsungWeatherClockView;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;

import musicplayer.MusicControlView;

import notification.overlay.CompactViewHolder;
import notification.overlay.NotificationAdapter;
import notification.overlay.NotificationGroup;

import searchwidget.SearchWidgetView;

import services.MusicNotificationListenerService;

public final class ActionClickListener implements View.OnClickListener {
  /**
   * Picks the branch in onClick; any value outside 0 to 17 goes to the default branch, which
   * expects a ControlCenterPanel.
   */
  public final int action;
  /**
   * Object the chosen branch acts on; its required type differs per action and is only checked by
   * the cast at click time.
   */
  public final Object target;

  public ActionClickListener(Object target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    Object object = target;
    ControlCenterHolder controlCenterHolder;
    switch (action) {
      case 0: {
        MusicControlView musicControlView = (MusicControlView) object;
        controlCenterHolder = musicControlView.actionListener;
        if (controlCenterHolder != null) {
          ControlCenterPanel controlCenterPanel = (ControlCenterPanel) controlCenterHolder.target;

          // On KitKat or later, missing notification access sends the user to the settings screen
          // instead of sending a key, because the key path goes through the panel's listener
          // service.
          if (!ControlCenterPanel.isNotificationListenerEnabled(controlCenterPanel.context)
              && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ControlCenterPanel.openNotificationListenerSettings(
              controlCenterPanel);
          } else {
            int i = musicControlView.playState;
            // Only playState 3 sends key code 87 through the listener service; other states and a
            // null service leave the click without effect.
            if (i == 3) {
              MusicNotificationListenerService musicNotificationListenerService =
                controlCenterPanel.listenerService;
              if (musicNotificationListenerService != null) {
                musicNotificationListenerService.sendMusicKeyEvent(87);
              }
            }
          }
        }
        break;
      }

      case 1: {
        ((WidgetWeatherActivity) object).finish();
        break;
      }

      case 2: {
        UpgradePrimeDialogActivity upgradePrimeDialogActivity =
          (UpgradePrimeDialogActivity) object;
        // The opt-out is saved before the purchase flow starts, so it is kept whether or not the
        // purchase goes through.
        if (upgradePrimeDialogActivity.noShowAgainCheckBox.isChecked()) {
          PrefsManager.getInstance(upgradePrimeDialogActivity)
            .setBooleanTracked("launcher_extra_pre_name", "no_show_popup_prime", true);
        }
        upgradePrimeDialogActivity.billingManager.purchase("creative_launcher_pro_onetime_buy");
        break;
      }

      case 3: {
        // Joins the selected items with a ';' after each, e.g. ["a", "b"] becomes "a;b;"; an empty
        // selection stores an empty string.
        String result = "";
        for (int i = 0;
             i < ((SidebarEditActivity) object).selectedItems.size();
             i++) {
          StringBuilder stringBuilder = new StringBuilder();
          stringBuilder.append(result);
          stringBuilder.append((String) ((SidebarEditActivity) object).selectedItems.get(i));
          stringBuilder.append(";");
          result = stringBuilder.toString();
        }
        ((SidebarEditActivity) object)
          .getSharedPreferences("sidebar_pref_name", Context.MODE_PRIVATE)
          .edit()
          .putString("sidebar_list_cfg", result)
          .commit();
        // Raised only after commit() has written the list synchronously, so the saved value is in
        // place before the activity finishes.
        SidebarLayoutCustom.needsRebuild = true;
        ((SidebarEditActivity) object).finish();
        break;
      }

      case 4: {
        Context context = (Context) object;
        // Only a Launcher context gets its recent apps pushed to the search page before the search
        // opens; other contexts go straight to the search.
        if (context instanceof Launcher) {
          ((Launcher) context).setRecentAppsToSearchPage();
        }
        SearchActivity.startSearch(context, true, false);
        break;
      }

      case 5: {
        ((TeachingView) object).hideTeachingView();
        break;
      }

      case 6: {
        FreeStyleSettingActivity freeStyleSettingActivity = (FreeStyleSettingActivity) object;
        int appWidgetId = freeStyleSettingActivity.widgetId;
        int desktopIconSize = freeStyleSettingActivity.desktopIconSize;
        int selectedStyle = FreeStyleSelectStyleActivity.selectedStyle;
        Intent localIntent =
          new Intent(freeStyleSettingActivity, FreeStyleSelectStyleActivity.class);
        localIntent.putExtra("appWidgetId", appWidgetId);
        localIntent.putExtra("extra_is_drop_widget", false);
        localIntent.putExtra("extra_desktop_icon_size", desktopIconSize);
        // The result returns to this activity's onActivityResult under request code 4003; the
        // extras carry the widget id, a false drop flag and the desktop icon size.
        freeStyleSettingActivity.startActivityForResult(localIntent, 4003);
        break;
      }

      // 8: the palette's dialog shows its colour picker layout, the same job as 7.
      case 7:
      case 8: {
        ColorPickerDialog colorPickerDialog = (ColorPickerDialog) ((ColorPickerPalette) object).pickerDialog;
        Context context2 = colorPickerDialog.getActivity();
        // Inflated without a parent because the layout is handed to the MaterialDialog as its
        // content view.
        ColorPickerLayout colorPickerLayout =
          (ColorPickerLayout)
            ((LayoutInflater)
                   context2.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
              .inflate(R.layout.colorpicker_simple_layout, null);
        colorPickerLayout.setAlphaSliderVisible(colorPickerDialog.enabled);
        // With alpha enabled the stored color is used as is; otherwise it is shown fully opaque.
        colorPickerLayout.setColor(colorPickerDialog.enabled ? colorPickerDialog.selectedColor : 0xFF000000 | colorPickerDialog.selectedColor);
        MaterialDialog materialDialog = new MaterialDialog(colorPickerDialog.getActivity());
        materialDialog.setView(colorPickerLayout);
        // OK runs MultiActionClickListener action 0 with the colour dialog, this layout and the
        // MaterialDialog, so the picked colour is handled there.
        materialDialog.setPositiveButton(R.string.md_ok_label,
                               new MultiActionClickListener(colorPickerDialog, 0, colorPickerLayout, materialDialog));
        materialDialog.show();
        Drawable drawable = colorPickerDialog.getResources().getDrawable(R.drawable.card_bg);
        // The card background is tinted with SRC_ATOP, one fixed colour in night mode and -1
        // otherwise, and is applied after show().
        drawable.setColorFilter(SettingData.getNightModeEnable(colorPickerDialog.getActivity()) ? -13619152 : -1,
                                PorterDuff.Mode.SRC_ATOP);
        materialDialog.setBackground(drawable);
        break;
      }

      case 9: {
        ArrayList arrayList = ImageSelectorActivity.selectedImages;
        ((ImageSelectorActivity) object).confirmSelection();
        break;
      }

      case 10: {
        // The view is registered before the activity starts, so the listener is already set when
        // WidgetWeatherActivity runs.
        WidgetWeatherActivity.setUpdateListener((SamsungWeatherClockView) object);
        SamsungWeatherClockView samsungWeatherClockView = (SamsungWeatherClockView) object;
        WidgetWeatherActivity.start(samsungWeatherClockView.getContext());
        break;
      }

      case 11: {
        ClockWidgetIos4x4 clockWidgetIos4x4 = (ClockWidgetIos4x4) object;
        // A null clock intent makes the click do nothing; any failure to start the activity is
        // swallowed without a message.
        if (clockWidgetIos4x4.clockIntent != null) {
          try {
            clockWidgetIos4x4.getContext().startActivity(clockWidgetIos4x4.clockIntent);
          } catch (Exception e) {
          }
        }
        break;
      }

      case 12: {
        boolean needRefresh = ThemeTabActivity.isSmallScreen;
        ThemeTabActivity themeTabActivity = (ThemeTabActivity) object;
        TypedArray obtainStyledAttributes =
          themeTabActivity.getTheme()
            .obtainStyledAttributes(com.welrovan.theme.R.styleable.StoreTheme);

        int resId = 0;
        try {
          // Index 2 of the StoreTheme attributes gives the dialog theme; it reads -1 when unset,
          // and a read failure leaves 0.
          resId = obtainStyledAttributes.getInt(2, -1);
        } catch (Exception e) {
        }
        // Recycled right after the read, before the dialog is built.
        obtainStyledAttributes.recycle();

        // Zero or a negative value falls back to the app's own dialog overlay style.
        if (resId <= 0) {
          resId = R.style.ThemeOverlay_MaterialComponents_Dialog_Alert_TabsActivity;
        }

        MaterialAlertDialogBuilder builder =
          new MaterialAlertDialogBuilder(themeTabActivity, resId);

        builder.setTitle(R.string.sort_order);
        int[] sortOrders = new int[]{0, 1, 2, 3};
        String[] stringArray =
          themeTabActivity.getResources().getStringArray(R.array.theme_latest_sort_order);
        int theme_latest_sort =
          ThemeLatestView.SORT_DEFAULT;
        SharedPreferences sh =
          themeTabActivity.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE);
        // The saved sort choice, 0 when nothing was stored, tells the adapter which of the four
        // options is current.
        int i = sh.getInt("theme_latest_sort", 0);
        ThemeTabAdapter adapter =
          new ThemeTabAdapter(themeTabActivity, sortOrders, i, stringArray);

        ListView listView = new ListView(themeTabActivity);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        builder.setView(listView);
        Drawable background = builder.getBackground();
        // The corner radius is set only when the builder's background is a MaterialShapeDrawable;
        // any other background keeps its default shape.
        if (background instanceof MaterialShapeDrawable) {
          MaterialShapeDrawable materialShapeDrawable =
            (MaterialShapeDrawable) background;
          materialShapeDrawable.setCornerSize(themeTabActivity.getResources().getDimension(R.dimen.bg_cardview_radius));
        }
        AlertDialog dialog = builder.show();

        // Attached after show() because the listener takes the AlertDialog that show() returns,
        // along with the same sort codes given to the adapter.
        listView.setOnItemClickListener(new SortOptionClickListener2(themeTabActivity,
          sortOrders, dialog));
        break;
      }

      case 13: {
        Intent intent = new Intent();
        WallpaperTabActivity wallpaperTabActivity = (WallpaperTabActivity) object;
        intent.setAction("open_wallpaper3d");
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(wallpaperTabActivity.getPackageName());
        wallpaperTabActivity.sendBroadcast(intent);
        break;
      }

      case 14: {
        WallpaperWallPreviewActivity wallpaperWallPreviewActivity =
          (WallpaperWallPreviewActivity) object;
        // An empty wallpaper collection shows a toast; otherwise up to three wallpaper intents are
        // tried in turn.
        if (!AppUtils.isEmptyCollection(wallpaperWallPreviewActivity.wallpapers)) {
          try {
            // The first intent asks the system to set WallpaperWallServices as the live wallpaper
            // directly; each fallback runs only when the previous start throws
            // ActivityNotFoundException, and if all three fail the click ends with only stack
            // traces printed.
            Intent localIntent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            localIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
              new ComponentName(wallpaperWallPreviewActivity, WallpaperWallServices.class));
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            wallpaperWallPreviewActivity.startActivity(localIntent);
          } catch (ActivityNotFoundException localActivityNotFoundException1) {
            localActivityNotFoundException1.printStackTrace();
            try {
              Intent chooserIntent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
              chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              wallpaperWallPreviewActivity.startActivity(chooserIntent);
            } catch (ActivityNotFoundException localActivityNotFoundException2) {
              localActivityNotFoundException2.printStackTrace();
              try {
                Intent nookIntent = new Intent();
                nookIntent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                nookIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                wallpaperWallPreviewActivity.startActivity(nookIntent);
              } catch (ActivityNotFoundException localActivityNotFoundException3) {
                localActivityNotFoundException3.printStackTrace();
              }
            }
          }
        } else {
          Context localContext = wallpaperWallPreviewActivity;
          Toast toast =
            Toast.makeText(localContext, R.string.wall_wall_empty, Toast.LENGTH_SHORT);
          int i = Build.VERSION.SDK_INT;
          // Only on API 24 and 25 is the toast patched before it is shown.
          if (i == 24 || i == 25) {
              CommonUtils.patchToastHandlerW(toast);
          }
          toast.show();
        }
        break;
      }

      case 15: {
        ((SearchWidgetView) object).startVoiceSearch();
        break;
      }

      case 16: {
        WallpaperPickerActivity wallpaperPickerActivity =
          (WallpaperPickerActivity) object;
        // Acts only while t is true and sets it back to false, so clicks after the first do
        // nothing until t is set again.
        if (wallpaperPickerActivity.t) {
          wallpaperPickerActivity.l.setVisibility(View.GONE);
          wallpaperPickerActivity.z_3.setVisibility(View.GONE);
          wallpaperPickerActivity.m.scrollTo(0, 0);
          wallpaperPickerActivity.E.removeViewAt(0);
          wallpaperPickerActivity.v.setVisibility(View.VISIBLE);
          wallpaperPickerActivity.y.setVisibility(View.VISIBLE);
          wallpaperPickerActivity.A.setVisibility(View.GONE);
          wallpaperPickerActivity.B.setVisibility(View.GONE);
          wallpaperPickerActivity.t = false;
        }
        break;
      }

      case 17: {
        // Rows after the single notifications belong to groups; an expanded group's children follow its row.
        CompactViewHolder compactViewHolder = (CompactViewHolder) object;
        // Position 0 and RecyclerView's NO_POSITION (-1) are ignored.
        if (compactViewHolder.getAdapterPosition() >= 1) {
          try {
            int adapterPosition = compactViewHolder.getAdapterPosition();
            // Positions 1 to N, where N is the number of single notifications, map to index
            // position - 1; e.g. position 1 opens the first one.
            if (adapterPosition <= compactViewHolder.adapter.notifications.size()) {
              NotificationAdapter notificationAdapter =
                compactViewHolder.adapter;
              controlCenterHolder = notificationAdapter.listener;
              if (controlCenterHolder != null) {
                controlCenterHolder.onNotificationClick(
                  (StatusBarNotification) notificationAdapter.notifications.get(adapterPosition - 1));
              }
            } else {
              NotificationAdapter notificationAdapter2 =
                compactViewHolder.adapter;
              if (notificationAdapter2.expandedGroupIndex != -1 &&
                  notificationAdapter2.groups.size() > compactViewHolder.adapter.expandedGroupIndex) {
                // Group rows start at N + 2, so the expanded group's own row sits at N + 2 +
                // expandedGroupIndex and its children follow up to expandedEnd. Example: N = 2 and
                // expanded group 1 with 3 children give expandedStart 5 and expandedEnd 8.
                int r2 = compactViewHolder.adapter.notifications.size() + 2;
                NotificationAdapter notificationAdapter3 =
                  compactViewHolder.adapter;
                int expandedIndex = notificationAdapter3.expandedGroupIndex;
                int expandedStart = r2 + expandedIndex;
                int expandedEnd =
                  ((NotificationGroup) notificationAdapter3.groups.get(expandedIndex))
                    .notifications.size() + expandedStart;
                // Rows before the expanded group use index position - N - 2 and open that group's
                // first notification; in the example, position 4 opens group 0.
                if (adapterPosition < expandedStart) {
                  adapterPosition =
                    adapterPosition - 1 - compactViewHolder.adapter.notifications.size() - 1;
                  NotificationAdapter notificationAdapter4 =
                    compactViewHolder.adapter;
                  controlCenterHolder = notificationAdapter4.listener;
                  if (controlCenterHolder != null) {
                    StatusBarNotification statusBarNotification =
                      (StatusBarNotification) ((NotificationGroup) notificationAdapter4.groups.get(adapterPosition))
                        .notifications.get(0);
                    controlCenterHolder.onNotificationClick(statusBarNotification);
                  }
                } else if (adapterPosition <= expandedEnd) {
                  int r1_adapter =
                    adapterPosition - 1 - compactViewHolder.adapter.notifications.size() - 1;
                  NotificationAdapter notificationAdapter5 =
                    compactViewHolder.adapter;
                  int r3 =
                    notificationAdapter5.expandedGroupIndex;
                  adapterPosition = r1_adapter - r3 - 1;
                  controlCenterHolder = notificationAdapter5.listener;
                  if (controlCenterHolder != null) {
                    StatusBarNotification statusBarNotification2 =
                      (StatusBarNotification) ((NotificationGroup) notificationAdapter5.groups.get(r3))
                        .notifications.get(adapterPosition);
                    controlCenterHolder.onNotificationClick(statusBarNotification2);
                  }
                } else {
                  // Rows after the children shift back by the child count; in the example,
                  // position 9 gives 5 - 3 = 2, so it opens group 2's first notification.
                  int r1 =
                    adapterPosition - 1 - compactViewHolder.adapter.notifications.size() - 1;
                  NotificationAdapter notificationAdapter6 =
                    compactViewHolder.adapter;
                  adapterPosition = r1 -
                    ((NotificationGroup) notificationAdapter6.groups.get(notificationAdapter6.expandedGroupIndex))
                      .notifications.size();
                  NotificationAdapter notificationAdapter7 =
                    compactViewHolder.adapter;
                  controlCenterHolder = notificationAdapter7.listener;
                  if (controlCenterHolder != null) {
                    StatusBarNotification statusBarNotification3 =
                      (StatusBarNotification) ((NotificationGroup) notificationAdapter7.groups.get(adapterPosition))
                        .notifications.get(0);
                    controlCenterHolder.onNotificationClick(statusBarNotification3);
                  }
                }
              } else {
                // Reached only when no group is expanded; any index error is caught and logged.
                int r1_i =
                  adapterPosition - 1 - compactViewHolder.adapter.notifications.size() - 1;
                NotificationAdapter notificationAdapter8 =
                  compactViewHolder.adapter;
                controlCenterHolder = notificationAdapter8.listener;
                if (controlCenterHolder != null) {
                  // Without an expanded group the index is position - N - 2; e.g. N = 2 and
                  // position 5 open group 1's first notification.
                  StatusBarNotification statusBarNotification4 =
                    (StatusBarNotification) ((NotificationGroup) notificationAdapter8.groups.get(r1_i))
                      .notifications.get(0);
                  controlCenterHolder.onNotificationClick(statusBarNotification4);
                }
              }
            }
          } catch (Exception localException) {
            // Any exception from the lookups above, such as an index outside a list, is only
            // printed, and the click has no other effect.
            localException.printStackTrace();
          }
        }
        break;
      }

      default: {
        // Every action code outside 0 to 17 lands here and treats the target as a
        // ControlCenterPanel.
        ControlCenterPanel controlCenterPanel = (ControlCenterPanel) object;
        Intent launchIntent = new Intent(controlCenterPanel.getContext(), EyeProtectionActivity.class);
        // NEW_TASK lets the start work from the panel's context even when that context is not an
        // Activity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        controlCenterPanel.getContext().startActivity(launchIntent);
        Class<?> listenerClass = ControlCenterPanel.notificationListenerClass;
        // The close broadcast goes out after the eye-protection activity start has been requested.
        controlCenterPanel.sendCloseBroadcast();
      }
    }
  }
}
