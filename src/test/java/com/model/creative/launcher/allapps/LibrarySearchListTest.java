/*
 * Tests the App Library's search list by opening it with a preference turned off, starting the
 * home, waiting for a worker pool to drain and then calling showSearch. The helpers measure and
 * lay out views at fixed sizes, so the RecyclerView's rows match the adapter before they are
 * searched by tag or position. The tests check that a query filters rows even with a leading
 * space, that the long-press menu's hide entry stores the app in the settings and drops it from
 * the list, that a touch at the ruler's foot brings the last header into view, and that a slow
 * drag on a short ruler scrolls its letters.
 */
package com.model.creative.launcher.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.OSAppLibraryLayout;
import com.model.creative.launcher.R;
import com.model.creative.launcher.TestHome;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.widget.RulerView;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The App Library's search list: typing finds an app, and its long-press menu hides it from the list. */
@RunWith(RobolectricTestRunner.class)
public class LibrarySearchListTest {

    /** The row of the app in the list as laid out, or null. */
    private static View row(RecyclerView list, ComponentName app) {
        // A fixed 1080 by 1920 layout makes the list bind rows for the adapter's latest contents,
        // so a change in the query is reflected before the rows are scanned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            // Rows are matched by an AppInfo tag with the same component; rows with any other tag
            // are skipped.
            if (tag instanceof AppInfo && app.equals(((AppInfo) tag).componentName)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View inWindows(Object tag) {
        // Every root the window manager holds is searched, so a view outside the launcher's own
        // window is found too; the first one that is shown is returned.
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = root.findViewWithTag(tag);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    private static void layOut(View search) {
        search.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        search.layout(0, 0, 1080, 600);
    }

    /** The App Library's search list, opened as the pull-down over the library does. */
    private static View openSearch() {
        // commit writes the preference at once, before the launcher that reads it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("app_library_open_with_drawer", false).commit();
        Launcher launcher = TestHome.startHome();
        OSAppLibraryLayout library = launcher.mLibraryController.mOSLibraryLayout;
        ThreadPoolExecutor workers = executors.ExecutorHolder.executor; // the library's folders are built there
        // Polls up to 4000 times, 5 ms apart (about 20 seconds), until every task submitted to the
        // pool has completed; the looper is then idled so the results posted back are applied.
        for (int i = 0; i < 4000 && workers.getCompletedTaskCount() != workers.getTaskCount(); i++) {
            SystemClock.sleep(5);
        }
        ShadowLooper.idleMainLooper();
        library.showSearch(true);
        return library.findViewById(R.id.loosen_at_will);
    }

    @Test
    public void typingFindsAnAppWhoseLongPressHidesItFromTheList() {
        ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        ComponentName notes = TestHome.installApp("com.example.notes", "Notes");
        View search = openSearch();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        ((EditText) search.findViewById(R.id.search_edit)).setText("mail");
        // row lays out the list itself, so the filtered rows are current when Notes is looked for.
        assertNull(row(list, notes));

        assertTrue(row(list, mail).performLongClick());
        // Lets the long-press menu that was posted appear before it is searched for in the
        // windows.
        ShadowLooper.idleMainLooper();
        ((View) inWindows(114).getParent()).performClick(); // hide
        // The settings are committed before the stored hidden-apps list is read.
        TestHome.commitSettings(search.getContext());
        assertTrue(SettingData.getHideAppsJson(search.getContext()).contains("com.example.mail"));
        ((EditText) search.findViewById(R.id.search_edit)).setText(""); // the whole list again
        // With the query cleared, Mail stays out of the list because it is hidden; Notes is still
        // listed.
        assertNull(row(list, mail));
        assertNotNull(row(list, notes));
    }

    @Test
    public void aSpaceBeforeTheLettersStillNarrowsTheList() {
        ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        ComponentName notes = TestHome.installApp("com.example.notes", "Notes");
        View search = openSearch();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        ((EditText) search.findViewById(R.id.search_edit)).setText(" mail");
        assertNotNull(row(list, mail));
        assertNull(row(list, notes));
    }

    @Test
    public void aTouchAtTheFootOfTheRulerJumpsTheListToItsLastLetter() {
        for (char c = 'A'; c <= 'Z'; c++) {
            TestHome.installApp("com.example.app" + c, c + " app");
        }
        View search = openSearch();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        layOut(search);
        int last = list.getAdapter().getItemCount() - 1;
        // Walks back from the end to the last position whose view type is 0, which the assert
        // below treats as the last letter's header.
        while (list.getAdapter().getItemViewType(last) != 0) {
            last--;
        }
        assertNull(list.findViewHolderForAdapterPosition(last)); // the last letter's header is below the fold
        View ruler = search.findViewById(R.id.rulerView);
        // The touch lands on the ruler's bottom pixel, 5 pixels in from its left side.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, ruler.getHeight() - 1, 0));
        // A second layout applies the jump, so a holder now exists for that position.
        layOut(search);
        assertNotNull(list.findViewHolderForAdapterPosition(last));
    }

    @Test
    public void aSlowDragOnARulerShorterThanItsLettersMovesThemByTheDistanceDragged() {
        for (char c = 'A'; c <= 'Z'; c++) {
            TestHome.installApp("com.example.app" + c, c + " app");
        }
        View search = openSearch();
        search.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        search.layout(0, 0, 1080, 200); // too short for the 26 letters, so they scroll
        RulerView ruler = search.findViewById(R.id.rulerView);
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 50, 0));
        // Ten moves of one pixel each, from y 51 to 60, make the slow drag.
        for (int y = 51; y <= 60; y++) {
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 5, y, 0));
        }
        // ten pixels dragged down: the finger is ten lower and the letters ten higher
        assertEquals(70 - ruler.getPaddingTop(), ruler.getPosition()[1]);
    }
}
