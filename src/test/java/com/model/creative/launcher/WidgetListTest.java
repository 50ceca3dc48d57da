/*
 * Starts the home screen, opens its widget list dialog, clicks the first entry and then searches
 * the current page's children for the view tagged with a LauncherAppWidgetInfo of id 8100,
 * checking that its layout params span two cells each way. The main looper is idled after the
 * click so the pick's queued work reaches the page before the search.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The widget list of the home screen: a built-in widget picked there lands on the current page with its span. */
@RunWith(RobolectricTestRunner.class)
public class WidgetListTest {

    @Test
    public void aBuiltInWidgetPickedFromTheListLandsOnTheCurrentPageWithItsSpan() {
        Launcher launcher = TestHome.startHome();
        Workspace workspace = launcher.getWorkspace();
        launcher.showWidgetsView(true);
        // getLatestAlertDialog returns the most recently shown alert dialog, so no other dialog
        // may open between showWidgetsView and this line.
        AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // the first entry is the first built-in widget, 8100 (2x2)
        Shadows.shadowOf(list).clickOnItem(0);
        // Runs the work the click posted, so the widget view exists on the page before the search.
        ShadowLooper.idleMainLooper();
        CellLayout page = (CellLayout) workspace.getChildAt(workspace.getCurrentPage());
        View widget = null;
        // The loop keeps the last match rather than stopping at the first; widget stays null if no
        // child is tagged with that id, and the assertion below then fails.
        for (int i = 0; i < page.getShortcutsAndWidgets().getChildCount(); i++) {
            View v = page.getShortcutsAndWidgets().getChildAt(i);
            if (v.getTag() instanceof LauncherAppWidgetInfo && ((LauncherAppWidgetInfo) v.getTag()).appWidgetId == 8100) {
                widget = v;
            }
        }
        assertNotNull(widget);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widget.getLayoutParams();
        assertEquals(2, lp.cellHSpan);
        assertEquals(2, lp.cellVSpan);
    }
}
