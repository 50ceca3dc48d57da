/*
 * Click handler for a Wi-Fi tool widget. It opens SettingSwitchActivity from the launcher, passing
 * 15 under the WidgetId extra. Unlike the other listeners here, it does not catch a failed start.
 */
package com.model.creative.widget;

import android.content.Intent;
import android.view.View;

import com.model.creative.switchwidget.SettingSwitchActivity;

import app.widget2.WifiToolWidget;

final public class SettingSwitchClickListener implements View.OnClickListener
{
    public final WifiToolWidget widget;
    
    public SettingSwitchClickListener(WifiToolWidget widget)
    {
        this.widget = widget;
    }

    @Override
    public final void onClick(View view)
    {
        Intent i = new Intent(widget.mLauncher, SettingSwitchActivity.class);
        i.putExtra("WidgetId", 15);
        
        widget.mLauncher.startActivity(i);
    }
}
