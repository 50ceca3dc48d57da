/*
 * One click listener class serves four unrelated owners. The variant given to the constructor
 * decides how the untyped owner is cast and what a click does, so each owner must be paired with
 * its matching variant or the cast throws. Variant 0 closes the settings activity, 1 cancels the
 * activity of IOSGuideFragmentFour, 2 toggles the ripple background's wave animation, and any
 * other value handles the go button of the set-default-launcher dialog.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.view.View;

final class LauncherSettingClosure107 implements View.OnClickListener {
    public final int variant;
    final Object owner;

    public LauncherSettingClosure107(Object owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    public final void onClick(View view) {
        switch(this.variant) {
            case 0:
                LauncherSetting setting = (LauncherSetting)this.owner;
                setting.finish();
                break;
            case 1:
                IOSGuideFragmentFour fragment = (IOSGuideFragmentFour)this.owner;
                // The result is set before finish() so that the calling activity receives
                // RESULT_CANCELED.
                fragment.getActivity().setResult(Activity.RESULT_CANCELED);
                fragment.getActivity().finish();
                break;
            case 2:
                LauncherLoadingRippleBackground background = (LauncherLoadingRippleBackground)this.owner;
                boolean showing = LauncherLoadingRippleBackground.isShowingWave(background);
                // The showing flag is flipped after each action, so the next click does the
                // opposite one.
                if (!showing) {
                    background.showWaveAnimation();
                    LauncherLoadingRippleBackground.setShowingWave(background, true);
                } else {
                    background.clearWaveAnimation();
                    LauncherLoadingRippleBackground.setShowingWave(background, false);
                }
                break;
            default:
                SetDefaultLauncherDialog dialog = (SetDefaultLauncherDialog)this.owner;
                // When no listener is set, nothing happens. Otherwise the listener, cast to
                // LauncherClosure15, has its stored dialog dismissed, and then the default
                // launcher flow starts from its Launcher owner.
                if (SetDefaultLauncherDialog.getOnGoButtonOnclickListener(dialog) != null) {
                    LauncherClosure15 listener = (LauncherClosure15)SetDefaultLauncherDialog.getOnGoButtonOnclickListener(dialog);
                    ((SetDefaultLauncherDialog)listener.dialog).dismiss();
                    LauncherSetting.makeDefaultLauncherPre((Launcher)listener.owner);
                }
        }

    }
}
