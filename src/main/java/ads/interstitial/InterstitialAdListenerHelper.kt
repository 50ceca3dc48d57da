/*
 * Holds one entry point for each LevelPlay interstitial event, each taking a nullable listener and
 * the ad info. Every body is empty, so a call has no effect.
 */
package ads.interstitial

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

object InterstitialAdListenerHelper {
    fun onInterstitialAdLoaded(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {}

    fun onInterstitialAdShown(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {}

    /**
     * The error comes before adInfo here, the opposite of the banner helper.
     */
    fun onInterstitialAdLoadFailed(listener: LevelPlayInterstitialAdListener?, error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {}

    fun onInterstitialAdClicked(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {}
}
