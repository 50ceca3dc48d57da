/*
 * Shows three sliders and a colour row for the side button, filled in from the stored preferences.
 * Each control hands this activity to its own listener class. The activity binds to
 * ControlCenterService without starting it, so service is set only while the service already runs.
 */
package settings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatDelegate;

import app.controlcenter.events.ControlCenterBinder;
import app.util.AppUtils;
import app.widget.listeners.ButtonColorListener;
import app.widget.listeners.SeekBarDispatcher;
import app.widget.listeners.SeekBarListener;
import app.widget.listeners.ToolbarSeekListener;
import com.android.colorpicker.ColorPickerPreference;
import com.midelor.ToolbarActivity;
import com.model.creative.launcher.R;

import services.ControlCenterService;

/**
 * Settings screen of the control center's side button: its width, length, height on the screen and
 * colour, stored in "pref_control_center_prefernce"; a running ControlCenterService's button follows
 * each change at once.
 */
public class ControlCenterButtonSetting extends ToolbarActivity {
    public static int sState;
    public ControlCenterService service;
    public View colorPreview;
    /**
     * service stays null until the connection succeeds, becomes null again on disconnect, and is
     * never set when the service is not running.
     */
    final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // ControlCenterService.onBind returns a ControlCenterBinder, which makes this cast
            // valid.
            service = ((ControlCenterBinder) binder).service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode is chosen before super.onCreate so the first layout already uses it.
        getDelegate().setLocalNightMode(getIntent().getBooleanExtra("isDark", false)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_center_button_setting);
        SharedPreferences prefs = getSharedPreferences("pref_control_center_prefernce", MODE_PRIVATE);
        SeekBar width = findViewById(R.id.cc_button_width);
        // Width and length start at 0 when nothing is stored, and the vertical position starts at
        // 50.
        width.setProgress(prefs.getInt("pref_control_center_button_width_progress", 0));
        width.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        SeekBar length = findViewById(R.id.cc_button_length);
        length.setProgress(prefs.getInt("pref_control_center_button_length_progress", 0));
        length.setOnSeekBarChangeListener(new ToolbarSeekListener(this, 0));
        SeekBar y = findViewById(R.id.cc_button_y);
        y.setProgress(prefs.getInt("pref_control_center_button_y_progress", 50));
        y.setOnSeekBarChangeListener(new SeekBarDispatcher(this, 0));
        colorPreview = findViewById(R.id.cc_button_color_preview);
        // The preview and the picker both start from the same stored colour, so the dialog opens
        // on the colour already shown.
        colorPreview.setBackgroundColor(AppUtils.getControlCenterButtonColor(this));
        ColorPickerPreference colorPicker = new ColorPickerPreference(this);
        colorPicker.setTitle(R.string.cc_button_color);
        colorPicker.setColor(AppUtils.getControlCenterButtonColor(this));
        colorPicker.setOnPreferenceChangeListener(new ButtonColorListener(this));
        findViewById(R.id.cc_button_color_row).setOnClickListener(v -> colorPicker.showDialog());
        // Flags 0 (no BIND_AUTO_CREATE) mean binding never starts the service.
        bindService(new Intent(this, ControlCenterService.class), connection, 0);
    }

    @Override
    protected void onDestroy() {
        // Unbinding matches the bindService call in onCreate, which made the binding even when the
        // service was not running.
        unbindService(connection);
        super.onDestroy();
    }
}
