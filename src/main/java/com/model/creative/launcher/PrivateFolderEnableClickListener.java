package com.model.creative.launcher;

import android.content.DialogInterface;

import com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity;

/**
 * "Turn on now" of the edit-mode panel's private folder: the privacy settings open, where the
 * private folder is switched on (behind its prime check).
 */
public final class PrivateFolderEnableClickListener implements DialogInterface.OnClickListener {
    private final EditModePagedView mPanel;

    public PrivateFolderEnableClickListener(EditModePagedView panel) {
        mPanel = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ABCCommonSecurityAndPrivacyPrefActivity.startPrefActivity(EditModePagedView.getLauncher(mPanel));
    }
}
