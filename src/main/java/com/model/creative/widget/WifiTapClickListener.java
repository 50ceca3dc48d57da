/*
 * Click handler for a Wi-Fi tool widget. It gets the WifiObserved instance for the launcher and
 * calls tap on it, without catching any exception.
 */
package com.model.creative.widget;

import android.view.View;

import com.model.creative.launcher.util.WifiObserved;

import app.widget2.WifiToolWidget;

final public class WifiTapClickListener implements View.OnClickListener
{
    public final WifiToolWidget widget;
    
    public WifiTapClickListener(WifiToolWidget widget)
    {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) 
    {
        WifiObserved wo = WifiObserved.getWifiObserved(widget.mLauncher);
        wo.tap();
    }

}
