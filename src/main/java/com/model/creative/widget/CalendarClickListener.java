/*
 * Click handler that opens a calendar app. It asks AppUtil for a calendar intent built from the
 * launcher's package manager and starts it from the stored context. Any exception, such as no app
 * handling the intent, is swallowed, so a tap never crashes the widget.
 */
package com.model.creative.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.model.creative.launcher.util.AppUtil;

import app.widget2.BatteryToolWidget;

final public class CalendarClickListener implements View.OnClickListener
{
    public final BatteryToolWidget widget;
    public final Context context;
    
    public CalendarClickListener(BatteryToolWidget widget, Context context)
    {
        this.widget = widget;
        this.context = context;
    }
    
    @Override
    public final void onClick(View view)
    {
        Intent intent = AppUtil.getCalenderIntent(widget.mLauncher.getPackageManager());
        try
        {
            context.startActivity(intent);
        }
        catch (Exception ignored)
        {
        }
    }
}
