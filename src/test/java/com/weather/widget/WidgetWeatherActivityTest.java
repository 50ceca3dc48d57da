package com.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import android.app.AlertDialog;

import com.model.creative.launcher.BuiltInWidgetTest;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherKKWidgetHost;
import com.model.creative.launcher.R;
import com.model.creative.launcher.TestHome;
import com.model.creative.widget.SamsungWeatherClockView;

import org.robolectric.shadows.ShadowDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import app.weather.widget.DailyForecastItem;
import app.weather.widget.HourlyForecastItem;
import app.weather.widget.WeatherWeeklyWidget;


import java.util.concurrent.TimeUnit;

import weatherserver.WeatherServer;

/** The place screen asks the weather server for a place and saves what the weather widgets show. */
@RunWith(RobolectricTestRunner.class)
public class WidgetWeatherActivityTest {
    private WeatherServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = new WeatherServer();
        server.addPlace("Oslo", "NO", 59.91, 10.75, 50, 500, "Rain",
                new double[]{55, 57, 54, 52, 50, 49, 51}, new double[]{41, 43, 40, 39, 38, 37, 40},
                new double[]{50, 51, 52, 53, 52, 51});
        prefs = WidgetWeatherActivity.getWeatherPrefs(RuntimeEnvironment.getApplication());
        prefs.edit().putString(WidgetWeatherActivity.KEY_SERVER_URL, server.url()).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Types a place, taps the button and waits until the reply has been handled. */
    private WidgetWeatherActivity ask(String name, String country) throws InterruptedException {
        WidgetWeatherActivity activity = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        activity.nameInput.setText(name);
        activity.countryInput.setText(country);
        activity.searchButton.performClick();
        CharSequence loading = activity.getString(R.string.weather_loading);
        for (int i = 0; i < 1000 && !activity.isFinishing()
                && loading.equals(activity.statusText.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void aPlaceIsAskedForAndItsWeatherSavedForTheWidgets() throws Exception {
        WeatherInfo[] told = new WeatherInfo[1];
        ClockBindingProvider widget = info -> told[0] = info;
        WidgetWeatherActivity.setUpdateListener(widget);

        WidgetWeatherActivity activity = ask("Oslo", "NO");

        assertTrue(activity.isFinishing());
        assertEquals("name=Oslo&country=NO&lon=&lat=", server.requests().get(0));
        WeatherInfo saved = WidgetWeatherActivity.loadWeatherInfo(prefs, null);
        assertEquals("Oslo", saved.city);
        assertEquals("50", saved.temperature);
        assertEquals("Rain", saved.condition);
        assertEquals("55", saved.highTemp);
        assertEquals("41", saved.lowTemp);
        assertEquals("10", WidgetWeatherActivity.toCelsius(saved.temperature));
        assertEquals(R.drawable.weather_rain, saved.getIconRes());
        assertNotNull(WidgetWeatherActivity.readWeatherJson(prefs));
        assertTrue(WidgetWeatherActivity.getLastUpdateTime(prefs) > 0);
        assertEquals("Oslo", told[0].city);

        prefs.edit().putString("unit", "C").commit();
        GalaxyWeatherWidget galaxy = new GalaxyWeatherWidget(activity, null);
        assertEquals("Oslo", galaxy.cityView.getText().toString());
        assertEquals("10°C", galaxy.temperatureView.getText().toString());
    }

    @Test
    public void anUnknownPlaceOrNoServerKeepsTheSavedWeather() throws Exception {
        ask("Oslo", "NO");
        String savedJson = WidgetWeatherActivity.readWeatherJson(prefs);

        WidgetWeatherActivity unknown = ask("Atlantis", "XX");
        assertFalse(unknown.isFinishing());
        assertEquals(unknown.getString(R.string.weather_failed), unknown.statusText.getText().toString());

        server.stop();
        WidgetWeatherActivity offline = ask("Oslo", "NO");
        assertFalse(offline.isFinishing());

        assertEquals(savedJson, WidgetWeatherActivity.readWeatherJson(prefs));
        assertEquals("Oslo", WidgetWeatherActivity.loadWeatherInfo(prefs, null).city);
    }

    /** The weather clock (the list's last entry) placed, with a place saved that shows 41°F. */
    private SamsungWeatherClockView placeWeatherClock() {
        WeatherInfo saved = new WeatherInfo();
        saved.name = saved.city = "Oslo";
        saved.country = "NO";
        saved.temperature = "41";
        WidgetWeatherActivity.saveWeatherInfo(saved, prefs.edit());
        Launcher launcher = TestHome.startHome();
        launcher.showWidgetsView(true);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(LauncherKKWidgetHost.getKKWidgetInfo().size() - 1);
        TestHome.idle();
        SamsungWeatherClockView clock = (SamsungWeatherClockView)
                ((android.view.ViewGroup) BuiltInWidgetTest.placed(launcher, 8103)).getChildAt(0);
        assertEquals("41°F", clock.temperatureLabel.getText().toString());
        return clock;
    }

    /** The weather clock placed from the widget list: its refresh asks the server for the saved place and shows the reply. */
    @Test
    public void weatherClockRefreshShowsTheServersWeather() throws Exception {
        SamsungWeatherClockView clock = placeWeatherClock();

        clock.settingsButton.performClick();
        for (int i = 0; i < 1000 && "41°F".contentEquals(clock.temperatureLabel.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("name=Oslo&country=NO&lon=&lat=", server.requests().get(0));
        assertEquals("50°F", clock.temperatureLabel.getText().toString());
        assertEquals("Rain", clock.conditionLabel.getText().toString());
    }

    /** A refresh that gets no reply (the server is gone) stops the spinner and keeps the saved weather. */
    @Test
    public void weatherClockRefreshWithoutAReplyKeepsTheSavedWeather() throws Exception {
        SamsungWeatherClockView clock = placeWeatherClock();
        server.stop();

        clock.settingsButton.performClick();
        // the request's own end, then what it hands on (a reply's save on the app's pool and its tick, or the
        // error's stop of the spinner): the spinner is no sign of either, Robolectric turns an endless animator
        // once, so the first idle ends it, answered or not
        clock.widgetListener.get(30, TimeUnit.SECONDS);
        TestHome.idle();
        assertFalse(clock.loadingAnimator.isRunning());
        assertEquals("41°F", clock.temperatureLabel.getText().toString());
        assertEquals("41", WidgetWeatherActivity.loadWeatherInfo(prefs, null).temperature);
    }

    /**
     * The weekly weather widget (8099; only the full widget list offers it, Utilities.IS_IOS_LAUNCHER), built by the
     * widget host: the saved place's city, its coming hours and its days, in the unit chosen.
     */
    @Test
    public void weeklyWidgetShowsTheCityTheHoursAndTheDaysInTheChosenUnit() throws Exception {
        ask("Oslo", "NO");
        prefs.edit().putString("unit", "C").commit();
        Launcher launcher = TestHome.startHome();
        WeatherWeeklyWidget widget = (WeatherWeeklyWidget) launcher.getKKWidgetHost().createView(launcher, 8099, null, 1L);
        TestHome.idle();

        assertEquals("Oslo", widget.temperatureText.getText().toString()); // this view shows the city
        assertEquals("10°C", ((HourlyForecastItem) widget.hourlySlots.get(0)).tempText.getText().toString());
        assertEquals("11°C", ((HourlyForecastItem) widget.hourlySlots.get(1)).tempText.getText().toString());
        DailyForecastItem today = (DailyForecastItem) widget.dailyItems.get(0);
        assertEquals("13°C", today.highText.getText().toString());
        assertEquals("5°C", today.lowText.getText().toString());
        assertEquals("14°C", ((DailyForecastItem) widget.dailyItems.get(1)).highText.getText().toString());
    }

    /** A background fetch (TaskRunnable kind 5) hands the parsed weather on as message 105: the saved place gets its condition's icon. */
    @Test
    public void aBackgroundFetchSavesThePlaceWithItsConditionIcon() throws Exception {
        WidgetWeatherActivity activity = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        WeatherInfo place = new WeatherInfo();
        place.name = place.city = "Oslo";
        place.country = "NO";
        activity.location = activity.weatherInfo = place;

        new app.widget.TaskRunnable(activity, 5).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        WeatherInfo saved = WidgetWeatherActivity.loadWeatherInfo(prefs, null);
        assertEquals("Rain", saved.condition);
        assertEquals(R.drawable.weather_rain, saved.getIconRes());
    }
}
