/*
 * Static entry points for rewarded-ad events (ready, started, show failed, rewarded). Each takes a
 * listener that may be null plus the event's ad info, and the show-failure handler also takes the
 * error; every body is empty.
 */
package app.ads.rewarded

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

/**
 * Default no-op handlers for [LevelPlayRewardedAdListener] callbacks.
 */
object RewardedAdCallbacks {
    @JvmStatic
    fun onAdReady(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdStarted(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdShowFailed(listener: LevelPlayRewardedAdListener?, error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdRewarded(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
    }
}
