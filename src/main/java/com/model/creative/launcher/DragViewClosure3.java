package com.model.creative.launcher;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.model.creative.launcher.setting.sub.IconListPreference;
import com.model.creative.launcher.util.UIUtil;

/**
 * One posted Runnable for several owners; kind picks the task and the type target is cast to.
 * 6: the first-run terms were accepted (target the terms view's FolderClosure12): the terms view
 * leaves and the launcher under it shows again. 7: the model loaded with no missing app on the iOS
 * model (target the model's callbacks, the Launcher): its common apps are bound. 8: the folder
 * preview's custom image was saved (target the FolderClosure7 of LauncherSetting): the preference
 * shows it.
 */
final class DragViewClosure3 implements Runnable {
    private final Object target;
    private final int kind;

    DragViewClosure3(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                LauncherLoadingTermsView termsView = (LauncherLoadingTermsView) ((FolderClosure12) target).owner;
                View brother = LauncherLoadingTermsView.getBrother(termsView);
                if (brother != null) {
                    brother.setVisibility(View.VISIBLE);
                }
                termsView.setVisibility(View.GONE);
                if (termsView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) termsView.getParent()).removeView(termsView);
                }
                break;
            }
            case 7:
                if (target instanceof Launcher) {
                    ((Launcher) target).bindIOSCommonApps();
                }
                break;
            default: {
                LauncherSetting setting = (LauncherSetting) ((FolderClosure7) target).target;
                BitmapDrawable custom = UIUtil.getSaveCustomDrawable(setting.getResources());
                IconListPreference pref = LauncherSetting.getPrefKeyFolderPreviewBackground(setting);
                if (custom != null && pref != null) {
                    pref.mEntryIconsChange(custom);
                }
                LauncherSetting.resetFolderPBCustomChange(setting);
                break;
            }
        }
    }
}
