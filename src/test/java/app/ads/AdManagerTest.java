package app.ads;

import com.model.creative.launcher.TestHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.model.creative.launcher.DelayedLauncherTask;
import com.model.creative.launcher.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import ads.config.AdConfig;
import app.prefs.PrefsManager;
import app.util3.CommonUtils;

/** The launcher's deferred start with the ad stand-ins, and the prime offer when no rewarded ad is ready. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    @Before
    public void freshStatics() {
        TestHome.freshSettings();
        CommonUtils.listenerRegistry = null;
    }

    @Test
    public void deferredStartBuildsTheManagerAndNoAdShows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File mix = new File(new File(context.getExternalCacheDir(), "da_cache"), "da_mix.json");
        mix.getParentFile().mkdirs();
        Files.write(mix.toPath(), ("{\"ads\":[{\"ad_place\":\"Boost\",\"ad_source\":\"admob\",\"ad_type\":\"interstitial\","
                + "\"ad_pid\":\"ca-app-pub-1_2\"}]}").getBytes(StandardCharsets.UTF_8));
        AdConfig.applyConfig(context, "{\"request_ad_at_startup_f\":1,\"pkg_name\":\"" + context.getPackageName() + "\"}");

        Launcher launcher = Robolectric.buildActivity(Launcher.class).get();
        new DelayedLauncherTask(launcher, 0).run();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);

        assertNotNull(AdManager.instance);
        assertTrue(AdManager.initCalled);
        assertNull("no interstitial is ever ready", AdManager.getInstance(launcher).pickAd(launcher));
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // Once the SDK set-up job and the read of the cached config (both on the app's task pool) have run, a request
        // goes out and ends in "no fill", which is counted. (ready may be left true by an earlier test: wait for the pool.)
        java.util.concurrent.ThreadPoolExecutor tasks = app.core.TaskExecutor.executor;
        for (int i = 0; i < 1000 && (!AdManager.ready || tasks.getCompletedTaskCount() < tasks.getTaskCount()); i++) {
            Thread.sleep(20);
        }
        assertTrue(AdManager.ready);
        AdManager.getInstance(launcher).preloadAds(launcher);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        PrefsManager.getInstance(launcher).commit("damixgg_pref");
        shadowOf(PrefsManager.getInstance(launcher).handler.getLooper()).idle();
        assertEquals(1, AdManager.getCounter(launcher, "daily_req_ad_no_filled"));
        assertNull(AdManager.getInstance(launcher).pickAd(launcher));
    }

    @Test
    public void withoutARewardedAdThePrimeOfferIsTheOnlyWayIn() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(AdManager.getInstance(context).getRewardInterstitial(context, true));
        // The store starts the offer by action; if nothing answered it, the store would download the prime item.
        Intent offer = new Intent("com.welrovan.PrimeActivity").setPackage(context.getPackageName());
        ResolveInfo target = context.getPackageManager().resolveActivity(offer, 0);
        assertEquals("com.model.creative.launcher.PrimeActivityShow", target.activityInfo.name);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
