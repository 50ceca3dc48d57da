/*
 * Puts three apps in the drawer and switches its sort to custom twice, so that the sort screen
 * starts for a result. One app is moved on that screen, and the result is sent back to the
 * launcher. The drawer's item list is then filtered down to the three apps and compared in order.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;

import com.model.creative.draggablegridviewpager.DraggableGridViewPagerTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Drawer custom sort: the sort screen opens from the drawer's sort menu, an app moved there and "app order" reorder the drawer. */
@RunWith(RobolectricTestRunner.class)
public class DrawerCustomSortTest {
    @Test
    public void appMovedOnTheSortScreenMovesInTheDrawer() {
        ComponentName alpha = TestHome.installApp("com.example.sort.alpha", "Alpha");
        ComponentName bravo = TestHome.installApp("com.example.sort.bravo", "Bravo");
        ComponentName charlie = TestHome.installApp("com.example.sort.charlie", "Charlie");
        Launcher launcher = TestHome.startHome();
        launcher.showAllApps(false, true);
        // Settings are committed and the looper idled after each pick, so the second pick sees the
        // first one saved.
        for (int pick = 0; pick < 2; pick++) { // Custom order, then Custom order again: the sort screen
            launcher.findViewById(R.id.apps_customize_sort).performClick();
            Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(AppsCustomizePagedView.SORT_CUSTOM);
            TestHome.commitSettings(launcher);
            TestHome.idle();
        }
        ShadowActivity.IntentForResult open = Shadows.shadowOf(launcher).getNextStartedActivityForResult();
        // 301 is the request code the launcher used for the sort screen; the same intent is used
        // later to deliver the result.
        assertEquals(301, open.requestCode);

        DraggableGridViewPagerTestActivity sorter = Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class, open.intent).setup().get();
        int from = indexOf(sorter.appInfos, alpha);
        int to = indexOf(sorter.appInfos, charlie);
        // The listener is called directly. With alpha, bravo and charlie in that order, moving
        // alpha to charlie's index shifts the other two forward, which leaves bravo, charlie,
        // alpha.
        sorter.pager.mOnRearrangeListener.onRearrange(from, to); // as the pager reports a drop
        // The app order button saves the new order and is expected to set RESULT_OK; settings are
        // committed before the check.
        sorter.findViewById(R.id.apporder).performClick();
        TestHome.commitSettings(sorter);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(sorter).getResultCode());

        // Robolectric does not route the sort screen's result back by itself, so it is handed to
        // the launcher directly.
        Shadows.shadowOf(launcher).receiveResult(open.intent, Activity.RESULT_OK, null);
        TestHome.idle();
        ArrayList<ComponentName> drawer = new ArrayList<>();
        for (Object item : launcher.mAppsCustomizeContent.mItems) {
            ComponentName cn = ((AppInfo) item).componentName;
            // Other installed apps are skipped, so only the relative order of the three is
            // compared.
            if (cn.equals(alpha) || cn.equals(bravo) || cn.equals(charlie)) drawer.add(cn);
        }
        assertEquals(java.util.Arrays.asList(bravo, charlie, alpha), drawer);
    }

    /**
     * Returns -1 when the component is absent, and onRearrange would then receive -1.
     */
    private static int indexOf(ArrayList<AppInfo> apps, ComponentName cn) {
        for (int i = 0; i < apps.size(); i++) {
            if (cn.equals(apps.get(i).componentName)) return i;
        }
        return -1;
    }
}
