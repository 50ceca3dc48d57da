package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.PlacementType;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterConfiguration;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MediationBridge extends BridgeBase {
    private static int flowCounter = 1;
    private static int flowCounterAlt;
    private static char cipherSeed = '\u0007';
    private static char cipherKeyA = '\u21cb';
    private static char cipherKeyB = '\u2278';
    private static char cipherKeyC = '\uff2a';
    private static char cipherKeyD = '\u5289';
    private static char[] cipherTable = {};

    public MediationBridge(String str) {
        super(str);
    }

    private static String readCreativeId(ImpressionData impressionData) {
        int step = flowCounterAlt + 3;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            impressionData.getCreativeId();
            throw null;
        }
        String creativeId = impressionData.getCreativeId();
        flowCounter = (flowCounterAlt + 61) % 128;
        return creativeId;
    }

    private static String readAdvertiserDomain(ImpressionData impressionData) {
        int step = flowCounter + 117;
        flowCounterAlt = step % 128;
        if (step % 2 != 0) {
            impressionData.getAdvertiserDomain();
            throw null;
        }
        String advertiserDomain = impressionData.getAdvertiserDomain();
        int stepAfter = flowCounterAlt + 95;
        flowCounter = stepAfter % 128;
        if (stepAfter % 2 == 0) {
            throw null;
        }
        return advertiserDomain;
    }

    private static String readCampaignId(ImpressionData impressionData) {
        flowCounter = (flowCounterAlt + 125) % 128;
        String campaignId = impressionData.getCampaignId();
        int step = flowCounterAlt + 39;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return campaignId;
    }

    private static String readVariantId(ImpressionData impressionData) {
        flowCounter = (flowCounterAlt + 59) % 128;
        String variantId = impressionData.getVariantId();
        int step = flowCounterAlt + 103;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 91 / 0;
        }
        return variantId;
    }

    private static String readRenderingSdk(ImpressionData impressionData) {
        int step = flowCounter + 7;
        flowCounterAlt = step % 128;
        int parity = step % 2;
        String renderingSdk = impressionData.getRenderingSdk();
        if (parity != 0) {
            int trap = 80 / 0;
        }
        return renderingSdk;
    }

    private static String readRenderingSdkVersion(ImpressionData impressionData) {
        int step = flowCounterAlt + 63;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            impressionData.getRenderingSdkVersion();
            throw null;
        }
        String renderingSdkVersion = impressionData.getRenderingSdkVersion();
        flowCounter = (flowCounterAlt + 93) % 128;
        return renderingSdkVersion;
    }

    private static String readDemandSource(ImpressionData impressionData) {
        flowCounterAlt = (flowCounter + 19) % 128;
        String demandSource = impressionData.getDemandSource();
        flowCounter = (flowCounterAlt + 81) % 128;
        return demandSource;
    }

    private static PlacementType readPlacementType(ImpressionData impressionData) {
        flowCounterAlt = (flowCounter + 71) % 128;
        PlacementType placementType = impressionData.getPlacementType();
        flowCounterAlt = (flowCounter + 27) % 128;
        return placementType;
    }

    private static double readNetPayout(ImpressionData impressionData) {
        flowCounter = (flowCounterAlt + 101) % 128;
        double netPayout = impressionData.getNetPayout();
        int step = flowCounterAlt + 93;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 12 / 0;
        }
        return netPayout;
    }

    private static MediationManager getManagerInstance() {
        flowCounter = (flowCounterAlt + 31) % 128;
        MediationManager instance = MediationManager.Companion.getInstance();
        int step = flowCounterAlt + 75;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return instance;
    }

    private static PlacementsHandler readPlacementsHandler(MediationManager mediationManager) {
        int step = flowCounterAlt + 85;
        flowCounter = step % 128;
        int parity = step % 2;
        PlacementsHandler placementsHandler = mediationManager.getPlacementsHandler();
        if (parity == 0) {
            int trap = 83 / 0;
        }
        return placementsHandler;
    }

    private static String readAppId(FairBid.AdsConfig adsConfig) {
        flowCounterAlt = (flowCounter + 7) % 128;
        String str = adsConfig.appId;
        flowCounter = (flowCounterAlt + 95) % 128;
        return str;
    }

    private static String readStore(FairBid.AdsConfig adsConfig) {
        int step = flowCounter + 67;
        flowCounterAlt = step % 128;
        int parity = step % 2;
        String str = adsConfig.store;
        if (parity != 0) {
            throw null;
        }
        return str;
    }

    private static List<AdapterConfiguration> readAdapterConfigs(MediationConfig mediationConfig) {
        int step = flowCounterAlt + 71;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            mediationConfig.getAdapterConfigurations();
            throw null;
        }
        return mediationConfig.getAdapterConfigurations();
    }

    private static String readPlacementName(Placement placement) {
        int step = flowCounterAlt + 65;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            placement.getName();
            throw null;
        }
        String name = placement.getName();
        flowCounter = (flowCounterAlt + 103) % 128;
        return name;
    }

    private static Constants.AdType readAdType(Placement placement) {
        int step = flowCounterAlt + 91;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            placement.getAdType();
            throw null;
        }
        Constants.AdType adType = placement.getAdType();
        flowCounter = (flowCounterAlt + 125) % 128;
        return adType;
    }

    private static PlacementType readPlacementTypeOf(Constants.AdType adType) {
        int step = flowCounterAlt + 53;
        flowCounter = step % 128;
        int parity = step % 2;
        PlacementType placementType = adType.getPlacementType();
        if (parity == 0) {
            int trap = 86 / 0;
        }
        return placementType;
    }

    private static boolean isSdkStarted() {
        int step = flowCounterAlt + 21;
        flowCounter = step % 128;
        boolean assertStarted;
        if (step % 2 == 0) {
            assertStarted = FairBid.assertStarted();
            int trap = 99 / 0;
        } else {
            assertStarted = FairBid.assertStarted();
        }
        return assertStarted;
    }

    private static void applyInterstitialListener(InterstitialListener interstitialListener) {
        int step = flowCounter + 99;
        flowCounterAlt = step % 128;
        int parity = step % 2;
        Interstitial.setInterstitialListener(interstitialListener);
        if (parity != 0) {
            int trap = 77 / 0;
        }
        int stepAfter = flowCounterAlt + 109;
        flowCounter = stepAfter % 128;
        if (stepAfter % 2 == 0) {
            throw null;
        }
    }

    private static void applyRewardedListener(RewardedListener rewardedListener) {
        flowCounterAlt = (flowCounter + 5) % 128;
        Rewarded.setRewardedListener(rewardedListener);
        flowCounter = (flowCounterAlt + 61) % 128;
    }

    public static Constants.AdType adTypeOf(String str) {
        flowCounterAlt = (flowCounter + 87) % 128;
        Constants.AdType adType = parseAdType(str);
        flowCounterAlt = (flowCounter + 13) % 128;
        return adType;
    }

    private static Constants.AdType parseAdType(String str) {
        int index = 0;
        switch (str.hashCode()) {
            case -1372958932:
                if (str.equals(decodeBlock("", TextUtils.getTrimmedLength("") + 12).intern())) {
                    int step = flowCounterAlt + 33;
                    flowCounter = step % 128;
                    if (step % 2 == 0) {
                        index = 5;
                        break;
                    }
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 433141802: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (str.equals(decodeBlock("",
                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 6).intern())) {
                    break;
                }
                index = -1;
                break;
            }
            case 543046670:
                if (str.equals(decodeBlock("", Color.rgb(0, 0, 0) + 16777224).intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 1951953708:
                if (str.equals(decodeBlock("", 6 - (android.os.Process.myTid() >> 22)).intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                return Constants.AdType.UNKNOWN;
            case 1:
                return Constants.AdType.BANNER;
            case 2:
                return Constants.AdType.INTERSTITIAL;
            case 3:
                return Constants.AdType.REWARDED;
            default:
                flowCounter = (flowCounterAlt + 109) % 128;
                return null;
        }
    }

    public static PlacementType getPlacementTypeOf(Constants.AdType adType) {
        flowCounter = (flowCounterAlt + 43) % 128;
        PlacementType placementType = readPlacementTypeOf(adType);
        int step = flowCounter + 33;
        flowCounterAlt = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return placementType;
    }

    public static PlacementType getPlacementType(ImpressionData impressionData) {
        flowCounterAlt = (flowCounter + 123) % 128;
        PlacementType readPlacementType = readPlacementType(impressionData);
        int step = flowCounter + 7;
        flowCounterAlt = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return readPlacementType;
    }

    public static String getDemandSource(ImpressionData impressionData) {
        flowCounterAlt = (flowCounter + 101) % 128;
        String readDemandSource = readDemandSource(impressionData);
        flowCounter = (flowCounterAlt + 99) % 128;
        return readDemandSource;
    }

    public static String getRenderingSdk(ImpressionData impressionData) {
        flowCounterAlt = (flowCounter + 37) % 128;
        String readRenderingSdk = readRenderingSdk(impressionData);
        flowCounterAlt = (flowCounter + 113) % 128;
        return readRenderingSdk;
    }

    public static String getVariantId(ImpressionData impressionData) {
        flowCounter = (flowCounterAlt + 23) % 128;
        String readVariantId = readVariantId(impressionData);
        int step = flowCounter + 23;
        flowCounterAlt = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return readVariantId;
    }

    public static String getRenderingSdkVersion(ImpressionData impressionData) {
        int step = flowCounter + 31;
        flowCounterAlt = step % 128;
        if (step % 2 != 0) {
            readRenderingSdkVersion(impressionData);
            throw null;
        }
        String readRenderingSdkVersion = readRenderingSdkVersion(impressionData);
        flowCounter = (flowCounterAlt + 17) % 128;
        return readRenderingSdkVersion;
    }

    public static String getCreativeId(ImpressionData impressionData) {
        flowCounterAlt = (flowCounter + 27) % 128;
        String readCreativeId = readCreativeId(impressionData);
        int step = flowCounter + 71;
        flowCounterAlt = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return readCreativeId;
    }

    public static String getAdvertiserDomain(ImpressionData impressionData) {
        flowCounter = (flowCounterAlt + 17) % 128;
        String readAdvertiserDomain = readAdvertiserDomain(impressionData);
        flowCounterAlt = (flowCounter + 63) % 128;
        return readAdvertiserDomain;
    }

    public static String getCampaignId(ImpressionData impressionData) {
        flowCounter = (flowCounterAlt + 63) % 128;
        String readCampaignId = readCampaignId(impressionData);
        int step = flowCounter + 83;
        flowCounterAlt = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return readCampaignId;
    }

    public static double getNetPayout(ImpressionData impressionData) {
        int step = flowCounterAlt + 113;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            readNetPayout(impressionData);
            throw null;
        }
        return readNetPayout(impressionData);
    }

    public static MediationManager getMediationManager() {
        int step = flowCounterAlt + 55;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            getManagerInstance();
            throw null;
        }
        MediationManager managerInstance = getManagerInstance();
        int stepAfter = flowCounterAlt + 47;
        flowCounter = stepAfter % 128;
        if (stepAfter % 2 == 0) {
            int trap = 41 / 0;
        }
        return managerInstance;
    }

    public static PlacementsHandler getPlacementsHandler(MediationManager mediationManager) {
        int step = flowCounterAlt + 125;
        flowCounter = step % 128;
        int parity = step % 2;
        PlacementsHandler placementsHandler = readPlacementsHandler(mediationManager);
        if (parity == 0) {
            int trap = 94 / 0;
        }
        return placementsHandler;
    }

    public static String getAppId(FairBid.AdsConfig adsConfig) {
        int step = flowCounter + 113;
        flowCounterAlt = step % 128;
        if (step % 2 != 0) {
            readAppId(adsConfig);
            throw null;
        }
        return readAppId(adsConfig);
    }

    public static String getStore(FairBid.AdsConfig adsConfig) {
        int step = flowCounter + 85;
        flowCounterAlt = step % 128;
        int parity = step % 2;
        String readStore = readStore(adsConfig);
        if (parity != 0) {
            int trap = 19 / 0;
        }
        flowCounter = (flowCounterAlt + 97) % 128;
        return readStore;
    }

    public static List getAdapterConfigs(MediationConfig mediationConfig) {
        int step = flowCounterAlt + 19;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            readAdapterConfigs(mediationConfig);
            throw null;
        }
        return readAdapterConfigs(mediationConfig);
    }

    public static String getPlacementName(Placement placement) {
        int step = flowCounterAlt + 45;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            readPlacementName(placement);
            throw null;
        }
        String readPlacementName = readPlacementName(placement);
        int stepAfter = flowCounterAlt + 71;
        flowCounter = stepAfter % 128;
        if (stepAfter % 2 == 0) {
            int trap = 44 / 0;
        }
        return readPlacementName;
    }

    public static Constants.AdType getAdType(Placement placement) {
        int step = flowCounter + 103;
        flowCounterAlt = step % 128;
        if (step % 2 != 0) {
            readAdType(placement);
            throw null;
        }
        Constants.AdType readAdType = readAdType(placement);
        flowCounterAlt = (flowCounter + 29) % 128;
        return readAdType;
    }

    public static boolean checkSdkStarted() {
        flowCounterAlt = (flowCounter + 95) % 128;
        boolean isSdkStarted = isSdkStarted();
        flowCounterAlt = (flowCounter + 109) % 128;
        return isSdkStarted;
    }

    public static void registerInterstitialListener(InterstitialListener interstitialListener) {
        int step = flowCounter + 101;
        flowCounterAlt = step % 128;
        int parity = step % 2;
        applyInterstitialListener(interstitialListener);
        if (parity != 0) {
            throw null;
        }
        flowCounter = (flowCounterAlt + 49) % 128;
    }

    public static void registerRewardedListener(RewardedListener rewardedListener) {
        int step = flowCounter + 81;
        flowCounterAlt = step % 128;
        int parity = step % 2;
        applyRewardedListener(rewardedListener);
        if (parity != 0) {
            throw null;
        }
        int stepAfter = flowCounterAlt + 23;
        flowCounter = stepAfter % 128;
        if (stepAfter % 2 == 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string by swapping character pairs within a lookup grid.
    private static String decodeGrid(byte shift, String encoded, int length) {
        char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        synchronized (GridCipherState.lock) {
            char[] table = cipherTable;
            char width = cipherSeed;
            char[] decoded = new char[length];
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (source[length] - shift);
            }
            if (length > 1) {
                GridCipherState.index = 0;
                while (true) {
                    int position = GridCipherState.index;
                    if (position >= length) {
                        break;
                    }
                    GridCipherState.first = source[position];
                    GridCipherState.second = source[GridCipherState.index + 1];
                    if (GridCipherState.first == GridCipherState.second) {
                        decoded[GridCipherState.index] = (char) (GridCipherState.first - shift);
                        decoded[GridCipherState.index + 1] = (char) (GridCipherState.second - shift);
                    } else {
                        GridCipherState.firstRow = GridCipherState.first / width;
                        GridCipherState.firstCol = GridCipherState.first % width;
                        GridCipherState.secondRow = GridCipherState.second / width;
                        GridCipherState.secondCol = GridCipherState.second % width;
                        if (GridCipherState.firstCol == GridCipherState.secondCol) {
                            GridCipherState.firstRow = androidx.constraintlayout.core.a_2.z(GridCipherState.firstRow, width, 1, width);
                            GridCipherState.secondRow = androidx.constraintlayout.core.a_2.z(GridCipherState.secondRow, width, 1, width);
                            int firstCell = GridCipherState.firstRow * width + GridCipherState.firstCol;
                            int secondCell = GridCipherState.secondRow * width + GridCipherState.secondCol;
                            int current = GridCipherState.index;
                            decoded[current] = table[firstCell];
                            decoded[current + 1] = table[secondCell];
                        } else if (GridCipherState.firstRow == GridCipherState.secondRow) {
                            GridCipherState.firstCol = androidx.constraintlayout.core.a_2.z(GridCipherState.firstCol, width, 1, width);
                            GridCipherState.secondCol = androidx.constraintlayout.core.a_2.z(GridCipherState.secondCol, width, 1, width);
                            int firstCell = GridCipherState.firstRow * width + GridCipherState.firstCol;
                            int secondCell = GridCipherState.secondRow * width + GridCipherState.secondCol;
                            int current = GridCipherState.index;
                            decoded[current] = table[firstCell];
                            decoded[current + 1] = table[secondCell];
                        } else {
                            int firstCell = GridCipherState.firstRow * width + GridCipherState.secondCol;
                            int secondCell = GridCipherState.secondRow * width + GridCipherState.firstCol;
                            int current = GridCipherState.index;
                            decoded[current] = table[firstCell];
                            decoded[current + 1] = table[secondCell];
                        }
                    }
                    GridCipherState.index += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }

    // Decodes an obfuscated string with a 16-round block cipher over character pairs.
    private static String decodeBlock(String encoded, int length) {
        char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (BlockCipherState.lock) {
            char[] decoded = new char[source.length];
            BlockCipherState.index = 0;
            char[] pair = new char[2];
            while (true) {
                int position = BlockCipherState.index;
                if (position >= source.length) {
                    return new String(decoded, 0, length);
                }
                pair[0] = source[position];
                position++;
                pair[1] = source[position];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = pair[1];
                    char low = pair[0];
                    char updated = (char) (high - (low + sum ^ (low << 4) + cipherKeyB ^ (low >>> 5) + cipherKeyA));
                    pair[1] = updated;
                    int mixed = updated + sum ^ (updated << 4) + cipherKeyD;
                    pair[0] = (char) (low - ((updated >>> 5) + cipherKeyC ^ mixed));
                    sum -= 40503;
                }
                int current = BlockCipherState.index;
                decoded[current] = pair[0];
                decoded[current + 1] = pair[1];
                BlockCipherState.index = current + 2;
            }
        }
    }

    @Override
    public final Class resolveClass(String str) {
        int step = flowCounter + 31;
        flowCounterAlt = step % 128;
        int index = 2;
        if (step % 2 != 0) {
            str.hashCode();
            throw null;
        }
        switch (str.hashCode()) {
            case -2041833493: {
                float length = PointF.length(0.0F, 0.0F);
                if (str.equals(decodeGrid((byte) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 73),
                        "", 11 - Color.blue(0)).intern())) {
                    int next = flowCounterAlt + 49;
                    flowCounter = next % 128;
                    index = next % 2 == 0 ? 67 : 16;
                    break;
                }
                index = -1;
                break;
            }
            case -1598046662:
                if (str.equals(decodeGrid((byte) (83 - TextUtils.lastIndexOf("", '0', 0)),
                        "", 15 - View.MeasureSpec.getSize(0)).intern())) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case -1115843213:
                if (str.equals(decodeBlock("", 14 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case -847426041: {
                if (!str.equals(decodeBlock("", Color.blue(0) + 20).intern())) {
                    index = -1;
                    break;
                }
                int next = flowCounterAlt + 117;
                flowCounter = next % 128;
                index = next % 2 == 0 ? 41 : 17;
                break;
            }
            case -498060603: {
                if (!str.equals(decodeGrid((byte) (59 - View.getDefaultSize(0, 0)),
                        "", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 9).intern())) {
                    index = -1;
                    break;
                }
                int next = flowCounter + 7;
                flowCounterAlt = next % 128;
                index = next % 2 != 0 ? 111 : 6;
                break;
            }
            case -368841467:
                if (str.equals(decodeGrid((byte) (ExpandableListView.getPackedPositionGroup(0L) + 46),
                        "", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8).intern())) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case -174936018:
                if (str.equals(decodeBlock("", 8 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                    flowCounter = (flowCounterAlt + 119) % 128;
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case 99044255:
                if (str.equals(decodeGrid((byte) TextUtils.indexOf("", "", 0),
                        "", 13 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    int next = flowCounter + 117;
                    flowCounterAlt = next % 128;
                    index = next % 2 != 0 ? 58 : 11;
                    break;
                }
                index = -1;
                break;
            case 438795617:
                if (str.equals(decodeBlock("", 14 - (android.os.Process.myPid() >> 22)).intern())) {
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case 578208537:
                if (str.equals(decodeBlock("", 7 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 769047372:
                if (str.equals(decodeBlock("", (ViewConfiguration.getScrollBarSize() >> 8) + 12).intern())) {
                    flowCounterAlt = (flowCounter + 11) % 128;
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case 806552769:
                if (!str.equals(decodeGrid((byte) (53 - (ViewConfiguration.getEdgeSlop() >> 16)),
                        "", 10 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    index = -1;
                    break;
                }
                index = 13;
                break;
            case 1062384924: {
                byte shift = (byte) (Color.red(0) + 107);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (str.equals(decodeGrid(shift,
                        "", 18 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            }
            case 1212533506:
                if (str.equals(decodeBlock("", MotionEvent.axisFromString("") + 17).intern())) {
                    flowCounter = (flowCounterAlt + 41) % 128;
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 1297340448:
                if (str.equals(decodeBlock("", 20 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                    int next = flowCounterAlt + 51;
                    flowCounter = next % 128;
                    index = next % 2 == 0 ? 63 : 7;
                    break;
                }
                index = -1;
                break;
            case 1775008410:
                if (str.equals(decodeBlock("", 10 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case 1884304309: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (str.equals(decodeGrid((byte) (7 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                        "", 15 - TextUtils.indexOf("", '0', 0)).intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            }
            case 1955869213: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (str.equals(decodeBlock("",
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 5).intern())) {
                    break;
                }
                index = -1;
                break;
            }
            case 1969669106: {
                float complexToFloat = TypedValue.complexToFloat(0);
                index = 3;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (str.equals(decodeGrid((byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 3),
                        "", (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 8).intern())) {
                    flowCounterAlt = (flowCounter + 119) % 128;
                    break;
                }
                index = -1;
                break;
            }
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                return FairBid.class;
            case 1:
                return MediationManager.class;
            case 2:
                return Constants.AdType.class;
            case 3:
                return FairBid.AdsConfig.class;
            case 4:
                return MediationConfig.class;
            case 5:
                return PlacementsHandler.class;
            case 6:
                return Placement.class;
            case 7:
                return InterstitialListener.class;
            case 8:
                return RewardedListener.class;
            case 9:
                return ImpressionData.class;
            case 10:
                return Interstitial.class;
            case 11:
                return PlacementType.class;
            case 12:
                return Rewarded.class;
            case 13:
                return ShowOptions.class;
            case 14:
                return CachedAd.class;
            case 15:
                return NetworkAdapter.class;
            case 16:
                return AdapterPool.class;
            case 17:
                return AdapterConfiguration.class;
            case 18:
                return EventStream.class;
            default:
                return null;
        }
    }

    @Override
    public final String getSdkVersion() {
        int step = flowCounterAlt + 93;
        flowCounter = step % 128;
        int parity = step % 2;
        try {
            return (String) (parity == 0
                    ? FairBid.class.getDeclaredField(decodeBlock("", -16777205 >> Color.rgb(0, 1, 1)).intern())
                    : FairBid.class.getDeclaredField(decodeBlock("", -16777205 - Color.rgb(0, 0, 0)).intern())).get(null);
        } catch (Exception e) {
            try {
                return SdkRegistry.getInstance().getLoader().readField(FairBid.class,
                        decodeGrid((byte) (KeyEvent.keyCodeFromString("") + 116),
                                "", 23 - View.MeasureSpec.getSize(0)).intern());
            } catch (Exception ignored) {
                return null;
            }
        }
    }

    @Override
    public final Map<String, BridgeBase.Callback2> getCallbackMap() {
        HashMap<String, BridgeBase.Callback2> hashMap = new HashMap<>();
        hashMap.put(decodeBlock("", 27 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getMediationManager();
            }
        });
        hashMap.put(decodeBlock("", Color.alpha(0) + 22).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getPlacementTypeOf((Constants.AdType) list.get(0));
            }
        });
        float complexToFloat = TypedValue.complexToFloat(0);
        hashMap.put(decodeGrid((byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 27),
                "", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 30).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getPlacementType((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decodeBlock("", (ViewConfiguration.getEdgeSlop() >> 16) + 29).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getRenderingSdk((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decodeGrid((byte) (9 - Color.alpha(0)), "", 36 - Color.alpha(0)).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getRenderingSdkVersion((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decodeGrid((byte) (View.resolveSize(0, 0) + 62),
                "", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 29).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getDemandSource((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decodeGrid((byte) (ExpandableListView.getPackedPositionChild(0L) + 36),
                "", 26 - KeyEvent.getDeadChar(0, 0)).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getVariantId((ImpressionData) list.get(0));
            }
        });
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        hashMap.put(decodeBlock("",
                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 27).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getNetPayout((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decodeGrid((byte) (6 - (ViewConfiguration.getTapTimeout() >> 16)),
                "", 27 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getCreativeId((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decodeBlock("", Drawable.resolveOpacity(0, 0) + 33).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getAdvertiserDomain((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decodeGrid((byte) (5 - View.resolveSize(0, 0)),
                "", (byte) KeyEvent.getModifierMetaStateMask() + 28).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getCampaignId((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decodeBlock("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 8).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getAppId((FairBid.AdsConfig) list.get(0));
            }
        });
        hashMap.put(decodeBlock("", TextUtils.indexOf("", "", 0, 0) + 8).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getStore((FairBid.AdsConfig) list.get(0));
            }
        });
        hashMap.put(decodeGrid((byte) ((android.os.Process.myPid() >> 22) + 25),
                "", (ViewConfiguration.getPressedStateDuration() >> 16) + 24).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getAdapterConfigs((MediationConfig) list.get(0));
            }
        });
        hashMap.put(decodeBlock("", (byte) KeyEvent.getModifierMetaStateMask() + 19).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getAdType((Placement) list.get(0));
            }
        });
        hashMap.put(decodeBlock("", 15 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getPlacementName((Placement) list.get(0));
            }
        });
        hashMap.put(decodeBlock("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.getPlacementsHandler((MediationManager) list.get(0));
            }
        });
        hashMap.put(decodeGrid((byte) (Color.red(0) + 124), "",
                12 - TextUtils.lastIndexOf("", '0', 0)).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.adTypeOf((String) list.get(0));
            }
        });
        hashMap.put(decodeBlock("", Gravity.getAbsoluteGravity(0, 0) + 23).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                MediationBridge.registerInterstitialListener((InterstitialListener) list.get(0));
                return null;
            }
        });
        hashMap.put(decodeGrid((byte) (64 - (ViewConfiguration.getTapTimeout() >> 16)),
                "", (ViewConfiguration.getTouchSlop() >> 8) + 19).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                MediationBridge.registerRewardedListener((RewardedListener) list.get(0));
                return null;
            }
        });
        hashMap.put(decodeGrid((byte) (TextUtils.indexOf("", '0', 0, 0) + 119),
                "", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 13).intern(), new BridgeBase.Callback2() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MediationBridge.checkSdkStarted();
            }
        });
        int step = flowCounter + 79;
        flowCounterAlt = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return hashMap;
    }
}
