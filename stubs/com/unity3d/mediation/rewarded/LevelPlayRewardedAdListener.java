// Stand-in for the IronSource LevelPlay / Unity mediation SDK (not served under these names): no ad is ever ready.
package com.unity3d.mediation.rewarded;

public interface LevelPlayRewardedAdListener {
}
