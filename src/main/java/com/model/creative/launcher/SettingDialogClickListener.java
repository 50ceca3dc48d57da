package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.model.creative.launcher.setting.fragment.GmailUnreadPreFragment;

import app.billing.BillingHelper;

/**
 * Dialog click listener whose {@code kind} selects the handler; {@code target}
 * and {@code argument} carry the two captured values.
 *
 * <p>Kinds:</p>
 * <ul>
 *   <li>0 &mdash; target = ABCDrawerPrefActivity, argument = Activity.</li>
 *   <li>1 &mdash; target = LauncherSetting, argument = Activity.</li>
 *   <li>2 &mdash; target = BillingHelper (may be {@code null}),
 *       argument = product id string.</li>
 *   <li>3 &mdash; dock icon size, 4 &mdash; folder text size: target = LauncherSetting, argument = Activity.</li>
 *   <li>5 &mdash; backup under the typed name: target = LauncherSetting.</li>
 *   <li>any other value &mdash; target = GmailUnreadPreFragment,
 *       argument = permissions String[].</li>
 * </ul>
 */
public final class SettingDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object argument;

    public SettingDialogClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Casts are unchecked; the target and argument types must match the kind listed in the class
     * comment.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ABCDrawerPrefActivity.onGridSizeLandscapeConfirmed((ABCDrawerPrefActivity) target,
                        (Activity) argument, dialog);
                break;
            case 1:
                LauncherSetting.onDesktopTextSizeConfirmed((LauncherSetting) target, (Activity) argument, dialog);
                break;
            case 2: {
                BillingHelper helper = (BillingHelper) target;
                // A null helper skips the purchase but the dialog is still dismissed, so the click
                // never leaves it open.
                if (helper != null) {
                    String productId = (String) argument;
                    helper.purchase(productId);
                }
                dialog.dismiss();
                break;
            }
            case 3:
                LauncherSetting.onDockIconSizeConfirmed((LauncherSetting) target, (Activity) argument, dialog);
                break;
            case 4:
                LauncherSetting.onFolderTextSizeConfirmed((LauncherSetting) target, (Activity) argument, dialog);
                break;
            case 5:
                LauncherSetting.onBackupConfirmed((LauncherSetting) target, dialog);
                break;
            // The permission request does not dismiss the dialog here, unlike kind 2.
            default: {
                GmailUnreadPreFragment fragment = (GmailUnreadPreFragment) target;
                PermissionHelper.requestGmailPermissions(fragment, (String[]) argument);
                break;
            }
        }
    }
}
