package com.model.creative.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.widget2.CalendarWidget;
import app.widget2.CalendarWidget2;
import app.widget2.GallerySlideshowWidget;
import app.widget2.GalleryPhotoWidget;
import app.widget2.SimpleItem;
import app.widget3.BatteryWidget;
import app.widget4.RahmenWidgetView;
import com.model.creative.widget.rahmen.CropPhotoActivity;
import com.model.creative.widget.rahmen.SelectPhotoHideActivity;
import com.model.creative.widget.rahmen.SelectRahmenActivity;
import com.model.creative.widget.rahmen.util.MySurfaceView;
import com.model.creative.launcher.util.BatteryObserved;
import com.model.creative.launcher.widget.WidgetsContainerView;
import com.model.creative.widget.flip.ConfigItemViewHolder;
import com.model.creative.widget.flip.FlipWidgetConfigBottomSheet;
import com.model.creative.widget.flip.FlipWidgetView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Built-in widgets that the full widget list offers (this build's list, with IS_IOS_LAUNCHER false, leaves them
 * out): each is added as the list adds its entry, then shows its data and answers its tap.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {

    static View place(Launcher launcher, int code, int spanX, int spanY) {
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(code, LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET);
        info.spanX = info.minSpanX = spanX;
        info.spanY = info.minSpanY = spanY;
        launcher.addKKWidgetToCurrentPage(info);
        TestHome.idle();
        launcher.getDragLayer().requestLayout();
        TestHome.idle();
        return BuiltInWidgetTest.placed(launcher, code);
    }

    @Test
    public void batteryWidgetFollowsTheLevel() throws Exception {
        // The battery watcher is a static singleton: start from one made for this test's application.
        java.lang.reflect.Field watcher = BatteryObserved.class.getDeclaredField("sInstance");
        watcher.setAccessible(true);
        watcher.set(null, null);
        Launcher launcher = TestHome.startHome();
        BatteryWidget widget = (BatteryWidget) place(launcher, 8096, 2, 2);

        launcher.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        TestHome.idle();
        assertEquals("42%", widget.percentText.getText().toString());
        assertEquals(42 * 3.6f, widget.batteryCircle.sweepAngle, 0.01f);
    }

    /** The calendar provider, with one event. */
    public static class Calendars extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor events = new MatrixCursor(projection);
            events.addRow(new Object[]{"Dentist", String.valueOf(Color.GREEN), 3_600_000L, 7_200_000L});
            return events;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Without the permission the hint shows and a tap asks for it; once granted, the provider's events are listed. */
    @Test
    public void calendarWidgetAsksForThePermissionThenListsTheEvents() {
        Robolectric.setupContentProvider(Calendars.class, CalendarContract.AUTHORITY);
        Launcher launcher = TestHome.startHome();
        CalendarWidget2 widget = (CalendarWidget2) place(launcher, 8021, 2, 2);
        widget.dispatchWindowVisibilityChanged(View.VISIBLE); // as the home screen's window shows
        assertEquals(View.VISIBLE, widget.permissionHint.getVisibility());

        widget.calendarContainer.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CALENDAR}, request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});

        assertNull(widget.permissionHint);
        assertEquals("Dentist", ((SimpleItem) widget.events.get(0)).title);
        assertEquals(Color.GREEN, ((SimpleItem) widget.events.get(0)).color);
    }

    /** The month calendar's days page: the weekday row, then this month's days, the 1st under its weekday; today's number on top. */
    @Test
    public void monthCalendarPutsEachDayUnderItsWeekday() {
        Launcher launcher = TestHome.startHome();
        CalendarWidget widget = (CalendarWidget) place(launcher, 8019, 4, 2);
        widget.dispatchWindowVisibilityChanged(View.VISIBLE); // as the home screen's window shows
        java.time.LocalDate today = java.time.LocalDate.now();
        int first = 7 + today.withDayOfMonth(1).getDayOfWeek().getValue() % 7; // Sunday is the first column

        assertEquals(java.util.List.of("S", "M", "T", "W", "T", "F", "S"), widget.weekLabels.subList(0, 7));
        assertEquals("1", widget.weekLabels.get(first));
        assertEquals(String.valueOf(today.lengthOfMonth()), widget.weekLabels.get(first + today.lengthOfMonth() - 1));
        assertEquals(0, widget.weekLabels.size() % 7);
        assertEquals(String.valueOf(today.getDayOfMonth()), widget.dayNumber.getText().toString());
        assertEquals(today.getMonth().name(), widget.monthLabel.getText().toString());
    }

    /** With no photo a tap opens the photo picker; the picked photo shows, is kept for the next start and opens on a tap. */
    @Test
    public void galleryWidgetPicksAPhotoAndKeepsIt() throws Exception {
        Launcher launcher = TestHome.startHome();
        GalleryPhotoWidget widget = (GalleryPhotoWidget) place(launcher, 8023, 2, 2);

        widget.photoView.performClick();
        Intent picker = shadowOf(launcher).peekNextStartedActivityForResult().intent;
        Uri photo = TestHome.photo("content://media/images/3", 40, 40, Color.MAGENTA);
        shadowOf(launcher).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        TestHome.idle();

        assertNotNull(widget.photoView.getDrawable());
        String kept = launcher.getSharedPrefs().getString("pref_gallery_content_uri_" + widget.widgetKey, "");
        assertTrue(kept, new File(Uri.parse(kept).getPath()).exists());
        assertOpensInAViewer(launcher, widget.photoView);
    }

    /** With a photo, a tap hands it to a viewer through the app's file provider. */
    static void assertOpensInAViewer(Launcher launcher, View photoView) throws ReflectiveOperationException {
        // FileProvider keeps each authority's folders for good, and Robolectric gives each test new ones.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map) roots.get(null)).clear();
        shadowOf(launcher).clearNextStartedActivities();
        photoView.performClick();
        Intent viewer = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("com.model.creative.launcher.fileprovider", viewer.getData().getAuthority());
    }

    /**
     * The photo frame: its drop opens the frame picker; the picked frame puts the widget on the page and opens the
     * photo picker; the picked photo, cropped, shows in the frame.
     */
    @Test
    public void photoFrameWidgetTakesTheFrameThenTheCroppedPhoto() {
        Launcher launcher = TestHome.startHome();
        assertNull(place(launcher, 8087, 2, 2));
        SelectRahmenActivity frames = Robolectric.buildActivity(SelectRahmenActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        frames.gridView.performItemClick(frames.gridView.getChildAt(0), 0, 0);
        TestHome.idle();

        RahmenWidgetView widget = (RahmenWidgetView) BuiltInWidgetTest.placed(launcher, 8087);
        ImageView picture = widget.findViewById(R.id.rahmen_image);
        assertEquals(R.drawable.win_for_pack_1_shadow_64, shadowOf(picture.getDrawable()).getCreatedFromResId());

        SelectPhotoHideActivity pick = Robolectric.buildActivity(SelectPhotoHideActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        Uri photo = TestHome.photo("content://media/images/7", 300, 300, Color.CYAN);
        shadowOf(pick).receiveResult(shadowOf(pick).peekNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(photo));
        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class,
                shadowOf(pick).getNextStartedActivity()).setup().get();
        android.widget.Button ok = crop.findViewById(R.id.ok); // worded, apart from Cancel
        assertEquals("OK", ok.getText().toString());
        assertTrue(ok.isShown() && ok.getWidth() > 0 && ok.getLeft() > crop.findViewById(R.id.cancel).getRight());
        ok.performClick();
        TestHome.idle();

        String framed = (String) ((java.util.List) widget.storage.p(widget.widgetId).c).get(0);
        assertTrue(new File(launcher.getFilesDir(), framed).exists());
        assertEquals(-1, shadowOf(picture.getDrawable()).getCreatedFromResId()); // the framed photo, no longer the frame
    }

    /** The crop screen left for another app (its surface goes) and opened again still frames the photo on OK. */
    @Test
    public void photoFrameCropWorksAfterTheScreenWasLeft() {
        Launcher launcher = TestHome.startHome();
        assertNull(place(launcher, 8087, 2, 2));
        SelectRahmenActivity frames = Robolectric.buildActivity(SelectRahmenActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        frames.gridView.performItemClick(frames.gridView.getChildAt(0), 0, 0);
        TestHome.idle();
        RahmenWidgetView widget = (RahmenWidgetView) BuiltInWidgetTest.placed(launcher, 8087);
        SelectPhotoHideActivity pick = Robolectric.buildActivity(SelectPhotoHideActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        shadowOf(pick).receiveResult(shadowOf(pick).peekNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(TestHome.photo("content://media/images/8", 300, 300, Color.CYAN)));
        ActivityController<CropPhotoActivity> crop = Robolectric.buildActivity(CropPhotoActivity.class,
                shadowOf(pick).getNextStartedActivity()).setup();
        MySurfaceView surface = crop.get().surfaceView;
        crop.pause().stop(); // Home: the surface is destroyed
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceDestroyed(surface.getHolder());
        crop.restart().start().resume(); // back again: a new surface
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(surface.getHolder());
        crop.get().findViewById(R.id.ok).performClick();
        TestHome.idle();

        String framed = (String) ((java.util.List) widget.storage.p(widget.widgetId).c).get(0);
        assertTrue(new File(launcher.getFilesDir(), framed).exists());
    }

    /** Installs a clock app widget that the launcher is allowed to bind. */
    static AppWidgetProviderInfo installClockWidget() {
        AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
        clock.provider = new ComponentName("com.example.clock", "com.example.clock.Widget");
        clock.providerInfo = new ActivityInfo();
        clock.providerInfo.packageName = clock.provider.getPackageName();
        clock.providerInfo.name = clock.provider.getClassName();
        clock.providerInfo.nonLocalizedLabel = "Clock";
        clock.providerInfo.applicationInfo = new ApplicationInfo();
        clock.providerInfo.applicationInfo.packageName = clock.provider.getPackageName();
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(manager).addInstalledProvider(clock);
        shadowOf(manager).setAllowedToBindAppWidgets(true); // the user let the launcher add widgets
        return clock;
    }

    /** Waits for the sheet's widget list, opens it with the add card and picks its first row. */
    static void pickFirstWidget(FlipWidgetConfigBottomSheet sheet) throws InterruptedException {
        for (int i = 0; i < 1000 && FlipWidgetConfigBottomSheet.getBinding(sheet).widgetCfgProgress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10); // the widget list loads on a worker
            TestHome.idle();
        }
        sheet.addWidget(); // the sheet's add card
        WidgetsContainerView list = FlipWidgetConfigBottomSheet.getBinding(sheet).flipWidgetContainer;
        list.flipWidgetSelect.onWidgetSelected(list.items.get(0)); // a tap on the row
        TestHome.idle();
    }

    /** The flip widget: a widget picked in its sheet becomes a page and is saved; the widget built again has the page. */
    @Test
    public void flipWidgetTakesAPickedWidgetAsAPageAndRebuildsIt() throws Exception {
        AppWidgetProviderInfo clock = installClockWidget();
        Launcher launcher = TestHome.startHome();
        FlipWidgetView flip = (FlipWidgetView) place(launcher, 8026, 2, 2);

        flip.pageViews.get(flip.pageViews.size() - 1).performClick(); // the add page opens the sheet
        TestHome.idle();
        FlipWidgetConfigBottomSheet sheet = (FlipWidgetConfigBottomSheet)
                launcher.getSupportFragmentManager().findFragmentByTag("FlipWidgetFrame");
        pickFirstWidget(sheet);

        assertEquals(2, flip.pageViews.size());
        assertTrue(flip.pageViews.get(0) instanceof AppWidgetHostView);
        FlipWidgetView again = new FlipWidgetView(launcher, flip.widgetKey, 0);
        assertEquals(clock.provider, ((AppWidgetHostView) again.pageViews.get(0)).getAppWidgetInfo().provider);
    }

    /** A stored page whose app is gone is not listed in the flip sheet; deleting the listed page after it deletes that page. */
    @Test
    public void flipSheetDeletesTheTappedPageAfterAGoneOne() throws Exception {
        installClockWidget();
        Launcher launcher = TestHome.startHome();
        FlipWidgetView flip = (FlipWidgetView) place(launcher, 8026, 2, 2);
        int gone = 7; // an app widget whose app was removed: the system knows no provider for it
        FlipWidgetView.saveWidgetConfig(launcher, new ArrayList<>(List.of(0)), new ArrayList<>(List.of(gone)), flip.widgetKey);
        flip.pageViews.get(flip.pageViews.size() - 1).performClick(); // the add page opens the sheet
        TestHome.idle();
        FlipWidgetConfigBottomSheet sheet = (FlipWidgetConfigBottomSheet)
                launcher.getSupportFragmentManager().findFragmentByTag("FlipWidgetFrame");
        pickFirstWidget(sheet); // the clock, the one listed page

        RecyclerView pages = FlipWidgetConfigBottomSheet.getBinding(sheet).widgetRv;
        ((ConfigItemViewHolder) pages.findViewHolderForAdapterPosition(0)).binding.widgetDelete.performClick();

        ArrayList<Integer> types = new ArrayList<>(), ids = new ArrayList<>();
        FlipWidgetView.loadWidgetConfig(launcher, types, ids, flip.widgetKey);
        assertEquals(List.of(gone), ids);
    }

    /** The flip sheet as the system rebuilds it (e.g. after a rotation, with no arguments) still binds a picked widget. */
    @Test
    public void flipSheetRebuiltByTheSystemTakesAPickedWidget() throws Exception {
        AppWidgetProviderInfo clock = installClockWidget();
        Launcher launcher = TestHome.startHome();
        FlipWidgetConfigBottomSheet sheet = new FlipWidgetConfigBottomSheet();
        sheet.show(launcher.getSupportFragmentManager(), "FlipWidgetFrame");
        TestHome.idle();
        pickFirstWidget(sheet);

        int id = FlipWidgetConfigBottomSheet.getAppWidgetIds(sheet).get(0);
        assertEquals(clock.provider, AppWidgetManager.getInstance(launcher).getAppWidgetInfo(id).provider);
    }

    /** The slideshow: with no photos a tap opens the picker; the picked photo is kept and shown, and opens on a tap. */
    @Test
    public void gallerySlideshowShowsThePickedPhoto() throws Exception {
        Launcher launcher = TestHome.startHome();
        GallerySlideshowWidget widget = (GallerySlideshowWidget) place(launcher, 8102, 2, 2);

        widget.photoView.performClick();
        Intent picker = shadowOf(launcher).peekNextStartedActivityForResult().intent;
        Uri photo = TestHome.photo("content://media/images/11", 40, 40, Color.RED);
        shadowOf(launcher).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the slideshow's first turn

        assertEquals(java.util.Set.of(widget.lastSavedPath),
                launcher.getSharedPrefs().getStringSet("pref_gallery_content_uri_" + widget.widgetSlot, null));
        assertNotNull(widget.photoView.getDrawable());
        assertEquals(new File(widget.lastSavedPath).getName().replace(".png", ""), widget.titleView.getText().toString());
        assertOpensInAViewer(launcher, widget.photoView);
    }
}
