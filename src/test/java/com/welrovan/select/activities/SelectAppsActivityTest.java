package com.welrovan.select.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import com.welrovan.select.view.PageLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.shortcut.ShortcutInfo2;

/** The paged app multi-select: tick apps on the first page and confirm. */
@RunWith(RobolectricTestRunner.class)
public class SelectAppsActivityTest {

    @Before
    @After
    public void clear() {
        SelectAppsActivity.allApps = null;
        ShortcutInfo2.shortcutList.clear();
    }

    private SelectAppsActivity open(int minCount) {
        for (String name : new String[] {"Gamma", "Alpha", "Beta"}) {
            ComponentName cn = new ComponentName("pkg." + name.toLowerCase(), "pkg.Main");
            ShortcutInfo2.shortcutList.add(new ShortcutInfo2(name, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888),
                    cn.getPackageName(), null, new Intent().setComponent(cn), cn));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAppsActivity.class)
                .putExtra("extra_title", "Pick")
                .putExtra("extra_selected", new ArrayList<ComponentName>())
                .putExtra("extra_min_count", minCount);
        return Robolectric.buildActivity(SelectAppsActivity.class, intent).setup().get();
    }

    @Test
    public void confirmReturnsTheTickedAppsInNameOrder() {
        SelectAppsActivity activity = open(0);
        PageLayout page = (PageLayout) activity.pagedView.getChildAt(0);
        page.getChildAt(2).performClick();
        page.getChildAt(1).performClick();
        activity.rightButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<ComponentName> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("extra_selected");
        assertEquals(2, picked.size());
        assertEquals("pkg.beta", picked.get(0).getPackageName());
        assertEquals("pkg.gamma", picked.get(1).getPackageName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void belowTheMinimumShowsTheToastAndStays() {
        SelectAppsActivity activity = open(2);
        ((PageLayout) activity.pagedView.getChildAt(0)).getChildAt(0).performClick();
        activity.rightButton.performClick();

        assertEquals("Please select at least 2 apps", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
