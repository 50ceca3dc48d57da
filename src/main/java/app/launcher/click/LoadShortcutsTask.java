/*
 * Fills the two pages of app shortcuts on a sidebar widget off the main thread and returns how
 * many items it added. It first clears the widget's pinnedItems and extraItems. It then fills
 * them, up to eight each, from the recents-favourite component names, taking titles and icons from
 * the icon cache. If the second page still has room, it adds settings and theme entries, then
 * gallery, calendar, camera, email, music and AppUtil.getGPIntent entries through
 * NewsSidebarWidget.addAppItem, which returns the updated count. The count reaches the main thread
 * in onPostExecute, which posts a DispatchRunnable one second later.
 */
package app.launcher.click;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.firework.DispatchRunnable;
import app.svg.LauncherUtils2;

import com.model.creative.launcher.IconCache;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.ShortcutInfo;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.data.DrawerSortByFavoriteManager;
import com.model.creative.launcher.util.AppUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class LoadShortcutsTask extends AsyncTask<Void, Void, Integer> {
   /**
    * The reference is weak so that a pending task does not keep the widget alive; both the
    * background step and onPostExecute check it for null.
    */
   public final WeakReference hostRef;

   public LoadShortcutsTask(NewsSidebarWidget host) {
      hostRef = new WeakReference<>(host);
   }

   @Override
   protected Integer doInBackground(Void... objects) {
      NewsSidebarWidget host = (NewsSidebarWidget)hostRef.get();
      if (host == null) {
         // Once a weak reference is cleared it stays cleared, so onPostExecute also finds no
         // widget and posts nothing.
         return null;
      }
      Context context = host.context;
      ArrayList firstPageItems = host.pinnedItems;
      ArrayList secondPageItems = host.extraItems;
      int count = 0;
      try {
         // Both lists belong to the widget, so clearing them here empties both pages before they
         // are refilled.
         firstPageItems.clear();
         secondPageItems.clear();
         ArrayList recentsFavoriteList = DrawerSortByFavoriteManager.getInstance(context).getRecentsFavoriteList(-1);
         IconCache iconCache = LauncherAppState.getInstance(context).getIconCache();
         if (recentsFavoriteList.size() > 0) {
            LauncherAppsCompat launcherApps = LauncherAppsCompat.getInstance(context);
            for (int i = 0; i < recentsFavoriteList.size(); i++) {
               Intent intent = new Intent("android.intent.action.MAIN", null);
               intent.addCategory("android.intent.category.LAUNCHER");
               // An entry that does not parse as a flattened component name is skipped and is not
               // counted.
               ComponentName name = ComponentName.unflattenFromString((String)recentsFavoriteList.get(i));
               if (name != null) {
                  ShortcutInfo info = new ShortcutInfo();
                  intent.setComponent(name);
                  iconCache.getTitleAndIcon(info, name,
                          launcherApps.resolveActivity(intent, UserHandleCompat.myUserHandle()),
                          UserHandleCompat.myUserHandle(), false);
                  // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                  intent.setFlags(268435456);
                  info.intent = intent;
                  RecentAppItem item = new RecentAppItem(info, info.title, name.toString(), info.getIcon(iconCache));
                  // Page one fills first, then page two: 20 valid names give 8 and 8 with a count
                  // of 16, and the loop breaks after the sixteenth item.
                  if (firstPageItems.size() < 8) {
                     firstPageItems.add(item);
                     count++;
                  } else if (secondPageItems.size() < 8) {
                     secondPageItems.add(item);
                     count++;
                  }
                  if (firstPageItems.size() >= 8 && secondPageItems.size() >= 8) {
                     break;
                  }
               }
            }
         }
         // The extra entries are added only while page two has room, so when both pages are full
         // of apps none of them are added.
         if (secondPageItems.size() < 8) {
            ShortcutInfo settingsInfo = new ShortcutInfo();
            settingsInfo.title = context.getResources().getString(2131952390);
            settingsInfo.intent = AppUtil.getIntent("com.model.creative.launcher", "launcher_setting");
            settingsInfo.mIcon = Utilities.createIconBitmap(context, context.getResources().getDrawable(2131232238));
            RecentAppItem settingsItem = new RecentAppItem(settingsInfo, settingsInfo.title, "com.model.creative.launcher", settingsInfo.getIcon(iconCache));
            // Settings always fits here; theme is counted only when a page still has room for it.
            if (firstPageItems.size() < 8) {
               firstPageItems.add(settingsItem);
            } else if (secondPageItems.size() < 8) {
               secondPageItems.add(settingsItem);
            }
            count++;

            ShortcutInfo themeInfo = new ShortcutInfo();
            themeInfo.title = context.getResources().getString(2131953541);
            themeInfo.intent = AppUtil.getIntent("com.model.creative.launcher", "theme");
            themeInfo.mIcon = Utilities.createIconBitmap(context, context.getResources().getDrawable(2131232240));
            RecentAppItem themeItem = new RecentAppItem(themeInfo, themeInfo.title, "com.model.creative.launcher", themeInfo.getIcon(iconCache));
            // For example, if page one is full and page two holds 7 items, settings takes the last
            // slot and theme is dropped without being counted.
            if (firstPageItems.size() < 8) {
               firstPageItems.add(themeItem);
               count++;
            } else if (secondPageItems.size() < 8) {
               secondPageItems.add(themeItem);
               count++;
            }

            PackageManager packageManager = host.getContext().getPackageManager();
            Intent galleryIntent = AppUtil.getGalleryIntent(packageManager);
            LauncherUtils2.checkIntent(galleryIntent);
            if (galleryIntent != null) {
               // Each lookup may return null, and that entry is then skipped; addAppItem takes the
               // running count and returns it, raised for any item it adds.
               count = NewsSidebarWidget.addAppItem(host, iconCache, galleryIntent, count);
            }
            Intent calenderIntent = AppUtil.getCalenderIntent(packageManager);
            LauncherUtils2.checkIntent(calenderIntent);
            if (calenderIntent != null) {
               count = NewsSidebarWidget.addAppItem(host, iconCache, calenderIntent, count);
            }
            Intent cameraIntent = AppUtil.getCameraIntent(packageManager);
            LauncherUtils2.checkIntent(cameraIntent);
            if (cameraIntent != null) {
               count = NewsSidebarWidget.addAppItem(host, iconCache, cameraIntent, count);
            }
            Intent emailIntent = AppUtil.getEmailIntent(packageManager);
            LauncherUtils2.checkIntent(emailIntent);
            if (emailIntent != null) {
               count = NewsSidebarWidget.addAppItem(host, iconCache, emailIntent, count);
            }
            Intent musicIntent = new Intent("android.intent.action.MAIN");
            musicIntent.addCategory("android.intent.category.APP_MUSIC");
            musicIntent.toString();
            count = NewsSidebarWidget.addAppItem(host, iconCache, musicIntent, count);
            count = NewsSidebarWidget.addAppItem(host, iconCache, AppUtil.getGPIntent(), count);
         }
      } catch (Exception e) {
         // keep the count of the items loaded so far
      }
      return count;
   }

   @Override
   protected void onPostExecute(Integer result) {
      super.onPostExecute(result);
      NewsSidebarWidget host = (NewsSidebarWidget)hostRef.get();
      if(host != null) {
         // postDelayed runs the DispatchRunnable on the widget's UI thread after 1000 ms and hands
         // it the loaded count.
         host.postDelayed(new DispatchRunnable(result, 3, host, false), 1000L);
      }
   }
}
