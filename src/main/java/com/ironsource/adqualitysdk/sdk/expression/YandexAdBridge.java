/*
 * Exposes a fixed set of Yandex Mobile Ads calls to a caller that works by name: resolveClass
 * turns a name into one of the SDK's classes, and getHandlers returns a map from names to
 * callbacks. Each callback unpacks a positional argument list and invokes a public static wrapper.
 * Each wrapper delegates to a private helper that makes the single SDK call. Wrappers and helpers
 * alike advance the two static counters, so each call changes the state that the next call's
 * branch choice reads. The names used as map keys and as switch guards are built at run time by
 * two decoding routines, each of which holds its own lock object while it works.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.monetization.ads.base.model.reward.RewardData;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdActivity;
import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdType;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.common.VideoEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener;
import com.yandex.mobile.ads.video.playback.model.MediaFile;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Concrete bridge whose behaviour lives entirely in static members; instances carry only the tag
 * handed to the base class, so any number of instances share the same counters and the same
 * decoding state.
 */
public final class YandexAdBridge extends BridgeBase {
    
    // Rolling counters updated on every call; their parity selects the branches below
    private static int stateCounter = 1;
    /**
     * Paired with stateCounter. Both start inside 0..127 and stay there, because every write is a
     * non-negative sum reduced modulo 128.
     */
    private static int stateSeed = 0;
    /**
     * Source table that decodeTextWithKey copies a slice from, using the offset and length in its
     * layout argument; it is read only while the table decoder's lock is held.
     */
    private static char[] encodedChars = {};
    /**
     * Mixed into every character by decodeText; only its low 16 bits affect the result, since the
     * value is cut back to a char.
     */
    private static long xorKey = 3618221875976612993L;
    
    /**
     * Passes the tag straight to the base constructor; no per-instance state is added here.
     */
    public YandexAdBridge(String tag) {
        super(tag);
    }
    
    /**
     * Returns the library version reported by MobileAds. Traced from the initial counters, with
     * stateCounter at 1: step is 12 and stateSeed becomes 12, the even branch reads the version,
     * and stateCounter ends at (12 + 119) % 128 = 3.
     */
    @Override
    public final String getSdkVersion() {
        int step = stateCounter + 11;
        stateSeed = step % 128;
        String result;
        if (step % 2 != 0) {
            result = MobileAds.getLibraryVersion();
            int fault = 97 / 0;
        } else {
            result = MobileAds.getLibraryVersion();
        }
        stateCounter = (stateSeed + 119) % 128;
        return result;
    }
    
    /**
     * Public entry for attaching a banner listener. The parity is captured before the helper runs,
     * so the helper's own counter writes do not affect the check that follows the call.
     */
    public static void setBannerAdListener(BannerAdView view, BannerAdEventListener listener) {
        int step = stateSeed + 73;
        stateCounter = step % 128;
        int parity = step % 2;
        applyBannerAdListener(view, listener);
        if (parity == 0) {
            int fault = 91 / 0;
        }
    }
    
    /**
     * Installs the listener on the banner view. The SDK call comes before the parity test, so the
     * listener is already set whatever that test decides.
     */
    private static void applyBannerAdListener(BannerAdView view, BannerAdEventListener listener) {
        int step = stateCounter + 9;
        stateSeed = step % 128;
        int parity = step % 2;
        view.setBannerAdEventListener(listener);
        if (parity != 0) {
            throw null;
        }
    }
    
    /**
     * Writes stateSeed before delegating and stateCounter after, so both counters move on each
     * interstitial listener call; for example, stateCounter 3 gives stateSeed 16 before the helper
     * runs.
     */
    public static void setInterstitialListener(InterstitialAd ad, InterstitialAdEventListener listener) {
        stateSeed = (stateCounter + 13) % 128;
        applyInterstitialListener(ad, listener);
        stateCounter = (stateSeed + 119) % 128;
    }
    
    /**
     * Replaces the interstitial's event listener. Both later steps read stateCounter, which this
     * method never writes, so they start from the same counter value and differ only by their
     * constants.
     */
    private static void applyInterstitialListener(InterstitialAd ad, InterstitialAdEventListener listener) {
        int step = stateCounter + 99;
        stateSeed = step % 128;
        int parity = step % 2;
        ad.setAdEventListener(listener);
        if (parity != 0) {
            throw null;
        }
        int next = stateCounter + 111;
        stateSeed = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }
    
    /**
     * Registers a listener on the video controller. The stateCounter written here before
     * delegating is overwritten inside applyVideoListener, so the step taken after the call is
     * based on the helper's value.
     */
    public static void registerVideoListener(VideoController controller, VideoEventListener listener) {
        stateCounter = (stateSeed + 67) % 128;
        applyVideoListener(controller, listener);
        int step = stateCounter + 69;
        stateSeed = step % 128;
        if (step % 2 != 0) {
            int fault = 13 / 0;
        }
    }
    
    /**
     * Attaches the listener with no branching; the counter updates on either side of the call are
     * its only other work.
     */
    private static void applyVideoListener(VideoController controller, VideoEventListener listener) {
        stateCounter = (stateSeed + 51) % 128;
        controller.setVideoEventListener(listener);
        stateSeed = (stateCounter + 3) % 128;
    }
    
    /**
     * Sets the rewarded ad's listener. stateCounter is written here, again in the helper, and once
     * more after it, so only the final value (stateSeed + 45) % 128 remains.
     */
    public static void setRewardedListener(RewardedAd ad, RewardedAdEventListener listener) {
        stateCounter = (stateSeed + 15) % 128;
        applyRewardedListener(ad, listener);
        stateCounter = (stateSeed + 45) % 128;
    }
    
    private static void applyRewardedListener(RewardedAd ad, RewardedAdEventListener listener) {
        stateSeed = (stateCounter + 35) % 128;
        ad.setAdEventListener(listener);
        stateCounter = (stateSeed + 89) % 128;
    }
    
    /**
     * Returns the reward's type string as the SDK reports it, read through fetchRewardType.
     */
    public static String getRewardType(Reward reward) {
        stateCounter = (stateSeed + 33) % 128;
        String type = fetchRewardType(reward);
        stateCounter = (stateSeed + 49) % 128;
        return type;
    }
    
    /**
     * On the path that returns, the type comes from a single getType call and is passed back
     * unchanged.
     */
    private static String fetchRewardType(Reward reward) {
        int step = stateSeed + 67;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            reward.getType();
            throw null;
        }
        String type = reward.getType();
        stateSeed = (stateCounter + 65) % 128;
        return type;
    }
    
    /**
     * Returns the amount read by fetchRewardAmount. The first parity test uses the step taken
     * before the helper ran; the second uses a fresh step built from stateSeed after the call.
     */
    public static int getRewardAmount(Reward reward) {
        int step = stateSeed + 15;
        stateCounter = step % 128;
        int parity = step % 2;
        int result = fetchRewardAmount(reward);
        if (parity == 0) {
            int fault = 73 / 0;
        }
        int next = stateSeed + 123;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int fault = 95 / 0;
        }
        return result;
    }
    
    /**
     * getAmount is called before the parity is tested, so the SDK is queried on every invocation.
     */
    private static int fetchRewardAmount(Reward reward) {
        int step = stateSeed + 63;
        stateCounter = step % 128;
        int parity = step % 2;
        int amount = reward.getAmount();
        if (parity == 0) {
            int fault = 12 / 0;
        }
        return amount;
    }
    
    /**
     * Returns the interstitial's AdInfo, which callers can then pass to getAdUnitId.
     */
    public static AdInfo getInterstitialInfo(InterstitialAd ad) {
        stateCounter = (stateSeed + 33) % 128;
        AdInfo info = fetchInterstitialInfo(ad);
        int step = stateSeed + 41;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            int fault = 37 / 0;
        }
        return info;
    }
    
    private static AdInfo fetchInterstitialInfo(InterstitialAd ad) {
        stateSeed = (stateCounter + 115) % 128;
        AdInfo info = ad.getInfo();
        int step = stateSeed + 75;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            int fault = 59 / 0;
        }
        return info;
    }
    
    /**
     * Returns the rewarded ad's AdInfo. Unlike most wrappers here, it writes stateSeed around the
     * call and derives its later step from stateCounter.
     */
    public static AdInfo getRewardedAdInfo(RewardedAd ad) {
        stateSeed = (stateCounter + 49) % 128;
        AdInfo info = fetchRewardedAdInfo(ad);
        int step = stateCounter + 19;
        stateSeed = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return info;
    }
    
    /**
     * Calls getInfo once and writes stateCounter twice; only (stateSeed + 3) % 128 is kept.
     */
    private static AdInfo fetchRewardedAdInfo(RewardedAd ad) {
        stateCounter = (stateSeed + 15) % 128;
        AdInfo info = ad.getInfo();
        stateCounter = (stateSeed + 3) % 128;
        return info;
    }
    
    /**
     * Extracts the ad unit identifier from an AdInfo, such as the one returned by
     * getInterstitialInfo or getRewardedAdInfo.
     */
    public static String getAdUnitId(AdInfo info) {
        stateCounter = (stateSeed + 81) % 128;
        String adUnitId = fetchAdUnitId(info);
        int step = stateSeed + 43;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            int fault = 67 / 0;
        }
        return adUnitId;
    }
    
    private static String fetchAdUnitId(AdInfo info) {
        stateSeed = (stateCounter + 67) % 128;
        String adUnitId = info.getAdUnitId();
        int step = stateSeed + 121;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            int fault = 86 / 0;
        }
        return adUnitId;
    }
    
    /**
     * Returns the impression's raw data string exactly as the SDK supplies it.
     */
    public static String getImpressionRawData(ImpressionData data) {
        stateSeed = (stateCounter + 105) % 128;
        String rawData = fetchImpressionRawData(data);
        int step = stateSeed + 77;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            int fault = 78 / 0;
        }
        return rawData;
    }
    
    private static String fetchImpressionRawData(ImpressionData data) {
        int step = stateSeed + 59;
        stateCounter = step % 128;
        int parity = step % 2;
        String rawData = data.getRawData();
        if (parity == 0) {
            int fault = 14 / 0;
        }
        return rawData;
    }
    
    /**
     * Returns the video ad's media file, which getMediaFileUrl can turn into a URL.
     */
    public static MediaFile getVideoMediaFile(VideoAd ad) {
        int step = stateSeed + 119;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            fetchVideoMediaFile(ad);
            throw null;
        }
        MediaFile mediaFile = fetchVideoMediaFile(ad);
        int next = stateSeed + 1;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int fault = 88 / 0;
        }
        return mediaFile;
    }
    
    private static MediaFile fetchVideoMediaFile(VideoAd ad) {
        int step = stateSeed + 87;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            ad.getMediaFile();
            throw null;
        }
        return ad.getMediaFile();
    }
    
    /**
     * Returns the info string of a video ad, read through fetchVideoAdInfo.
     */
    public static String getVideoAdInfo(VideoAd ad) {
        stateCounter = (stateSeed + 95) % 128;
        String info = fetchVideoAdInfo(ad);
        int step = stateSeed + 111;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return info;
    }
    
    private static String fetchVideoAdInfo(VideoAd ad) {
        stateSeed = (stateCounter + 67) % 128;
        String info = ad.getInfo();
        int step = stateCounter + 111;
        stateSeed = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return info;
    }
    
    /**
     * Returns the media file's URL. The stateCounter write after the helper discards both of the
     * helper's own updates to that counter.
     */
    public static String getMediaFileUrl(MediaFile file) {
        stateSeed = (stateCounter + 47) % 128;
        String url = fetchMediaFileUrl(file);
        stateCounter = (stateSeed + 9) % 128;
        return url;
    }
    
    private static String fetchMediaFileUrl(MediaFile file) {
        int step = stateSeed + 19;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            file.getUrl();
            throw null;
        }
        String url = file.getUrl();
        stateCounter = (stateSeed + 23) % 128;
        return url;
    }
    
    /**
     * Maps a name to an SDK class in two passes. The first switch narrows by String.hashCode and
     * then confirms with equals against a decoded name, since different strings can share a hash.
     * The second switch turns the resulting index into a class. An unknown name, a hash match that
     * fails equals, or an index with no entry in the second switch all give null. A null name
     * throws NullPointerException at hashCode.
     */
    @Override
    public final Class resolveClass(String name) {
        int hashCode = name.hashCode();
        // Stays 0 only in the case that breaks without assigning, and the second switch maps 0 to
        // AdActivity.
        int index = 0;
        switch (hashCode) {
            case -1850459313:
                if (name.equals(decodeText("",
                        ExpandableListView.getPackedPositionChild(0L) + 26982).intern())) {
                    // The counter's parity chooses between two indices here, so the class returned
                    // for this name depends on the calls that came before.
                    int step = stateSeed + 55;
                    stateCounter = step % 128;
                    index = step % 2 == 0 ? 51 : 14;
                    break;
                }
                index = -1;
                break;
            case -1836618638:
                if (name.equals(decodeTextWithKey(true, new int[]{}, "").intern())) {
                    break;
                }
                index = -1;
                break;
            case -1666698098:
                if (name.equals(decodeTextWithKey(true, new int[]{}, null).intern())) {
                    stateSeed = (stateCounter + 39) % 128;
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case -1401317165:
                if (name.equals(decodeTextWithKey(false, new int[]{}, "").intern())) {
                    int step = stateSeed + 85;
                    stateCounter = step % 128;
                    index = step % 2 == 0 ? 121 : 10;
                    break;
                }
                index = -1;
                break;
            case -1338246468:
                if (name.equals(decodeText("",
                        TextUtils.indexOf("", '0', 0) + 4932).intern())) {
                    int step = stateSeed + 29;
                    stateCounter = step % 128;
                    index = step % 2 == 0 ? 31 : 8;
                    break;
                }
                index = -1;
                break;
            case -1139615429:
                if (name.equals(decodeText("",
                        11789 - Color.argb(0, 0, 0, 0)).intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -1115843213:
                {
                    // Only the sign of the uptime enters the key, so the key differs from the
                    // constant by at most one.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (name.equals(decodeText("",
                            46602 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                        // Parity selects index 3 (AdRequest) or 5 (ImpressionData) for the same
                        // name.
                        int step = stateSeed + 13;
                        stateCounter = step % 128;
                        if (step % 2 == 0) {
                            index = 3;
                            break;
                        }
                        index = 5;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -650052115:
                if (name.equals(decodeTextWithKey(false, new int[]{}, "").intern())) {
                    int step = stateCounter + 107;
                    stateSeed = step % 128;
                    index = step % 2 != 0 ? 55 : 17;
                    break;
                }
                index = -1;
                break;
            case -610771047:
                if (name.equals(decodeTextWithKey(true, new int[]{}, "").intern())) {
                    index = 20;
                    break;
                }
                index = -1;
                break;
            case -609786639:
                if (name.equals(decodeText("",
                        9883 - View.resolveSize(0, 0)).intern())) {
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case -572702516:
                if (name.equals(decodeText("",
                        28200 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -564429827:
                if (!name.equals(decodeTextWithKey(false, new int[]{}, "").intern())) {
                    index = -1;
                    break;
                }
                stateSeed = (stateCounter + 31) % 128;
                index = 16;
                break;
            case -150968480:
                if (name.equals(decodeText("",
                        1499 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    stateCounter = (stateSeed + 87) % 128;
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case 308060116:
                if (name.equals(decodeTextWithKey(false, new int[]{}, "").intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 320151695:
                {
                    // Only the sign of the maximum volume enters the key, in the same way as the
                    // uptime case above.
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (name.equals(decodeText("",
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 41842).intern())) {
                        index = 12;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 871099991:
                if (name.equals(decodeTextWithKey(false, new int[]{}, "").intern())) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case 957243679:
                if (name.equals(decodeText("",
                        24229 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                    stateCounter = (stateSeed + 79) % 128;
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case 1228411167:
                if (name.equals(decodeText("",
                        (Process.getThreadPriority(0) + 20 >> 6) + 24733).intern())) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case 1955530641:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decodeText("",
                            13127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                        // Parity selects index 4 (AdType) or 2 (AdInfo) for the same name.
                        int step = stateSeed + 21;
                        stateCounter = step % 128;
                        if (step % 2 == 0) {
                            index = 4;
                            break;
                        }
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1955869213:
                if (name.equals(decodeText("", Process.getGidForName("") + 56768).intern())) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 2117435870:
                if (name.equals(decodeText("",
                        21803 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                    index = 19;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indices 0 and 1 both give AdActivity, and 7 and 8 both give BannerAdView. Two different
        // names can each reach index 3 and index 4, so several names can lead to one class.
        switch (index) {
            case 0:
            case 1:
                return AdActivity.class;
            case 2:
                return AdInfo.class;
            case 3:
                return AdRequest.class;
            case 4:
                return AdType.class;
            case 5:
                return ImpressionData.class;
            case 6:
                return MobileAds.class;
            case 7:
            case 8:
                return BannerAdView.class;
            case 9:
                return VideoController.class;
            case 10:
                return VideoEventListener.class;
            case 11:
                return BannerAdEventListener.class;
            case 12:
                return InterstitialAd.class;
            case 13:
                return InterstitialAdEventListener.class;
            case 14:
                return Reward.class;
            case 15:
                return RewardedAd.class;
            case 16:
                return RewardedAdEventListener.class;
            case 17:
                return VideoAdPlaybackListener.class;
            case 18:
                return MediaFile.class;
            case 19:
                return VideoAd.class;
            case 20:
                return RewardData.class;
            default:
                return null;
        }
    }
    
    /**
     * Builds a new HashMap on every call, keyed by decoded names, holding thirteen callbacks. Each
     * callback reads its arguments by position, casts them to the SDK types and calls the matching
     * static wrapper. Getters return the SDK value and listener setters return null. If two keys
     * decode to the same string, the later put replaces the earlier one.
     */
    @Override
    public final Map<String, Callback2> getHandlers() {
        Map<String, Callback2> handlers = new HashMap<>();
        handlers.put(decodeText("", 28723 - Color.alpha(0)).intern(), new Callback2() {
            @Override
            public final Object call(List<Object> args, CallContext context) {
                // A list that is too short, or a wrong type at position 0, fails here with
                // IndexOutOfBoundsException or ClassCastException before the SDK is reached.
                AdInfo info = (AdInfo) args.get(0);
                return YandexAdBridge.getAdUnitId(info);
            }
        });
        handlers.put(decodeTextWithKey(true, new int[]{}, "").intern(), new Callback2() {
            @Override
            public final Object call(List<Object> args, CallContext context) {
                ImpressionData data = (ImpressionData) args.get(0);
                return YandexAdBridge.getImpressionRawData(data);
            }
        });
        handlers.put(decodeText("", AndroidCharacter.getMirror('0') + 33515).intern(), new Callback2() {
            @Override
            public final Object call(List<Object> args, CallContext context) {
                // Handlers that take two arguments expect the target at index 0 and the listener
                // at index 1.
                VideoController controller = (VideoController) args.get(0);
                VideoEventListener listener = (VideoEventListener) args.get(1);
                YandexAdBridge.registerVideoListener(controller, listener);
                return null;
            }
        });
        handlers.put(decodeText("", TextUtils.indexOf("", "", 0, 0) + 26083).intern(), new Callback2() {
            @Override
            public final Object call(List<Object> args, CallContext context) {
                InterstitialAd ad = (InterstitialAd) args.get(0);
                return YandexAdBridge.getInterstitialInfo(ad);
            }
        });
        handlers.put(decodeText("", (ViewConfiguration.getLongPressTimeout() >> 16) + 25997).intern(), new Callback2() {
            @Override
            public final Object call(List<Object> args, CallContext context) {
                Reward reward = (Reward) args.get(0);
                // The int amount is autoboxed to Integer because call returns Object.
                return YandexAdBridge.getRewardAmount(reward);
            }
        });
        handlers.put(decodeText("", 35879 - KeyEvent.keyCodeFromString("")).intern(), new Callback2() {
            @Override
            public final Object call(List<Object> args, CallContext context) {
                Reward reward = (Reward) args.get(0);
                return YandexAdBridge.getRewardType(reward);
            }
        });
        handlers.put(decodeText("", TextUtils.indexOf("", "", 0, 0) + 12671).intern(), new Callback2() {
            @Override
            public final Object call(List<Object> args, CallContext context) {
                RewardedAd ad = (RewardedAd) args.get(0);
                return YandexAdBridge.getRewardedAdInfo(ad);
            }
        });
        handlers.put(decodeTextWithKey(false, new int[]{}, "").intern(), new Callback2() {
            @Override
            public final Object call(List<Object> args, CallContext context) {
                RewardedAd ad = (RewardedAd) args.get(0);
                RewardedAdEventListener listener = (RewardedAdEventListener) args.get(1);
                YandexAdBridge.setRewardedListener(ad, listener);
                return null;
            }
        });
        handlers.put(decodeText("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 56113).intern(), new Callback2() {
            @Override
            public final Object call(List<Object> args, CallContext context) {
                InterstitialAd ad = (InterstitialAd) args.get(0);
                InterstitialAdEventListener listener = (InterstitialAdEventListener) args.get(1);
                YandexAdBridge.setInterstitialListener(ad, listener);
                return null;
            }
        });
        handlers.put(decodeTextWithKey(false, new int[]{}, "").intern(), new Callback2() {
            @Override
            public final Object call(List<Object> args, CallContext context) {
                MediaFile file = (MediaFile) args.get(0);
                return YandexAdBridge.getMediaFileUrl(file);
            }
        });
        handlers.put(decodeText("", Color.argb(0, 0, 0, 0) + 8101).intern(), new Callback2() {
            @Override
            public final Object call(List<Object> args, CallContext context) {
                VideoAd ad = (VideoAd) args.get(0);
                return YandexAdBridge.getVideoMediaFile(ad);
            }
        });
        handlers.put(decodeTextWithKey(true, new int[]{}, null).intern(), new Callback2() {
            @Override
            public final Object call(List<Object> args, CallContext context) {
                VideoAd ad = (VideoAd) args.get(0);
                return YandexAdBridge.getVideoAdInfo(ad);
            }
        });
        handlers.put(decodeText("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 10937).intern(), new Callback2() {
            @Override
            public final Object call(List<Object> args, CallContext context) {
                BannerAdView view = (BannerAdView) args.get(0);
                BannerAdEventListener listener = (BannerAdEventListener) args.get(1);
                YandexAdBridge.setBannerAdListener(view, listener);
                return null;
            }
        });
        // The counters advance once, after every handler is registered, rather than once per
        // handler; the callbacks update them only when they are invoked.
        int step = stateCounter + 19;
        stateSeed = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return handlers;
    }
    
    // XORs each char with a position-dependent key
    private static String decodeText(String text, int key) {
        // The text is copied into a local array first, so the loop reads its own copy.
        char[] source = text != null ? text.toCharArray() : null;
        // The key and position live in shared static fields, so the lock stops concurrent decodes
        // from overwriting each other's progress.
        synchronized (XorDecoderState.lock) {
            XorDecoderState.key = key;
            char[] result = new char[source.length];
            XorDecoderState.position = 0;
            while (true) {
                int position = XorDecoderState.position;
                if (position >= source.length) {
                    // The method returns from inside the synchronized block, which releases the
                    // lock on the way out.
                    return new String(result);
                }
                // Multiplication binds before XOR, so each char is source ^ (key * position) ^
                // xorKey, computed as a long and cut to 16 bits. At position 0 the key term is
                // zero; with key 10 at position 3 it contributes 30.
                result[position] = (char) (int) (source[position] ^ XorDecoderState.key * position ^ xorKey);
                XorDecoderState.position++;
            }
        }
    }
    
    // Layout holds offset into the char table, length, shift and rotation
    private static String decodeTextWithKey(boolean reverse, int[] layout, String bitMask) {
        try {
            // When given, the mask bytes act as one flag per output char, so the array must be at
            // least as long as the decoded length.
            byte[] bits = bitMask != null ? bitMask.getBytes("") : null;
            String result;
            synchronized (TableDecoderState.lock) {
                // The slice from offset to offset plus length must lie within encodedChars, or
                // arraycopy throws.
                int offset = layout[0];
                int length = layout[1];
                int shift = layout[2];
                int rotation = layout[3];
                char[] table = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                // When bits are given, each output char is twice the stored char, plus its bit,
                // minus the previous output char. For example, stored 3 and 5 with bits 1 and 0
                // give 3*2+1-0 = 7, then 5*2+0-7 = 3.
                if (bits != null) {
                    char[] decoded = new char[length];
                    TableDecoderState.position = 0;
                    char previous = '\0';
                    while (true) {
                        int position = TableDecoderState.position;
                        if (position >= length) {
                            break;
                        }
                        if (bits[position] == 1) {
                            decoded[position] = (char) ((chars[position] << 1) + 1 - previous);
                        } else {
                            decoded[position] = (char) ((chars[position] << 1) - previous);
                        }
                        previous = decoded[position];
                        position++;
                        TableDecoderState.position = position;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation places: with length 5 and rotation 2, tail is 3 and
                // abcde becomes cdeab. A rotation larger than length makes tail negative, and the
                // copy then throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, chars, tail, rotation);
                    System.arraycopy(copy, rotation, chars, 0, tail);
                }
                // Reversal runs after rotation and before the shift; this order matters, because
                // rotating and reversing give different results when done the other way round.
                if (reverse) {
                    char[] reversed = new char[length];
                    TableDecoderState.position = 0;
                    while (true) {
                        int position = TableDecoderState.position;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = chars[length - position - 1];
                        position++;
                        TableDecoderState.position = position;
                    }
                    chars = reversed;
                }
                // Subtracts the shift from every char. Chars are unsigned 16-bit values, so a char
                // smaller than the shift wraps around to a high value.
                if (shift > 0) {
                    TableDecoderState.position = 0;
                    while (true) {
                        int position = TableDecoderState.position;
                        if (position >= length) {
                            break;
                        }
                        chars[position] -= layout[2];
                        position++;
                        TableDecoderState.position = position;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    /**
     * Because T is erased, the cast does nothing at run time, and the compiler treats the throw as
     * unchecked, so checked exceptions escape without a throws clause. The RuntimeException return
     * type lets callers write throw rethrowUnchecked(...) as a statement that ends the method.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
