/*
 * Builds a one-switch screen in code and keeps the switch in step with Gmail's content permission.
 * The change listener asks for the permission when the switch goes on without it. The result
 * callback, matched by request code 2001, unchecks the switch when the answer is not a grant.
 */
package com.model.creative.launcher.setting.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceScreen;

import com.model.creative.launcher.R;

/**
 * The Gmail unread counter page: a switch stored under "pref_more_unread_gmail_count". Turning it
 * on asks for Gmail's read permission (request 2001); a refusal turns it back off.
 */
public class GmailUnreadPreFragment extends SettingPreFragment {
    public static final String GMAIL_PERMISSION = "com.google.android.gm.permission.READ_CONTENT_PROVIDER";
    private CheckBoxPreference mGmailCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.gmail_unread_title));
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        mGmailCount = new CheckBoxPreference(getActivity());
        mGmailCount.setKey("pref_more_unread_gmail_count");
        mGmailCount.setTitle(R.string.gmail_unread_title);
        mGmailCount.setSummary(R.string.gmail_unread_summary);
        mGmailCount.setDefaultValue(false);
        mGmailCount.setOnPreferenceChangeListener((preference, newValue) -> {
            if (Boolean.TRUE.equals(newValue) && getActivity().checkSelfPermission(GMAIL_PERMISSION)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{GMAIL_PERMISSION}, 2001);
            }
            // Returning true stores the new value at once; a refusal undoes it later in
            // onRequestPermissionsResult.
            return true;
        });
        screen.addPreference(mGmailCount);
        setPreferenceScreen(screen);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as when the request is interrupted, counts as a refusal.
        if (requestCode == 2001 && (grantResults.length == 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            mGmailCount.setChecked(false);
        }
    }
}
