/*
 * Click handler for a calendar widget that first checks whether the launcher may read the
 * calendar, then starts the intent it was built with. On Marshmallow and later without that
 * permission, it requests READ_CALENDAR and records the widget on the launcher as the view waiting
 * on the answer, instead of launching.
 */
package com.model.creative.widget;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.model.creative.launcher.PermissionHelper;
import com.model.creative.launcher.Utilities;

import app.widget2.CalendarWidget2;

final public class CalendarLaunchClickListener implements View.OnClickListener
{
   public final Intent intent;
   public final CalendarWidget2 widget;

   public CalendarLaunchClickListener(CalendarWidget2 widget, Intent intent)
   {
      this.widget = widget;
      this.intent = intent;
   }

   @Override
   public final void onClick(View v)
   {
      if (Utilities.ATLEAST_MARSHMALLOW && PermissionHelper.checkLauncherCalendarPermission(widget.mLauncher) != PackageManager.PERMISSION_GRANTED)
      {
         PermissionHelper.requestLauncherPermissions(widget.mLauncher, new String[] { Manifest.permission.READ_CALENDAR });
         // The widget is stored so the launcher's permission request is tied to this view. This
         // tap then returns without starting anything.
         widget.mLauncher.mPermissionReqBaseView = widget;
         return;
      }

      try
      {
         widget.mLauncher.startActivity(intent);
      }
      catch (Exception ignored) { }
   }
}
