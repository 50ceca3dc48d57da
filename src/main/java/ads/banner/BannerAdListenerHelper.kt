/*
 * Holds one entry point for each LevelPlay banner event: loaded, shown, load failed, clicked,
 * collapsed and expanded. Each takes a nullable banner listener and the ad info. Every body is
 * empty, so a call returns without touching the listener.
 */
package ads.banner

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

object BannerAdListenerHelper {
    fun onBannerAdLoaded(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {}

    fun onBannerAdShown(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {}

    /**
     * Here the error comes after adInfo. The interstitial helper puts the error first, so keep
     * this in mind when calling both.
     */
    fun onBannerAdLoadFailed(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {}

    fun onBannerAdClicked(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {}

    fun onBannerAdCollapsed(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {}

    fun onBannerAdExpanded(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {}
}
