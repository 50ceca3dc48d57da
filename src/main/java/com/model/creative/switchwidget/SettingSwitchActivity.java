package com.model.creative.switchwidget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.model.creative.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;

import switchwidget.SwitchWidget;

/**
 * The switch settings of a switches widget ("WidgetId" extra; the Wi-Fi tool widget sends 15): the
 * switches it shows, in the order they are ticked, kept in "switch_order" under the widget id as
 * SwitchWidget reads them; below them the alarm, media and ringtone volume rows.
 */
public class SettingSwitchActivity extends Activity {
    static final String[] SWITCHES = {"wifi", "bluetooth", "location", "display"};
    public int widgetId;
    public final ArrayList<String> order = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_switch);
        widgetId = getIntent().getIntExtra("WidgetId", 0);
        SharedPreferences prefs = getSharedPreferences("switch_order", Context.MODE_MULTI_PROCESS);
        String saved = prefs.getString("" + widgetId, SwitchWidget.DEFAULT_ORDER);
        if (!saved.isEmpty()) order.addAll(Arrays.asList(saved.split(",")));
        LinearLayout list = findViewById(R.id.switch_list);
        for (String name : SWITCHES) {
            CheckBox box = new CheckBox(this);
            box.setText(name);
            box.setChecked(order.contains(name));
            box.setOnCheckedChangeListener((button, checked) -> {
                order.remove(name);
                if (checked) order.add(name);
                prefs.edit().putString("" + widgetId, TextUtils.join(",", order)).apply();
            });
            list.addView(box);
        }
    }
}
