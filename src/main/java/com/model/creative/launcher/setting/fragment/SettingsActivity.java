/*
 * Shows the launcher's top-level settings screen. onCreate calls bi.b before the superclass,
 * inflates the layout and adds a GmailUnreadPreFragment into content_frame under the tag
 * "SETTINGS_FRAGMENT". That tag is shared with a back-stack listener, which looks the fragment up
 * again and copies its title into the toolbar. The toolbar's up button goes through back
 * navigation, and pause and resume are reported to MobclickAgent.
 */
package com.model.creative.launcher.setting.fragment;

import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.midelor.ToolbarActivity;
import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.theme.ThemeUtil;
import com.umeng.analytics.MobclickAgent;

import u12b.ueduec.bi;

/**
 * this activity show the launcher settings for user look and edit
 */
public class SettingsActivity extends ToolbarActivity {

    public static final int DEFAULT_VALUE = 0;
    private GmailUnreadPreFragment topLevelPreferences = null;

    @Override
    public final int getToolbarBackgroundColor() {
        return ThemeUtil.getIconColorPrimary(this);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        bi.b(this);
        super.onCreate(savedInstanceState);
        SettingData.getNightModeEnable(this);
        setContentView(2131559025);
        Intent intent = this.getIntent();
        if (intent != null) {
            intent.getStringExtra("fragment_title");
        }
        topLevelPreferences = new GmailUnreadPreFragment();
        getFragmentManager().beginTransaction().add(R.id.content_frame, topLevelPreferences, "SETTINGS_FRAGMENT").commit();

        // Fires on every back-stack push or pop, so the toolbar title follows whichever settings
        // page the fragment reports after navigation.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
                // The cast requires the fragment added under this tag to be a SettingPreFragment,
                // or a ClassCastException is thrown.
                SettingPreFragment fragment = (SettingPreFragment) getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
                String currentTitle = fragment.getTitle();
                if (null != getMToolbar()) {
                    getMToolbar().setTitle(currentTitle);
                }
            }
        });
    }

    @Override
    public final void setTitleIconColor(int color) {
        // Ignores the requested color and always passes white to the superclass.
        super.setTitleIconColor(Color.WHITE);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key, popping a settings page before leaving the
        // activity; the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
