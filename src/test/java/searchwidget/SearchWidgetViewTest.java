package searchwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.example.search.SearchActivity;
import com.model.creative.launcher.BuiltInWidgetTest;
import com.model.creative.launcher.ItemInfo;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppWidgetInfo;
import com.model.creative.launcher.LauncherKKWidgetHost;
import com.model.creative.launcher.R;
import com.model.creative.launcher.TestHome;
import com.model.creative.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The search-bar widget (8081) picked from the widget list: a tap opens the search screen, its bar takes the style. */
@RunWith(RobolectricTestRunner.class)
public class SearchWidgetViewTest {

    @Test
    public void theSearchWidgetOpensTheSearchScreenAndTakesTheSearchBarStyle() {
        Launcher launcher = TestHome.startHome();
        ArrayList<ItemInfo> list = LauncherKKWidgetHost.getKKWidgetInfo();
        launcher.showWidgetsView(true);
        for (int i = 0; i < list.size(); i++) {
            if (((LauncherAppWidgetInfo) list.get(i)).appWidgetId == 8081) {
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(i);
            }
        }
        TestHome.idle();
        View widget = BuiltInWidgetTest.placed(launcher, 8081);

        shadowOf(launcher).clearNextStartedActivities();
        widget.findViewById(R.id.widget_main).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the ripple runs, then the tap acts
        assertEquals(SearchActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        SettingData.setSearchBarBg(launcher, 1); // as the search bar style screen saves them
        SettingData.setSearchBarLogo(launcher, 4);
        ImageView logo = widget.findViewById(R.id.search_btn);
        assertEquals(R.drawable.custom_ic_search_google, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }
}
