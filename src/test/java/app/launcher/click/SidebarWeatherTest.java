/*
 * Opens the launcher home's sidebar by swiping and checks the hourly captions of its weather
 * widget. The sidebar list, a saved weather record, the 12-hour setting and a default time zone
 * are all set before the home starts; the zone puts the local hour at nine so the expected
 * captions are fixed.
 */
package app.launcher.click;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.model.creative.launcher.R;
import com.model.creative.launcher.TestHome;
import com.model.creative.slidingmenu.lib.SlidingMenu;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sidebar's weather widget (weather_os14) shows the saved place's coming hours. */
@RunWith(RobolectricTestRunner.class)
public class SidebarWeatherTest {

    /** The home with the sidebar of the given list swiped open; its weather widget. */
    private static View openSidebar(String list) {
        // commit writes the list synchronously, before the home is started.
        RuntimeEnvironment.getApplication().getSharedPreferences("sidebar_pref_name", Context.MODE_PRIVATE)
                .edit().putString("sidebar_list_cfg", list).commit();
        SlidingMenu menu = TestHome.startHome().getSlidingMenu();
        long down = SystemClock.uptimeMillis();
        // Swipes from x=50 to 50 px short of the right edge in five 20 ms moves, lifting at 120
        // ms.
        menu.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 400, 0));
        for (int i = 1; i <= 5; i++) {
            menu.dispatchTouchEvent(MotionEvent.obtain(down, down + 20L * i, MotionEvent.ACTION_MOVE,
                    50 + (menu.getWidth() - 100) * i / 5f, 400, 0));
        }
        menu.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, menu.getWidth() - 50, 400, 0));
        // Advances the main looper one second so delayed work from the swipe runs before the
        // widget is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestHome.idle();
        return TestHome.shown(menu.findViewById(R.id.sidebar_weather_inflated));
    }

    @Test
    public void hourSlotsReadTheComingHoursInTwelveHourMode() {
        Context app = RuntimeEnvironment.getApplication();
        WeatherInfo saved = new WeatherInfo();
        saved.name = saved.city = "Oslo";
        saved.temperature = "50";
        saved.highTemp = "55";
        saved.lowTemp = "41";
        WidgetWeatherActivity.saveWeatherInfo(saved, WidgetWeatherActivity.getWeatherPrefs(app).edit());
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        // a zone where it is nine o'clock now
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // GMT%+d builds an offset that makes the local hour nine: with UTC hour 14 the zone is
        // GMT-5, with UTC hour 2 it is GMT+7. Minutes are untouched, so only the hour is fixed.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 9 - utcHour)));
        try {
            WeatherWidget2 weather = (WeatherWidget2) openSidebar("weather_os14;");
            // The four hours after nine o'clock in 12-hour form, crossing noon.
            String[] expected = {"10:00AM", "11:00AM", "12:00PM", "1:00PM"};
            for (int i = 0; i < expected.length; i++) {
                assertEquals(expected[i], ((LabelIconHolder) weather.hourViews.get(i)).caption.getText().toString());
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
