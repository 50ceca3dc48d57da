/*
 * Builds the app's ad objects from a cached JSON configuration and hands out ready ones when a
 * screen asks to show an ad. getInstance returns an AdProviderStub until managerReady is set, and
 * the constructor sets it at its end after refreshing the config, loading the ad lists, rolling
 * the daily counters kept in "damixgg_pref" and reading the request, show and click caps.
 * loadAdConfig fills the shared ads, adsByPid and adsByPlace collections and reorders ads by
 * prioritySource. The pick and get methods scan ads in that order, return the first ready match
 * and queue staggered loads on mainHandler for the ones that are not ready.
 */
package app.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.da.config.AdMobBean;
import com.da.config.activity.AppRecommendActivity;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.model.creative.draggablegridviewpager.AppOrderComparator;

import ads.config.AdConfig;
import ads.config.AppRecommendItem;
import app.core.AdManagerListener;
import app.core.ConnectivityReceiverMonitor;
import app.core.FeatureFlags;
import app.core.TaskExecutor;
import app.listeners.DelayedTask;
import app.core.NetworkMonitor;
import app.event.AbstractPlayer;
import app.prefs.PrefsManager;
import app.util3.CommonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager implements AdManagerListener {
    /**
     * Captured once, from the first context whose application context is an Application; later
     * constructor runs leave it unchanged.
     */
    public static Application application;
    public static Handler mainHandler;

    /**
     * Daily caps read from "damixgg_pref" in the constructor, falling back to 80 shows and 20
     * clicks when no value is stored.
     */
    public static int adShowMax;
    public static int adClickMax;

    public static boolean ready;
    public static boolean configChecked;
    public static boolean managerReady; //manager init succ.
    /**
     * Defaults to true and is changed only by checkAssetPackage, so a missing or unreadable asset
     * leaves it true.
     */
    public static boolean packageMatched = true;
    public static boolean startupDone;
    public static boolean initCalled;
    /**
     * Daily request cap read in the constructor, falling back to 200 when "ad_req_max" is not
     * stored.
     */
    public static int adRequestMax;
    public static AdManager instance;
    public static boolean adsEnabled = true;
    /**
     * Maps each ad_place string to an ArrayList of its ads in config order; an empty map is
     * treated as "config not loaded yet" by the constructor, preloadAds and startupLoad.
     */
    public final HashMap adsByPlace = new HashMap();
    /**
     * Holds the first ad seen for each placement id; later ads with the same id point their
     * fallback at that first ad instead of replacing it.
     */
    public final HashMap adsByPid = new HashMap();
    /**
     * Flat list of every accepted ad, reordered by prioritySource; its order decides which ready
     * ad the pick and get methods return first.
     */
    public final ArrayList<BaseAd> ads = new ArrayList<>();
    /**
     * "0" keeps config order; loadAdConfig overwrites it with the config value, which is an empty
     * string when the key is absent.
     */
    public String prioritySource = "0";
    public final LinkedList pendingQueue = new LinkedList();
    /**
     * Ensures MobileAds.initialize runs at most once per AdManager instance.
     */
    public boolean adMobInitialized;

    public AdManager() {
    }

    public static AdManager getInstance(Context context) {
        // Only logs when initCalled is false; execution continues either way.
        if (!initCalled) {
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
        }
        // Until managerReady is set, each call returns a new, uncached stub.
        if (!managerReady) {
            return new AdProviderStub();
        } else {
            if (AdManager.instance == null) {
                // If construction throws, a stub is returned and instance stays null, so the next
                // call tries again.
                try {
                    AdManager.instance = new AdManager(context);
                } catch (Exception unused) {
                    return new AdProviderStub();
                }
                return AdManager.instance;
            } else {
                return AdManager.instance;
            }
        }
    }

    public AdManager(Context context) {
        if (AdManager.application == null) {
            Context instance = context.getApplicationContext();
            if (instance instanceof Application) {
                AdManager.application = (Application) instance;
            }
        }

        Context appContext = context.getApplicationContext();
        final String eventType = "last_req_times";
        // The default of -1 means "never synced", which makes the age check below always pass.
        long prevSyncTime = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).getLong(eventType, -1L);
        File extCache = context.getExternalCacheDir();
        if (extCache != null) {
            File daCacheDir = new File(extCache, "da_cache");
            File cacheFile = new File(daCacheDir, "da_mix.json");
            // Refreshes when the cache file is missing or the last sync is older than 12 hours
            // (43,200,000 ms); for example a sync 13 hours ago gives 46,800,000 ms and triggers
            // it. With no external cache dir, no refresh is scheduled.
            if ((!cacheFile.exists()) || (System.currentTimeMillis() - prevSyncTime > 12 * 3600 * 1000L)) {
                app.util.AppUtils.runAsync(new androidx.appcompat.app.a_2(appContext, 3), null);
            }
        }
        // Replaced on every constructor run; the pick, get and preload methods post their delayed
        // load tasks to this main-thread handler.
        mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new MusicKeyTask(0), 5 * 1000L);

        // A JSONException is only printed; ads added before the bad entry stay in the lists.
        if (adsByPlace.size() == 0) {
            try {
                loadAdConfig(context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Registers a single process-wide network monitor, NetworkMonitor on API 21 and up and
        // ConnectivityReceiverMonitor below, only when none is registered yet.
        if (CommonUtils.listenerRegistry == null) {
            AbstractPlayer monitor;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                monitor = new NetworkMonitor();
            } else {
                monitor = new ConnectivityReceiverMonitor();
            }
            CommonUtils.listenerRegistry = monitor;
            monitor.bind(context);
        }

        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        // DAY_OF_YEAR runs 1 to 366, so a stored 0 means the first run: today is saved and nothing
        // is reported.
        int cachedDay = prefs.getInt("upload_current_day", 0);
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (cachedDay == 0) {

            // First run: only records the day, so the counters start counting from today.
            PrefsManager.getInstance(context).setIntTracked(
                    currentDay, "damixgg_pref", "upload_current_day");
        } else if (currentDay != cachedDay) {
            // report yesterday's counters, then reset them
            app.util6.AppUtils.logEventWithType(context,
                    "ad_req_filled_para",
                    "" + prefs.getInt("daily_req_ad_filled", 0));
            // Any change of day triggers this branch, including the year wrap from 365 to 1; the
            // four counters are reported before being removed.
            app.util6.AppUtils.logEventWithType(context,
                    "ad_req_no_filled_para",
                    "" + prefs.getInt("daily_req_ad_no_filled", 0));
            app.util6.AppUtils.logEventWithType(context,
                    "ad_show_para",
                    "" + prefs.getInt("daily_show_ad", 0));

            app.util6.AppUtils.logEventWithType(context,
                    "ad_click_para",
                    "" + prefs.getInt("daily_click_ad", 0));
            PrefsManager pm = PrefsManager.getInstance(context);
            // The new day is stored before the counters are cleared, so a repeat run on the same
            // day finds the days equal and reports nothing twice.
            pm.setInt(currentDay, "damixgg_pref", "upload_current_day");

            pm.removeAsync("damixgg_pref", "daily_click_ad");
            pm.removeAsync("damixgg_pref", "daily_show_ad");
            pm.removeAsync("damixgg_pref", "daily_req_ad_no_filled");
            pm.removeAsync("damixgg_pref", "daily_req_ad_filled");
            pm.commit("damixgg_pref");
        }

        // Each cap uses the stored value when the key exists and the built-in default otherwise.
        SharedPreferences mixPrefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        if (mixPrefs.contains("ad_req_max")) {
            adRequestMax = mixPrefs.getInt("ad_req_max", 200);
        } else {
            adRequestMax = 200;
        }
        mixPrefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        if (mixPrefs.contains("ad_show_max")) {
            adShowMax = mixPrefs.getInt("ad_show_max", 80);
        } else {
            adShowMax = 80;
        }
        mixPrefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        if (mixPrefs.contains("ad_click_max")) {
            adClickMax = mixPrefs.getInt("ad_click_max", 20);
        } else {
            adClickMax = 20;
        }

        // Runs before managerReady is set, so the config check is started on the first successful
        // construction.
        ensureInit(context);
        managerReady = true;
    }

    /**
     * Reads the current value (0 when missing) and writes value + 1 through setIntTracked; for
     * example the first call for "daily_show_ad" stores 1. A null context does nothing.
     */
    public static void incrementCounter(Context ctx, String key) {
        if (ctx == null) {
            return;
        }

        SharedPreferences prefs = ctx.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        int value = prefs.getInt(key, 0);
        value++;

        PrefsManager.getInstance(ctx).setIntTracked(
                value, "damixgg_pref", key);
    }

    /**
     * Returns 0 for a null context or a key that has never been written.
     */
    public static int getCounter(Context ctx, String key) {
        if (ctx == null) {
            return 0;
        }

        SharedPreferences prefs = ctx.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    /**
     * Runs the job only while configChecked is false. On the main thread the job goes to
     * TaskExecutor and this returns before it finishes, so the returned ready flag may not reflect
     * it yet; off the main thread the job runs inline first.
     */
    public static boolean ensureInit(Context ctx) {
        if (!configChecked) {
            androidx.appcompat.app.a_2 job = new androidx.appcompat.app.a_2(ctx, 2);
            boolean enabled = FeatureFlags.enabled;
            final boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
            if (isMainThread) {
                TaskExecutor.execute(job);
            } else {
                job.run();
            }
        }
        return ready;
    }

    /*
     * Checks whether the bundled asset "z" lists this app's package name (without dots).
     */
    public static void checkAssetPackage(Context ctx) {
        InputStream stream = null;
        InputStreamReader reader = null;
        BufferedReader buffReader = null;
        try {
            stream = ctx.getAssets().open("z");
            reader = new InputStreamReader(stream, "UTF-8");
            buffReader = new BufferedReader(reader);
            StringBuffer contents = new StringBuffer();
            String line;
            // Lines are joined with no separator, so the match below works on the text as one run
            // of characters.
            while ((line = buffReader.readLine()) != null) {
                contents.append(line);
            }
            String value = new String(contents);
            // Dots are removed from the package name before matching; for example "a.b.c" is
            // searched for as "abc". Any exception leaves packageMatched unchanged.
            packageMatched = value.contains(ctx.getPackageName().replace(".", ""));
        } catch (Exception ignored) {
        } finally {
            // Each stream is closed in its own try so a failure closing one does not skip the
            // others.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (buffReader != null) {
                    buffReader.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public final void loadAdConfig(Context ctx) throws JSONException {
        // Below API 19 nothing is loaded, so the ad lists stay empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        // 文件的原文
        String adConfigText = null;

        // The submitted task is not awaited; the text read next is whatever AdConfig has cached at
        // that moment.
        TaskExecutor.execute(new androidx.activity.h(ctx, 28));

        synchronized (AdConfig.lock) {
            adConfigText = AdConfig.cachedText;
        }

        // Initialises the AdMob SDK once per instance, and only when AdMobBean.sdkEnabled is set.
        if (!adMobInitialized && AdMobBean.sdkEnabled) {
            MobileAds.initialize(ctx.getApplicationContext(), new AdMobInitListener());
            adMobInitialized = true;
        }

        if (!TextUtils.isEmpty(adConfigText)) {
            JSONObject adConfigs = new JSONObject(adConfigText);
            // optString returns "" for a missing key, which matches none of the ordering branches,
            // so config order is kept.
            prioritySource = adConfigs.optString("ad_priority_source");
            // The ad list key is tried in the order vo, ads_v3, ads_v2, ads, and the first
            // non-empty value wins; if all are empty the method returns before any ordering.
            String adsStr = adConfigs.optString("vo");
            if (TextUtils.isEmpty(adsStr)) {
                adsStr = adConfigs.optString("ads_v3");
            }
            if (TextUtils.isEmpty(adsStr)) {
                adsStr = adConfigs.optString("ads_v2");
            }
            if (TextUtils.isEmpty(adsStr)) {
                adsStr = adConfigs.optString("ads");
            }
            if (TextUtils.isEmpty(adsStr)) {
                return;
            }
            JSONArray arr = new JSONArray(adsStr);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject adIndex = arr.optJSONObject(i);
                // Array entries that are not JSON objects are skipped.
                if (adIndex == null) {
                    continue;
                }

                String adPlace = adIndex.optString("ad_place");
                String adSource = adIndex.optString("ad_source");
                String adType = adIndex.optString("ad_type");

                String adPid = adIndex.optString("ad_pid");
                int reqTongYi = adIndex.optInt("ad_req_tongyi", 1);

                String adPidBackup = adIndex.optString("ad_pid_2");
                // For admob ids, underscores become slashes in both the main and the backup id;
                // for example "a_b" becomes "a/b".
                if (TextUtils.equals(adSource, "admob")) {
                    adPid = adPid.replace("_", "/");
                    adPidBackup = adPidBackup.replace("_", "/");
                }

                BaseAd adMob = null;
                // zmob entries bypass the non-empty checks below; their ad_pid must parse as an
                // integer, which becomes readyCount, otherwise the entry is dropped.
                if (TextUtils.equals(adSource, "zmob")) {
                    adMob = new CachedAdProvider();
                    adMob.placementId = adPid;
                    try {
                        ((CachedAdProvider) adMob).readyCount = Integer.parseInt(adPid);
                        adMob.source = adSource;
                        adMob.place = adPlace;
                        adMob.adType = adType;
                    } catch (Exception ignored) {
                        adMob = null;
                    }
                } else if (!TextUtils.isEmpty(adSource)
                        && !TextUtils.isEmpty(adPid)
                        && !TextUtils.isEmpty(adPlace)
                        && !TextUtils.isEmpty(adType)
                        && !TextUtils.equals(adPid, "0")) {
                    if (TextUtils.equals(adSource, "admob")) {
                        adMob = new AdMobBean();
                    } else if (TextUtils.equals(adSource, "fb")) {
                        adMob = new FbInterstitialAd();
                    }

                    if (adMob != null) {
                        adMob.placementId = adPid;
                        // The backup id is kept in label only when it is present and not "0".
                        if (!TextUtils.isEmpty(adPidBackup) && !TextUtils.equals(adPidBackup, "0")) {
                            adMob.label = adPidBackup;
                        }
                        adMob.source = adSource;
                        adMob.place = adPlace;
                        adMob.setAdType(adType);
                    }
                }
                if (adMob != null) {
                    // Banner and native_banner ads are never added, whatever their source.
                    if (TextUtils.equals("banner", adMob.adType) || TextUtils.equals("native_banner", adMob.adType)) {
                        //do not make banner ad for the app
                        continue;
                    } else {
                        String pkg = ctx.getPackageName();
                        // For these six package names, fb ads are dropped and only other sources
                        // are kept.
                        if (TextUtils.equals(pkg, "launcher.super.p.launcher")
                                || TextUtils.equals(pkg, "com.s9launcher.galaxy.launcher")
                                || TextUtils.equals(pkg, "com.s10launcher.galaxy.launcher")
                                || TextUtils.equals(pkg, "com.model.x.launcher")
                                || TextUtils.equals(pkg, "com.model.s10.launcher")
                                || TextUtils.equals(pkg, "com.model.creative.launcher")
                        ) {
                            if (TextUtils.equals("fb", adMob.source)) {
                                continue;
                            }
                        }
                    }
                    // app_open ads are kept only in the process whose name equals the package
                    // name. A null ActivityManager compares the package name with itself and so
                    // keeps the ad, while a pid missing from the process list leaves mainProcess
                    // false and drops it.
                    if (TextUtils.equals("app_open", adMob.adType)) {
                        boolean mainProcess = false;
                        try {
                            int mypid = android.os.Process.myPid();
                            ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
                            if (activityManager == null) {
                                mainProcess = TextUtils.equals(ctx.getPackageName(), ctx.getPackageName());
                            } else {
                                List<ActivityManager.RunningAppProcessInfo> activityList0 = activityManager.getRunningAppProcesses();
                                if (activityList0 != null) {
                                    for (Iterator iterator = activityList0.iterator(); iterator.hasNext(); ) {
                                        Object processInfo = iterator.next();
                                        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) processInfo;
                                        if (runningAppProcessInfo.pid == mypid) {
                                            mainProcess = TextUtils.equals(runningAppProcessInfo.processName, ctx.getPackageName());
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                            // keep the ad when the process cannot be determined
                            mainProcess = true;
                        }
                        if (!mainProcess) {
                            continue;
                        }
                    }
                    ads.add(adMob);
                    // With three ads sharing one id, the second and third both fall back to the
                    // first, not to each other.
                    BaseAd firstAd = (BaseAd) adsByPid.get(adMob.placementId);
                    if (firstAd != null) {
                        adMob.fallback = firstAd;
                    } else {
                        adsByPid.put(adMob.placementId, adMob);
                    }

                    // Ads are also grouped by their place so showRewardAd can look up "reward_1"
                    // and "reward_2".
                    ArrayList placeAds = (ArrayList) adsByPlace.get(adPlace);
                    if (placeAds == null) {
                        placeAds = new ArrayList();
                        adsByPlace.put(adPlace, placeAds);
                    }
                    placeAds.add(adMob);
                }
            }
        }

        /*
        ad load priority control, give different source an order
         */
        if (this.ads.size() > 1) {
            // A single ad needs no ordering; "0" keeps config order.
            if (TextUtils.equals(prioritySource, "0")) {
                return;
            }
            if (TextUtils.equals(prioritySource, "admob") || TextUtils.equals(prioritySource, "fb")) {
                // Both "admob" and "fb" use AppOrderComparator in mode 1.
                Collections.sort(this.ads, new AppOrderComparator(this, 1));
            } else if (TextUtils.equals(prioritySource, "admob_fb") ||
                    TextUtils.equals(prioritySource, "fb_admob")) {
                // Interleaves the two sources, putting the named one first at each index and
                // appending the other sources at the end; for example admob [A1, A2], fb [F1],
                // other [Z] with "admob_fb" gives A1, F1, A2, Z.
                boolean admobFirst = TextUtils.equals(prioritySource, "admob_fb");
                ArrayList tempAdmob = new ArrayList();
                ArrayList tempFb = new ArrayList();
                ArrayList other = new ArrayList();
                for (int j = 0; j < this.ads.size(); ++j) {
                    BaseAd ad = this.ads.get(j);
                    if (TextUtils.equals("fb", ad.source)) {
                        tempFb.add(ad);
                    } else if (TextUtils.equals("admob", ad.source)) {
                        tempAdmob.add(ad);
                    } else {
                        other.add(ad);
                    }
                }
                this.ads.clear();
                int count = Math.max(tempAdmob.size(), tempFb.size());
                for (int q = 0; q < count; ++q) {
                    Object nextAd;
                    if (admobFirst) {
                        if (q < tempAdmob.size()) {
                            this.ads.add((BaseAd) tempAdmob.get(q));
                        }
                        if (q >= tempFb.size()) {
                            continue;
                        }
                        nextAd = tempFb.get(q);
                    } else {
                        if (q < tempFb.size()) {
                            this.ads.add((BaseAd) tempFb.get(q));
                        }
                        if (q >= tempAdmob.size()) {
                            continue;
                        }
                        nextAd = tempAdmob.get(q);
                    }
                    this.ads.add((BaseAd) nextAd);
                }
                this.ads.addAll(other);
            }
        }
    }

    /**
     * Pick the ad to show.
     */
    public BaseAd pickAd(Context ctx) {
        ArrayList<BaseAd> adList = ads;
        BaseAd adMob = null;
        // Returns null when there are no ads or when AdConfig does not allow a popup now.
        if (adList.size() <= 0) {
            return null;
        }
        if (!AdConfig.shouldShowPopup(ctx)) {
            return null;
        }

        // Each ad that gets a load task pushes the next one 2 seconds later, so the delays are 2
        // s, 4 s, 6 s and so on.
        int delayStep = 1;
        BaseAd fallback = null;
        for (int i = 0; i < adList.size(); ++i) {
            BaseAd candidate = adList.get(i);
            // Ready zmob ads are only remembered as the fallback, with the last ready one winning;
            // zmob ads that are not ready get an AdInitTask instead of an AdLoadTask.
            if (TextUtils.equals(candidate.source, "zmob")) {
                if (candidate.isReady()) {
                    fallback = candidate;
                    continue;
                }
                if ((mainHandler != null)) {
                    mainHandler.postDelayed(new AdInitTask(candidate, ctx, 0), 2000 * delayStep);
                }
                delayStep++;
                continue;
            }
            // The first ready admob or fb interstitial is returned at once, so ads after it get no
            // load task in this call.
            if ((TextUtils.equals(candidate.source, "admob") || TextUtils.equals(candidate.source, "fb")) && TextUtils.equals(candidate.adType, "interstitial") && candidate.isReady()) {
                return candidate;
            }
            if ((mainHandler != null)) {
                mainHandler.postDelayed(new AdLoadTask(candidate, ctx, 0), 2000L * delayStep);
            }
            delayStep++;
        }
        // The fallback is used with probability 1/factor; the default factor 20 gives a 5% chance,
        // and a factor of 0 or less never uses it. Otherwise null is returned.
        if (fallback != null) {
            int factor = ctx.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE)
                    .getInt("ad_ourapp_showout_ramdon_factor", 20);
            if (factor > 0 && new Random().nextInt(factor) == 0) {
                adMob = fallback;
            }
        }
        return adMob;
    }

    /**
     * Try to show the pre-checked ad first
     */
    public void showAd(BaseAd ad, Activity act, ViewGroup admobContainer) {
        // With no ad given, pickAd chooses one and may return null, in which case nothing is
        // shown.
        if (ad == null) {
            ad = pickAd(act);
        }

        if (ad != null) {
            ad.toString();
        }

        if (ad == null) {
            //do nothing
        } else {
            switch (ad.source) {
                case "fb": {
                    // Shows only when the loaded object is an fb InterstitialAd; any other case
                    // returns without recording a show time.
                    if (TextUtils.equals("interstitial", ad.adType)) {
                        Object loaded = ad.getLoadedAd();
                        if (loaded instanceof InterstitialAd) {
                            ((InterstitialAd) loaded).show();
                            break;
                        }
                    }
                    return;
                }
                case "zmob": {
                    CachedAdProvider zmob = (CachedAdProvider) ad;
                    // The container is only checked for null here; it must be non-null for a zmob
                    // ad to be shown.
                    if (admobContainer == null) {
                        return;
                    }
                    ArrayList dataList = zmob.pendingAds;
                    // Needs both pending items and a positive readyCount.
                    if (dataList.size() <= 0 || zmob.readyCount <= 0) {
                        return;
                    }
                    // The index is drawn from the first min(readyCount, size) items; for example
                    // readyCount 3 with 5 items picks among the first 3.
                    int index = new Random().nextInt(Math.min(zmob.readyCount, dataList.size()));
                    AppRecommendItem data;
                    if (index >= dataList.size()) {
                        data = (AppRecommendItem) dataList.get(0);
                    } else {
                        data = (AppRecommendItem) dataList.get(index);
                    }
                    // Items without a package name are not shown.
                    if (TextUtils.isEmpty(data.packageName)) {
                        return;
                    }
                    Intent intent = new Intent(act, AppRecommendActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK starts the recommend screen in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("extra_data", data);
                    act.startActivity(intent);
                    AdConfig.recordPopupShowTime(act);
                    break;
                }
                case "admob": {
                    // Only interstitials are shown here; a null loaded ad returns without
                    // recording a show time.
                    if ("interstitial".equals(ad.adType)) {
                        com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd =
                                (com.google.android.gms.ads.interstitial.InterstitialAd) ad.getLoadedAd();
                        if (interstitialAd != null) {
                            interstitialAd.show(act);
                            break;
                        }
                    }
                    return;
                }
                default:
                    return;
            }
            // Reached only through a break taken after an ad was shown.
            AdConfig.recordPopupShowTime(act);
        }
    }

    public boolean showRewardAd(Activity act, AdListener2 listener) {
        // Only the first ad in the "reward_1" list, then the first in "reward_2", is tried; false
        // is returned when neither is ready.
        if (app.util5.AppUtils.isEmptyCollection(ads)) {
            return false;
        }
        List reward1List = (List) adsByPlace.get("reward_1");
        if (app.util5.AppUtils.isNotEmptyCollection(reward1List)) {
            BaseAd reward1 = (BaseAd) reward1List.get(0);
            if (reward1.isReady()) {
                return reward1.showAd(act, listener);
            }
        }

        List reward2List = (List) adsByPlace.get("reward_2");
        if (app.util5.AppUtils.isNotEmptyCollection(reward2List)) {
            BaseAd reward2 = (BaseAd) reward2List.get(0);
            if (reward2.isReady()) {
                return reward2.showAd(act, listener);
            }
        }
        return false;
    }

    public BaseAd getInterstitial(Context mContext) {
        // Considers only interstitials whose place is "setting"; the first ready one is returned.
        if (ads.size() == 0) {
            return null;
        }
        if (!AdConfig.shouldShowPopup(mContext)) {
            return null;
        }
        int delayStep = 1;
        for (BaseAd ad : ads) {
            if (TextUtils.equals(
                    ad.adType, "interstitial")
                    && TextUtils.equals(
                    ad.place, "setting")) {
                if (ad.isReady()) {
                    return ad;
                } else {
                    if ((mainHandler != null)) {
                        // Ads that are not ready are queued 2 s apart; the value 3 and the false
                        // flag are passed through to DelayedTask unchanged.
                        mainHandler.postDelayed(new DelayedTask(ad, 3, mContext, false), delayStep * 2000);
                    }
                    delayStep++;
                }
            }
        }
        return null;
    }

    public BaseAd getRewardInterstitial(Context mContext, boolean checkPopupLimit) {
        if (ads.size() <= 0) {
            return null;
        }
        // The popup limit is enforced only when checkPopupLimit is true.
        if (checkPopupLimit && !AdConfig.shouldShowPopup(mContext)) {
            return null;
        }
        int delayStep = 1;
        BaseAd sub = null;
        for (int j = 0; j < ads.size(); j++) {
            sub = ads.get(j);
            // Scans reward_interstitial ads in list order; the first ready one is returned and
            // earlier unready ones are queued with AdLoadTask mode 1, 2 s apart.
            if (TextUtils.equals(sub.adType, "reward_interstitial")) {
                if (sub.isReady()) {
                    return sub;
                } else {
                    if ((mainHandler != null)) {
                        mainHandler.postDelayed(new AdLoadTask(sub, mContext, 1),
                                2000 * delayStep);
                    }
                    delayStep++;
                }
            }
        }
        return null;
    }

    public BaseAd showRewardInterstitial(final BaseAd ad, final Activity activity, final RewardAdListener listener) {
        // Any AdMobBean is returned even when nothing is shown because the SDK is disabled or no
        // ad is loaded; other types return null.
        if (ad instanceof AdMobBean) {
            AdMobBean bean = (AdMobBean) ad;
            if (AdMobBean.sdkEnabled) {
                final RewardedInterstitialAd adr = bean.rewardedInterstitialAd;
                if (adr != null) {
                    // The listener is stored on the bean so AdMobFullScreenCallback can report
                    // show and dismiss events, and the load time is cleared before showing.
                    bean.adListener = listener;
                    bean.loadTime = -1L;
                    adr.show(activity, new RewardCallbackListener(bean, listener));
                }
            }
            return ad;
        }

        return null;
    }

    public void preloadAds(Context ctx) {
        // Loads the config first when it has not been loaded.
        if (adsByPlace.isEmpty()) {
            try {
                loadAdConfig(ctx);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (ads.isEmpty()) {
            return;
        }

        // Relies on mainHandler having been created by the constructor. Ads that are not ready are
        // queued at 0 s, 2 s, 4 s and so on, so the first one starts right away.
        int delay = 0;
        for (int i = 0; i < ads.size(); i++) {
            BaseAd b = ads.get(i);
            if (!b.isReady()) {
                mainHandler.postDelayed(new AdInitTask(b, ctx, 1), delay * 2000);
                delay++;
            }
        }
    }

    public void startupLoad(Context ctx) {
        if (adsByPlace.size() == 0) {
            try {
                loadAdConfig(ctx);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Preloading runs unless "request_ad_at_startup_f" is stored as false; a missing key
        // counts as enabled.
        boolean configEnabled = true ;
        SharedPreferences prefs = ctx.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        String nameKey = "request_ad_at_startup_f";
        SharedPreferences configPreferences = prefs;
        final String name = nameKey;
        if (configPreferences.contains(name)) {
            configEnabled = prefs.getBoolean(name, true);
        }

        if (configEnabled) {
            preloadAds(ctx);
        }
    }
}
