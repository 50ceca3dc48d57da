/*
 * Robolectric tests run PrimeHelper.openPrimeFeaturesIfLocked and PrimeActivityShow against the
 * billing client. They check that a purchase that never completes, or ownership of an unrelated
 * product, leaves the user unpaid. Only ownership of BillingHelper.PRIME_PRODUCT, followed by
 * queryPurchases, is expected to turn the AppUtil prime checks to true.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.a_2;
import com.model.creative.launcher.ABCPrimeFeaturesPrefActivity;
import com.model.creative.launcher.PrimeActivityShow;
import com.model.creative.launcher.R;
import com.model.creative.launcher.util.AppUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.icon.PrimeHelper;

/** Prime gates and purchases against the unpaid billing client. */
@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {
    @After
    public void tearDown() {
        // Runs after each test, so what ownForTest set up in one test is not in place for the
        // next.
        a_2.clearForTest();
    }

    @Test
    public void lockedFeatureOpensPrimeScreenAndItsPurchaseEndsCancelled() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        // With nothing owned the feature counts as locked: the call returns true and starts
        // ABCPrimeFeaturesPrefActivity, which the next lines check.
        assertTrue(PrimeHelper.openPrimeFeaturesIfLocked(settings));
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), opened.getComponent().getClassName());

        PrimeActivityShow offer = Robolectric.buildActivity(PrimeActivityShow.class).setup().get();
        // Idling the main looper lets the billing set-up callbacks posted during setup run before
        // the click.
        shadowOf(Looper.getMainLooper()).idle();
        offer.findViewById(R.id.prime_show_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The buy click does not complete a purchase, so the not-done toast is expected, and the
        // three prime checks below must all stay false.
        assertEquals(offer.getString(R.string.prime_purchase_not_done), ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtil.isPrimeUser(offer));
        assertFalse(AppUtil.isFeatureUnlock(offer));
        assertFalse(AppUtil.isPrimeAdRemove(offer));
    }

    @Test
    public void onlyAnOwnedPrimeProductUnlocks() {
        // A product other than PRIME_PRODUCT is owned, and it must not unlock anything.
        a_2.ownForTest("some_other_product");
        PrimeActivityShow offer = Robolectric.buildActivity(PrimeActivityShow.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppUtil.isPrimeUser(offer));

        a_2.ownForTest(BillingHelper.PRIME_PRODUCT);
        // queryPurchases re-reads ownership; idling delivers its callback, after which the user
        // counts as prime and openPrimeFeaturesIfLocked returns false.
        offer.mBillingManager.queryPurchases();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppUtil.isPrimeUser(offer));
        assertFalse(PrimeHelper.openPrimeFeaturesIfLocked(offer));
    }
}
