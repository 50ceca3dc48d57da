/*
 * Robolectric tests feed JSON strings to AdConfig.applyConfig and read the outcome back from the
 * "damixgg_pref" preferences, the external cache file da_cache/da_mix.json, and
 * AdConfig.shouldShowPopup. The popup tests control timing by writing the install time into
 * default preferences and the last popup time into "damixgg_pref".
 */
package ads.config;

import com.model.creative.launcher.TestHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.prefs.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The remote ad config: its limits and pacing reach the stored settings and the popup decision. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Resets shared settings before each test, so values stored by an earlier test cannot
        // satisfy these assertions.
        TestHome.freshSettings();
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("damixgg_pref", 0);
    }

    /** Installed long ago, so only the popup interval decides. */
    private void installedHoursAgo(int hours) {
        // Setting the version key together with the install time makes that time count as the
        // install. The multiplication is done in long arithmetic; for 2 hours the install time is
        // now minus 7,200,000 ms. commit writes synchronously, so the next shouldShowPopup call
        // sees the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("key_default_primary_version", 1)
                .putLong("key_current_version_install_time", System.currentTimeMillis() - hours * 3600_000L).commit();
    }

    @Test
    public void configSetsLimitsAndKeepsTheMixInAFile() throws Exception {
        // The flag 0 is expected back as boolean false, and da_mix is a JSON string nested inside
        // the config, escaped once for JSON and once for Java.
        AdConfig.applyConfig(context, "{\"ad_req_max\":7,\"ad_show_max\":3,\"ad_click_max\":2,"
                + "\"request_ad_at_startup_f\":0,\"each_ad_req_interval_d30s\":45,\"da_mix\":\"{\\\"ads\\\":[]}\"}");
        assertEquals(7, prefs.getInt("ad_req_max", 0));
        assertEquals(3, prefs.getInt("ad_show_max", 0));
        assertEquals(2, prefs.getInt("ad_click_max", 0));
        assertFalse(prefs.getBoolean("request_ad_at_startup_f", true));
        assertEquals(45, AdConfig.getRequestInterval(context));
        // The mix must not be stored as a preference; it is kept only in the cache file checked
        // next.
        assertFalse(prefs.contains("da_mix"));
        File mix = new File(new File(context.getExternalCacheDir(), "da_cache"), "da_mix.json");
        assertEquals("{\"ads\":[]}", new String(Files.readAllBytes(mix.toPath()), StandardCharsets.UTF_8));
    }

    /** Slashes, escaped as many JSON encoders write them, stay in links and do not break the config. */
    @Test
    public void escapedSlashesKeepTheConfigAndItsLinks() throws Exception {
        // In the Java source each \\/ becomes \/ in the JSON text, which the JSON parser reads as
        // a plain slash.
        AdConfig.applyConfig(context, "{\"ad_req_max\":7,\"trans_t_link\":\"https:\\/\\/example.com\\/app\"}");
        assertEquals(7, prefs.getInt("ad_req_max", 0));
        assertEquals("https://example.com/app", prefs.getString("trans_t_link", ""));
    }

    @Test
    public void popupWaitsForTheNewUserDelayThenForTheInterval() throws Exception {
        // Both popup intervals are 10 minutes, so the result does not depend on which one applies
        // at the time the test runs.
        AdConfig.applyConfig(context, "{\"da_show_for_new_user_min_d1\":30,\"ad_all_popup_interval_min\":10,"
                + "\"ad_all_popup_nigh_interval_min\":10}");
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("key_default_primary_version", 1)
                .putLong("key_current_version_install_time", System.currentTimeMillis() - 5 * 60_000L).commit();
        assertFalse("5 minutes after install, under the 30-minute new-user delay", AdConfig.shouldShowPopup(context));

        // Two hours is past the 30-minute new-user delay, and no popup has been recorded yet.
        installedHoursAgo(2);
        assertTrue(AdConfig.shouldShowPopup(context));
        AdConfig.recordPopupShowTime(context);
        // recordPopupShowTime writes through PrefsManager's handler, so its looper is idled to
        // flush the write before the next check.
        shadowOf(PrefsManager.getInstance(context).handler.getLooper()).idle();
        assertFalse("a popup was shown less than 10 minutes ago", AdConfig.shouldShowPopup(context));
        // Backdating the last popup to 11 minutes ago puts it past the 10-minute interval.
        prefs.edit().putLong("pref_ad_popup_show_time", System.currentTimeMillis() - 11 * 60_000L).commit();
        assertTrue(AdConfig.shouldShowPopup(context));
    }

    @Test
    public void emptyConfigChangesNothingAndBadJsonThrowsBeforeWriting() throws Exception {
        AdConfig.applyConfig(context, "{\"ad_req_max\":9}");
        // An empty config is ignored; the earlier value 9 must survive it.
        AdConfig.applyConfig(context, "");
        assertEquals(9, prefs.getInt("ad_req_max", 0));
        try {
            AdConfig.applyConfig(context, "{\"ad_req_max\":1");
            fail("malformed JSON must throw");
        } catch (org.json.JSONException expected) {
        }
        // The JSON that is cut short throws before anything is stored, so 9 is still there.
        assertEquals(9, prefs.getInt("ad_req_max", 0));
    }
}
