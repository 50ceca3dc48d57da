/*
 * A preference with two radio choices: desktop only, which stores all-apps as disabled, or the app
 * drawer. onCreateView finds both row containers and both buttons, checks the button that matches
 * the stored flag, routes clicks from all four views to onClick, and applies the night background
 * color when night mode is on. onBindView rechecks the stored flag on every bind. It relies on the
 * fields set in onCreateView, which Android calls first. onClick writes the new choice to
 * SettingData and sets both buttons by hand.
 */
package com.model.creative.launcher.setting.sub;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;

@SuppressWarnings("deprecation")
public class HomeStylePreference extends Preference implements View.OnClickListener {
    private ViewGroup homeScreenDesktop;
    private RadioButton homeScreenDesktopButton;
    private ViewGroup homeScreenDrawer;
    private RadioButton homeScreenDrawerButton;

    public HomeStylePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeStylePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public final void onBindView(View view) {
        super.onBindView(view);
        // Reading the flag again here keeps a reused row in line with the current stored value.
        boolean disableAllApps = SettingData.isDisableAllApps(getContext());
        (disableAllApps ? homeScreenDesktopButton : homeScreenDrawerButton).setChecked(true);
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);

        homeScreenDesktop = (ViewGroup) view.findViewById(R.id.home_screen_desktop);
        homeScreenDrawer = (ViewGroup) view.findViewById(R.id.home_screen_drawer);
        homeScreenDrawerButton = (RadioButton) view.findViewById(R.id.home_screen_drawer_button);
        homeScreenDesktopButton = (RadioButton) view.findViewById(R.id.home_screen_desktop_button);

        boolean disableAllApps = SettingData.isDisableAllApps(getContext());
        (disableAllApps ? homeScreenDesktopButton : homeScreenDrawerButton).setChecked(true);

        RadioGroup desktopStyle = (RadioGroup) view.findViewById(R.id.home_screen_styles);

        // The row container and its button share one handler, so a tap on either one selects that
        // option.
        homeScreenDesktop.setOnClickListener(this);
        homeScreenDesktopButton.setOnClickListener(this);
        homeScreenDrawer.setOnClickListener(this);
        homeScreenDrawerButton.setOnClickListener(this);

        if (SettingData.getNightModeEnable(getContext())) {
            view.setBackgroundColor(getContext().getResources().getColor(R.color.setting_bg_night));
        }

        return view;
    }

    @Override
    public final void onClick(View v) {
        if (homeScreenDrawer == v || homeScreenDrawerButton == v) {
            // Both buttons are set explicitly because clicks on the row containers do not pass
            // through the radio group, so nothing else would uncheck the other option.
            homeScreenDrawerButton.setChecked(true);
            homeScreenDesktopButton.setChecked(false);
            // false stores drawer mode, so all-apps stays enabled.
            SettingData.setDisableAllApps(getContext(), false);

        } else if (homeScreenDesktop == v || homeScreenDesktopButton == v) {
            homeScreenDrawerButton.setChecked(false);
            homeScreenDesktopButton.setChecked(true);
            // true stores desktop-only mode. Clicks from any other view fall through with no
            // change.
            SettingData.setDisableAllApps(getContext(), true);

        }
    }
}
