/*
 * Drives the list app chooser under Robolectric with two installed apps and a limit of one. The
 * activity is built from an intent that carries an empty preselection, a request code, a title and
 * the maximum. Its list is then laid out so rows get holders, and rows are clicked at the adapter
 * positions that the row helper finds in the activity's app list. The after-hook empties the
 * shared shortcut list, so no test sees the apps of another.
 */
package com.welrovan.select.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.compat.ComponentKey;
import com.model.creative.launcher.R;
import com.model.creative.launcher.TestHome;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.shortcut.ShortcutInfo2;

/** The list app chooser as the free-style widget opens it: a tick past the limit is refused, OK returns the ticked apps. */
@RunWith(RobolectricTestRunner.class)
public class ChoseAppsActivityTest {
    @After
    public void clearSharedAppList() {
        ShortcutInfo2.shortcutList.clear(); // the chooser fills the free-style widget's shared list
    }

    @Test
    public void okReturnsTheTickedAppWithinTheLimit() {
        ComponentName maps = TestHome.installApp("com.example.maps", "Maps");
        ComponentName notes = TestHome.installApp("com.example.notes", "Notes");
        Intent open = new Intent().putParcelableArrayListExtra("extra_selected_apps", new ArrayList<ComponentKey>())
                .putExtra("extra_request_code", 4001).putExtra("extra_activity_title", "Chose apps")
                .putExtra("extra_max_select", 1);
        // setup() runs create, start and resume; visible() attaches the window so the views can be
        // measured and clicked.
        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, open).setup().visible().get();
        RecyclerView list = chooser.findViewById(R.id.chose_apps_list);
        // Unless the list is measured and laid out, it binds no holders and
        // findViewHolderForAdapterPosition returns null.
        list.measure(400, 2000);
        list.layout(0, 0, 400, 2000);
        list.findViewHolderForAdapterPosition(row(chooser, maps)).itemView.performClick();
        // This second tick would exceed the limit of one, so the chooser is expected to refuse it
        // with a toast.
        list.findViewHolderForAdapterPosition(row(chooser, notes)).itemView.performClick();
        // The expected toast is the string resource formatted with the limit, 1, as its argument.
        assertEquals(chooser.getString(2131952392, 1), ShadowToast.getTextOfLatestToast());
        chooser.findViewById(R.id.chose_apps_ok).performClick();

        ShadowActivity shadow = Shadows.shadowOf(chooser);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<ComponentKey> picked = shadow.getResultIntent().getParcelableArrayListExtra("intent_key_apps");
        assertEquals(1, picked.size());
        assertEquals(maps, picked.get(0).componentName);
    }

    /**
     * Returns the component's index in the activity's allApps, which the test uses as the adapter
     * position. It returns -1 when the app is absent, and the holder lookup then yields null.
     */
    private static int row(ChoseAppsActivity chooser, ComponentName app) {
        for (int i = 0; i < chooser.allApps.size(); i++) {
            if (app.equals(chooser.allApps.get(i).componentName)) return i;
        }
        return -1;
    }
}
