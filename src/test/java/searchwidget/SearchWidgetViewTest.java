/*
 * Drives the launcher's built-in search-bar widget from end to end. place opens the widget list,
 * clicks the entry with the matching appWidgetId, lets the launcher settle and returns the placed
 * view. The first test taps the widget and checks the search screen starts, then opens the
 * widget's item menu, launches the style screen from the intent the launcher sent, picks a
 * background and a logo, and checks the live widget's logo after that screen pauses. The second
 * stores the date style before placing and checks the date text is filled again after a
 * date-change broadcast.
 */
package searchwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.example.search.SearchActivity;
import com.model.creative.launcher.BuiltInWidgetTest;
import com.model.creative.launcher.ItemInfo;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppWidgetInfo;
import com.model.creative.launcher.LauncherKKWidgetHost;
import com.model.creative.launcher.R;
import com.model.creative.launcher.SearchStyleActivity;
import com.model.creative.launcher.TestHome;
import com.model.creative.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The search-bar widget (8081) picked from the widget list: a tap opens the search screen, its Edit its style screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchWidgetViewTest {

    @Test
    public void theSearchWidgetOpensTheSearchScreenAndTakesTheStylePickedFromItsEditMenu() {
        Launcher launcher = TestHome.startHome();
        View widget = place(launcher);

        // Drops the start requests left by launching home, so the next started activity is the one
        // the tap caused.
        shadowOf(launcher).clearNextStartedActivities();
        widget.findViewById(R.id.widget_main).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the ripple runs, then the tap acts
        assertEquals(SearchActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // long-press, let go where it was, Edit (105): the search bar style screen
        launcher.getDragLayer().requestLayout();
        // Runs the layout requested on the drag layer before the item menu is opened on the
        // widget.
        ShadowLooper.idleMainLooper();
        TestHome.openItemMenu(launcher, widget);
        TestHome.pickFromItemMenu(launcher, 105);
        Intent styleScreen = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchStyleActivity.class.getName(), styleScreen.getComponent().getClassName());

        // setup takes the style screen through create, start and resume using the exact intent the
        // launcher sent.
        ActivityController<SearchStyleActivity> style = Robolectric.buildActivity(SearchStyleActivity.class, styleScreen).setup();
        ((RadioGroup) style.get().findViewById(R.id.bg_group)).check(R.id.bg_1);
        ((RadioGroup) style.get().findViewById(R.id.logo_group)).check(R.id.logo_5);
        // The widget's logo is read only after this pause, so the two picks are expected to have
        // reached the widget by then.
        style.pause();
        ImageView logo = widget.findViewById(R.id.search_btn);
        // getCreatedFromResId reports which drawable resource the logo image was made from.
        assertEquals(R.drawable.custom_ic_search_google, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aDateStyleWidgetShowsTheDateAndRedrawsItWhenTheDateChanges() {
        Launcher launcher = TestHome.startHome();
        SettingData.setSearchBarBg(launcher, 3); // the date style, as the style screen saves it
        SearchWidgetView widget = (SearchWidgetView) place(launcher);
        assertFalse(widget.dateText.getText().toString().isEmpty());
        // Blanking the text makes the later check prove the broadcast refilled it, rather than
        // that the first value stayed.
        widget.dateText.setText("");
        launcher.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // The broadcast is delivered on the main looper, so it is idled before the text is read
        // again.
        ShadowLooper.idleMainLooper();
        assertFalse(widget.dateText.getText().toString().isEmpty());
    }

    /** Picks the search-bar widget from the widget list; it is placed on the current page. */
    private static View place(Launcher launcher) {
        // The loop uses each list index as the dialog's item position, so it relies on the dialog
        // listing the widgets in this same order.
        ArrayList<ItemInfo> list = LauncherKKWidgetHost.getKKWidgetInfo();
        launcher.showWidgetsView(true);
        for (int i = 0; i < list.size(); i++) {
            // Every entry is cast to LauncherAppWidgetInfo; an item of another type in this list
            // would throw here.
            if (((LauncherAppWidgetInfo) list.get(i)).appWidgetId == 8081) {
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(i);
            }
        }
        TestHome.idle();
        return BuiltInWidgetTest.placed(launcher, 8081);
    }
}
