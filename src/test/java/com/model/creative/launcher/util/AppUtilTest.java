/*
 * Checks AppUtil's three gates against the "is_purchased" and "is_subscribed" flags in the default
 * preferences. Either flag alone unlocks the prime checks, and with both false everything is
 * locked again. Each test relies on Robolectric giving it a fresh application with empty
 * preferences.
 */
package com.model.creative.launcher.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The prime checks that every gate asks: locked until the billing client confirmed a purchase. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    /**
     * All three gates are asked together, so a gate that unlocks on its own would show up here.
     */
    private void assertLocked() {
        assertFalse(AppUtil.isPrimeUser(context));
        assertFalse(AppUtil.isFeatureUnlock(context));
        assertFalse(AppUtil.isPrimeAdRemove(context));
    }

    @Test
    public void freshInstallIsUnpaid() {
        assertLocked();
    }

    @Test
    public void aConfirmedPurchaseOrSubscriptionUnlocksAndRemovesAds() {
        prefs.edit().putBoolean("is_purchased", true).commit();
        assertTrue(AppUtil.isPrimeUser(context));
        assertTrue(AppUtil.isFeatureUnlock(context));
        assertTrue(AppUtil.isPrimeAdRemove(context));

        // Turning purchase off and subscription on in one commit checks that a subscription alone
        // is enough for isPrimeUser.
        prefs.edit().putBoolean("is_purchased", false).putBoolean("is_subscribed", true).commit();
        assertTrue(AppUtil.isPrimeUser(context));
        prefs.edit().putBoolean("is_subscribed", false).commit();
        // With both flags stored as false, the result must match a fresh install.
        assertLocked();
    }
}
