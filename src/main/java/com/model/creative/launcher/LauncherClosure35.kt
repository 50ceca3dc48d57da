/*
 * Matches theme settings to the brightness of the wallpaper palette and forwards a ripple's
 * completion to the launcher's search. back classifies AutoChangeColorUtil.mWallpaperPalette as
 * light or not. It then writes matching colours for the page indicator, labels, search bar, dock
 * and folders, plus the status-bar and dimmed-colour state. With no palette it changes nothing,
 * and its argument is not used.
 */
package com.model.creative.launcher

import android.graphics.Color
import androidx.palette.graphics.Palette
import app.core.ResultCallback
import app.widget.RippleCompleteListener
import com.example.search.view.RippleView
import com.model.creative.launcher.setting.data.SettingData
import com.model.creative.launcher.util.AutoChangeColorUtil

internal class LauncherClosure35(internal val mLauncher: Launcher) : ResultCallback, RippleCompleteListener {

    override fun back(s: String?) {
        val mWallpaperPalette: Palette? = AutoChangeColorUtil.mWallpaperPalette
        android.support.v4.media.Outlines.ignore(mWallpaperPalette)
        if(mWallpaperPalette != null) {
            // Only a super-light palette gives "true"; super-dark and all other palettes give
            // "false".
            var isLightString: String = if (AutoChangeColorUtil.isSuperLight(mWallpaperPalette)) {
                "true"
            } else{
                if (AutoChangeColorUtil.isSuperDark(mWallpaperPalette)) {
                    "false"
                }else{
                    "false"
                }
            }
            SettingData.getWallpaperIsLight(LauncherApplication.getContext())
            val isLight = isLightString == "true"
            if(isLight){
                SettingData.setWeatherIcon(LauncherApplication.getContext(), true)
                SettingData.setPageIndicatorColor(LauncherApplication.getContext(), mLauncher.getResources().getColor(R.color.black))
                // The label colour is swapped only when it is exactly white; any other colour is
                // left as it is.
                if(SettingData.getDesktopIconLabelColor(LauncherApplication.getContext()) == mLauncher.getResources().getColor(R.color.white)) SettingData.setDesktopIconLabelColor(LauncherApplication.getContext(), mLauncher.getResources().getColor(R.color.black))
                // -0x1 is opaque white (0xFFFFFFFF) and 0x66ffffff is white with alpha 0x66;
                // either becomes opaque black, -0x1000000 (0xFF000000).
                if(SettingData.getSearchBarColor(LauncherApplication.getContext()) == -0x1 || SettingData.getSearchBarColor(LauncherApplication.getContext()) == 0x66ffffff) SettingData.setSearchBarColor(LauncherApplication.getContext(), -0x1000000)
                SettingData.setWallpaperIsLight(LauncherApplication.getContext(), isLightString)
                // Dock and folder adjustments depend on the launcher variant; with neither flag
                // set they are left untouched.
                if (Utilities.IS_IOS_LAUNCHER) {
                    if(SettingData.getDockBgColor(LauncherApplication.getContext()) == -0x1) SettingData.setDockBgColor(LauncherApplication.getContext(), -0x1000000)
                    SettingData.setFolderAutoColor(LauncherApplication.getContext(), "#000000")

                    if(SettingData.getFolderIconLabelColor(LauncherApplication.getContext()) == -0x1) SettingData.setFolderIconLabelColor(LauncherApplication.getContext(), -0x1000000)
                } else if(Utilities.IS_S20_LAUNCHER) {
                    SettingData.setFolderPreviewBackgroundColor(LauncherApplication.getContext(), Color.parseColor("#000000"))
                    SettingData.setFolderAutoColor(LauncherApplication.getContext(), "#000000")
                    if(SettingData.getFolderIconLabelColor(LauncherApplication.getContext()) == -0x1) {
                        SettingData.setFolderIconLabelColor(LauncherApplication.getContext(), -0x1000000)
                    }
                }
                // In this light branch the status colour helper is updated for every variant; the
                // dark branch updates it only under IS_IOS_LAUNCHER.
                Launcher.getStatusColorHelper(mLauncher)?.updateStatusColorMode(true)

                SettingData.setDesktopStatusDarkIcon (LauncherApplication.getContext(), true)
                BubbleTextView.updateDimmedColor(LauncherApplication.getContext(), false)
            }else{
                SettingData.setWeatherIcon(LauncherApplication.getContext(), false)
                SettingData.setPageIndicatorColor(LauncherApplication.getContext(), mLauncher.getResources().getColor(R.color.white))
                if(SettingData.getDesktopIconLabelColor(LauncherApplication.getContext()) == mLauncher.getResources().getColor(R.color.black)) SettingData.setDesktopIconLabelColor(LauncherApplication.getContext(), mLauncher.getResources().getColor(R.color.white))
                // Only a black search bar becomes white_40; other colours stay.
                if(SettingData.getSearchBarColor(LauncherApplication.getContext()) == -0x1000000) SettingData.setSearchBarColor(LauncherApplication.getContext(), mLauncher.getResources().getColor(R.color.white_40))
                SettingData.setWallpaperIsLight(LauncherApplication.getContext(), isLightString)
                if (Utilities.IS_IOS_LAUNCHER) {
                    if(SettingData.getDockBgColor(LauncherApplication.getContext()) == -0x1000000) SettingData.setDockBgColor(LauncherApplication.getContext(), -0x1)
                    // Unlike the light branch, the IS_IOS_LAUNCHER path here also sets the folder
                    // preview background.
                    SettingData.setFolderPreviewBackgroundColor(LauncherApplication.getContext(), Color.parseColor("#ffffff"))
                    SettingData.setFolderAutoColor(LauncherApplication.getContext(), "#FFFFFF")
                    if(SettingData.getFolderIconLabelColor(LauncherApplication.getContext()) == -0x1000000) SettingData.setFolderIconLabelColor(LauncherApplication.getContext(), -0x1)
                    Launcher.getStatusColorHelper(mLauncher)?.updateStatusColorMode(false)
                } else if(Utilities.IS_S20_LAUNCHER){
                    SettingData.setFolderPreviewBackgroundColor(LauncherApplication.getContext(), Color.parseColor("#ffffff"))
                    SettingData.setFolderAutoColor(LauncherApplication.getContext(), "#FFFFFF")
                    if(SettingData.getFolderIconLabelColor(LauncherApplication.getContext()) == -0x1000000) SettingData.setFolderIconLabelColor(LauncherApplication.getContext(), -0x1)
                }
                SettingData.setDesktopStatusDarkIcon (LauncherApplication.getContext(), false)
                BubbleTextView.updateDimmedColor(LauncherApplication.getContext(), true)
            }
        }
    }

    /**
     * Runs when the ripple finishes and opens the launcher's search.
     */
    override fun onComplete(view: RippleView?) {
        mLauncher.onSearchRequested()
    }

}
