package com.extra.iconshape.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.model.creative.launcher.R;

import app.click.TypedClickListener;
import app.firework.ClickDispatcher;
import app.icon.PrimeHelper;
import app.prefs.PrefsManager;

/**
 * The icon shape library's settings screen: one row whose switch turns icon shaping on or off (the
 * pref "use_icon_shape" that PrimeHelper and IconShaper read); a tap anywhere on the row toggles it
 * (TypedClickListener 2) and the back button closes the screen (ClickDispatcher 6).
 */
public class IconShapeSettingActivity extends AppCompatActivity {
    public Binding binding;

    /** The views the shared dispatchers reach. */
    public static final class Binding {
        public final View root;
        public final SwitchCompat switchView;

        public Binding(View root, SwitchCompat switchView) {
            this.root = root;
            this.switchView = switchView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setText(R.string.back);
        back.setOnClickListener(new ClickDispatcher(this, 6));
        root.addView(back, new LinearLayout.LayoutParams(-2, -2));
        LinearLayout row = new LinearLayout(this);
        TextView label = new TextView(this);
        label.setText(R.string.icon_shape_enable);
        row.addView(label, new LinearLayout.LayoutParams(0, -2, 1f));
        SwitchCompat switchView = new SwitchCompat(this);
        switchView.setChecked(PrimeHelper.isIconShapeEnabled(this));
        switchView.setOnCheckedChangeListener((button, checked) -> PrefsManager.getInstance(this)
                .setBoolean(PrefsManager.getPreferencesName(this), "use_icon_shape", checked));
        row.addView(switchView);
        row.setOnClickListener(new TypedClickListener(this, 2));
        root.addView(row, new LinearLayout.LayoutParams(-1, -2));
        binding = new Binding(root, switchView);
        setContentView(root);
    }
}
