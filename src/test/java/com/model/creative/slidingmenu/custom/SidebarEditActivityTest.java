/*
 * Checks the sidebar editor through the "sidebar_pref_name" preferences. A saved list
 * "recent;calendar" loads as two selected items. The test then clicks the action button on the
 * "clock" row of the available list and clicks Done. Settings are reset by TestHome.freshSettings
 * before each test.
 */
package com.model.creative.slidingmenu.custom;

import com.model.creative.launcher.TestHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sidebar editor: an item added from the other list and Done save the new list and rebuild the sidebar. */
@RunWith(RobolectricTestRunner.class)
public class SidebarEditActivityTest {
    @Before
    public void freshPrefs() {
        TestHome.freshSettings();
    }

    @Test
    public void addedItemIsSavedOnDone() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("sidebar_pref_name", Context.MODE_PRIVATE);
        // commit writes synchronously, so the list is stored before the activity reads it during
        // setup.
        prefs.edit().putString("sidebar_list_cfg", "recent;calendar").commit();
        SidebarEditActivity activity = Robolectric.buildActivity(SidebarEditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.selectedItems.size());

        // The index of "clock" in availableItems serves as its adapter position, so the holder
        // found is the clock's row.
        int clock = activity.availableItems.indexOf("clock");
        RecyclerView available = activity.findViewById(R.id.recyclerView);
        available.findViewHolderForAdapterPosition(clock).itemView.findViewById(R.id.os14_item_action).performClick();
        activity.findViewById(R.id.done_tv).performClick();

        // Each item is written followed by a semicolon, so appending clock gives
        // "recent;calendar;clock;" even though the stored input had no trailing semicolon.
        assertEquals("recent;calendar;clock;", prefs.getString("sidebar_list_cfg", null));
        assertTrue(SidebarLayoutCustom.needsRebuild);
        assertTrue(activity.isFinishing());
    }
}
