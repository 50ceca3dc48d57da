/*
 * Robolectric tests of the free-style widget with id 8091. Tapping a slot in the widget or its
 * editor opens ChoseAppsActivity with request code 4001. The result's "intent_key_apps" list fills
 * the slots in order; each slot view's id is its index and its tag is the app's ComponentKey.
 * Per-widget settings live in "free_style_share_pre" under keys prefixed by the widget or style
 * id. ShortcutInfo2.shortcutList and FreeStyleWidget.pending are static, so clear empties them
 * after every test.
 */
package app.freestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.midelor.compat.ComponentKey;
import com.model.creative.launcher.BuiltInWidgetTest;
import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherSettings;
import com.model.creative.launcher.TestHome;
import com.model.creative.widget.FreeStyleWrapView;
import com.welrovan.select.activities.ChoseAppsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import app.freestyle.adapter.FreeStyleHelper;
import app.freestyle.adapter.LayoutAdapterApi;
import app.launcher.apps.UserInfo;
import app.shortcut.ShortcutInfo2;

@RunWith(RobolectricTestRunner.class)
public class FreeStyleWidgetTest {
    /**
     * These components are never installed in the package manager; installed() registers them only
     * in ShortcutInfo2.shortcutList.
     */
    private static final ComponentName MAIL = new ComponentName("com.example.mail", "com.example.mail.Main");
    private static final ComponentName MAPS = new ComponentName("com.example.maps", "com.example.maps.Main");

    @After
    public void clear() {
        // Static state outlives a test, so apps and a pending widget from one test would otherwise
        // be seen by the next.
        ShortcutInfo2.shortcutList.clear();
        FreeStyleWidget.pending = null;
    }

    /**
     * Adds one entry per component, each with a 48x48 solid blue icon, the current user's handle,
     * and an intent aimed at that component.
     */
    private static void installed(ComponentName... names) {
        for (ComponentName name : names) {
            Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            icon.eraseColor(Color.BLUE);
            ShortcutInfo2.shortcutList.add(new ShortcutInfo2(name.getPackageName(), icon, name.getPackageName(),
                    Process.myUserHandle(), new Intent().setComponent(name), name));
        }
    }

    /** The slot showing the app, whose tag is the app's key. */
    private static View cellTagged(ViewGroup shape, ComponentName app) {
        // Checks only the shape view's direct children and returns null when no slot carries the
        // app.
        for (int i = 0; i < shape.getChildCount(); i++) {
            Object tag = shape.getChildAt(i).getTag();
            if (tag instanceof ComponentKey && app.equals(((ComponentKey) tag).componentName)) return shape.getChildAt(i);
        }
        return null;
    }

    /**
     * A free-style widget put on the home screen: a tap on an empty slot opens the app chooser, its result
     * (through the launcher) fills the slots in order, and a tap on an app starts it.
     */
    @Test
    public void widgetOnHomeShowsChosenAppsAndStartsThem() {
        Launcher launcher = TestHome.startHome();
        installed(MAIL, MAPS);
        CellLayout page = launcher.getWorkspace().getCurrentDropLayout();
        int[] cell = new int[2];
        // findCellForSpan writes the column and row of a free 2x2 area into cell, which the widget
        // is then added at.
        assertTrue(page.findCellForSpan(2, 2, cell));
        assertTrue(launcher.getWorkspace().addKKWidget(8091, 2, 2, LauncherSettings.Favorites.CONTAINER_DESKTOP,
                launcher.getWorkspace().getIdForScreen(page), cell[0], cell[1]));
        // placed looks up the view of widget 8091 on the workspace; its FreeStyleWrapView holds
        // the widget itself.
        FreeStyleWidget widget = ((FreeStyleWrapView) BuiltInWidgetTest.placed(launcher, 8091)).freeStyleWidget;
        assertEquals(View.GONE, widget.titleView.getVisibility());

        ShadowActivity shadow = Shadows.shadowOf(launcher);
        // Slot ids are slot indices, so id 0 is the first, still empty, slot.
        widget.shapeView.findViewById(0).performClick();
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(ChoseAppsActivity.class.getName(), chooser.intent.getComponent().getClassName());
        assertEquals(4001, chooser.requestCode);
        // While the chooser is open, the widget is parked in pending so the launcher can pass the
        // result back to it.
        assertSame(widget, FreeStyleWidget.pending);
        ArrayList<ComponentKey> picked = new ArrayList<>();
        picked.add(new ComponentKey(MAPS, UserInfo.current()));
        picked.add(new ComponentKey(MAIL, UserInfo.current()));
        // The apps are picked in the order MAPS, MAIL, and that order decides the slots: MAPS gets
        // id 0 and MAIL gets id 1.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_key_apps", picked));
        // Delivering the result clears pending, so a later chooser result cannot reach this
        // widget.
        assertNull(FreeStyleWidget.pending);

        assertEquals(0, cellTagged(widget.shapeView, MAPS).getId());
        View mail = cellTagged(widget.shapeView, MAIL);
        assertEquals(1, mail.getId());
        mail.performClick();
        // Tapping a filled slot starts the app's component.
        assertEquals(MAIL, shadow.getNextStartedActivity().getComponent());
    }

    /** A free-style widget put on the home screen. */
    private static FreeStyleWidget placedWidget(Launcher launcher) {
        // Same placement as the first test: a free 2x2 area on the current page, on the desktop
        // container.
        CellLayout page = launcher.getWorkspace().getCurrentDropLayout();
        int[] cell = new int[2];
        assertTrue(page.findCellForSpan(2, 2, cell));
        assertTrue(launcher.getWorkspace().addKKWidget(8091, 2, 2, LauncherSettings.Favorites.CONTAINER_DESKTOP,
                launcher.getWorkspace().getIdForScreen(page), cell[0], cell[1]));
        return ((FreeStyleWrapView) BuiltInWidgetTest.placed(launcher, 8091)).freeStyleWidget;
    }

    /** The mail app, chosen for the widget's first slot. */
    private static ArrayList<ComponentKey> mail() {
        installed(MAIL);
        ArrayList<ComponentKey> picked = new ArrayList<>();
        picked.add(new ComponentKey(MAIL, UserInfo.current()));
        return picked;
    }

    /**
     * An app pressed and then scrolled away (a cancelled touch) springs back from its pressed look. This test
     * and the next use native graphics: the grid's static canvas, made in one test, is lost to the legacy
     * graphics of the next.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aCancelledPressSpringsBack() {
        FreeStyleWidget widget = placedWidget(TestHome.startHome());
        widget.setApps(mail());
        View app = cellTagged(widget.shapeView, MAIL);
        View art = app.findViewById(com.model.creative.launcher.R.id.art_view);
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN starts the pressed animation on the slot's art view, and ACTION_CANCEL must
        // replace it. The identity check passes for any new animation.
        app.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Animation pressed = art.getAnimation();
        app.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertNotSame(pressed, art.getAnimation());
    }

    /** The widget's cells show at the icon size saved for it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void cellsTakeTheSavedIconSize() {
        Launcher launcher = TestHome.startHome();
        FreeStyleWidget widget = placedWidget(launcher);
        // The settings are written before setApps so the cells are built with them: icon size 90
        // gives a scale of 90 / 100 = 0.9.
        launcher.getSharedPreferences("free_style_share_pre", 0).edit()
                .putInt(widget.styleId + "free_style_switch_pattern", 2).putInt(widget.styleId + "free_style_icon_size", 90).commit();
        widget.setApps(mail());
        assertEquals(0.9f, widget.shapeView.findViewById(0).getScaleX(), 0.001f);
    }

    /** The placed widget's Settings: the app picked in the chooser for a slot shows in that slot of the editor. */
    @Test
    public void theEditorShowsTheAppPickedForASlot() {
        // The app is installed before the launcher starts, so the chooser lists it.
        ComponentName calendar = TestHome.installApp("com.example.calendar", "Calendar");
        Launcher launcher = TestHome.startHome();
        CellLayout page = launcher.getWorkspace().getCurrentDropLayout();
        int[] cell = new int[2];
        assertTrue(page.findCellForSpan(2, 2, cell));
        assertTrue(launcher.getWorkspace().addKKWidget(8091, 2, 2, LauncherSettings.Favorites.CONTAINER_DESKTOP,
                launcher.getWorkspace().getIdForScreen(page), cell[0], cell[1]));
        TestHome.openItemMenu(launcher, TestHome.shown(BuiltInWidgetTest.placed(launcher, 8091)));
        // 108 is the item-menu entry for the widget's Settings, and it starts
        // FreeStyleSettingActivity.
        TestHome.pickFromItemMenu(launcher, 108); // Settings
        com.midelor.freestyle.FreeStyleSettingActivity editor = Robolectric.buildActivity(
                com.midelor.freestyle.FreeStyleSettingActivity.class, Shadows.shadowOf(launcher).getNextStartedActivity()).setup().visible().get();
        TestHome.shown(editor.shapeView.findViewById(0)).performClick();
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(editor).getNextStartedActivityForResult();
        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, asked.intent).setup().visible().get();
        // Climbs from the label to the view whose parent is the RecyclerView, that is the list
        // row, which handles the click.
        View row = TestHome.withText(chooser.getWindow().getDecorView(), "Calendar");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        TestHome.shown(row).performClick();
        TestHome.shown(chooser.findViewById(com.model.creative.launcher.R.id.chose_apps_ok)).performClick();
        // Passes the chooser's own result code and data back to the editor, as the system would
        // when the chooser finishes.
        Shadows.shadowOf(editor).receiveResult(asked.intent, Shadows.shadowOf(chooser).getResultCode(), Shadows.shadowOf(chooser).getResultIntent());

        // Calendar, picked for slot 0, must show in slot 0 of the editor.
        assertEquals(0, TestHome.shown(cellTagged(editor.shapeView, calendar)).getId());
    }

    /** Runs the main looper until the condition holds (the picker's list and download come on other threads). */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls for up to 800 × 25 ms = 20 s. It does not fail on timeout; the assertions that
        // follow do. The last idle runs work posted after the condition turned true.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            TestHome.idle();
            Thread.sleep(25);
        }
        TestHome.idle();
    }

    /**
     * Widget 8091 added as the widget list adds it (WorkspaceClosure19): the style picker opens; the picked layout
     * goes to the settings, whose app chooser fills it; save writes the config and puts the widget on the page with it.
     */
    @Test
    public void addedFromTheWidgetListItTakesThePickedLayoutAndApps() throws Exception {
        // Port 0 lets the stub server take any free port; its base address is passed on through
        // StoreServer.setBase, and finally stops the server.
        storeserver.StoreServerStub server = new storeserver.StoreServerStub(new java.io.File("../stubs/storeserver/data"), 0).start();
        try {
            com.lib.request.StoreServer.setBase(server.base());
            Launcher launcher = TestHome.startHome();
            installed(MAIL, MAPS);
            com.model.creative.launcher.LauncherAppWidgetInfo item =
                    new com.model.creative.launcher.LauncherAppWidgetInfo(8091, LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET);
            item.spanX = item.spanY = 2;
            item.minSpanX = item.minSpanY = 1;
            // Added this way, the widget is not placed at once; the style picker is started
            // instead, so the widget is absent until save.
            launcher.addKKWidgetToCurrentPage(item);
            assertNull(BuiltInWidgetTest.placed(launcher, 8091));

            com.midelor.freestyle.FreeStyleSelectStyleActivity picker = Robolectric.buildActivity(
                    com.midelor.freestyle.FreeStyleSelectStyleActivity.class, Shadows.shadowOf(launcher).getNextStartedActivity())
                    .setup().visible().get();
            // The picker's list arrives from the server on another thread; one style is expected.
            await(() -> picker.items.size() == 1);
            androidx.recyclerview.widget.RecyclerView list = picker.findViewById(com.model.creative.launcher.R.id.free_style_list);
            // The list is laid out at 1080 × 1920 by hand, so its first row exists and can be
            // clicked.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.getChildAt(0).findViewById(com.model.creative.launcher.R.id.free_style_preview).performClick();
            await(() -> Shadows.shadowOf(picker).peekNextStartedActivity() != null);
            org.robolectric.android.controller.ActivityController<com.midelor.freestyle.FreeStyleSettingActivity> controller =
                    Robolectric.buildActivity(com.midelor.freestyle.FreeStyleSettingActivity.class,
                            Shadows.shadowOf(picker).getNextStartedActivity()).setup().visible();
            com.midelor.freestyle.FreeStyleSettingActivity settings = controller.get();
            View slot = settings.shapeView.findViewById(0);
            // Exact 1080 × 1080 layout gives the slot a real position: its centre must land on
            // (100, 100).
            settings.shapeView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
            settings.shapeView.layout(0, 0, 1080, 1080);
            // the style's first slot is at (100, 100) px: it is shown there, inside the editor
            assertTrue(slot.isShown() && slot.getWidth() > 0 && slot.getLeft() >= 0 && slot.getRight() <= 1080);
            assertEquals(100, slot.getLeft() + slot.getWidth() / 2);
            assertEquals(100, slot.getTop() + slot.getHeight() / 2);
            slot.performClick();
            ShadowActivity.IntentForResult chooser = Shadows.shadowOf(settings).getNextStartedActivityForResult();
            assertEquals(4001, chooser.requestCode);
            ArrayList<ComponentKey> picked = new ArrayList<>();
            picked.add(new ComponentKey(MAIL, UserInfo.current()));
            Shadows.shadowOf(settings).receiveResult(chooser.intent, Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra("intent_key_apps", picked));
            settings.findViewById(com.model.creative.launcher.R.id.free_style_save).performClick();
            // Destroying the editor and idling lets the launcher place the widget with the saved
            // config.
            controller.pause().stop().destroy();
            TestHome.idle();

            FreeStyleWidget widget = ((FreeStyleWrapView) BuiltInWidgetTest.placed(launcher, 8091)).freeStyleWidget;
            // The placed widget's style id is the editor's widget id, which also prefixes the
            // saved config key.
            assertEquals(settings.widgetId, widget.styleId);
            assertTrue(launcher.getSharedPreferences("free_style_share_pre", 0)
                    .getString(settings.widgetId + "free_style_config", "").contains("heart"));
            // The saved layout has three slots, and MAIL, picked for slot 0, holds id 0.
            assertEquals(3, ((LayoutAdapterApi) widget.shapeView.style).getItemCount());
            assertEquals(0, cellTagged(widget.shapeView, MAIL).getId());
        } finally {
            server.stop();
        }
    }

    /** Every built-in pattern and the offset grid build, with a position for every slot. */
    @Test
    public void everyPatternBuilds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The loop runs 30 times: patterns 0 to 28, then 29 stands for pattern 100, the offset
        // grid.
        for (int pattern = 0; pattern <= 29; pattern++) {
            LayoutAdapterApi style = FreeStyleHelper.createView(activity, pattern == 29 ? 100 : pattern);
            assertNotNull("pattern " + pattern, style);
            assertTrue("pattern " + pattern, style.getItemCount() > 0);
            for (int i = 0; i < style.getItemCount(); i++) {
                // Every slot index must have both a position and an item.
                assertNotNull(style.getPosition(i));
                assertNotNull(style.getItem(i));
            }
        }
    }

    /** Removing the widget drops its keys; another widget's stay. */
    @Test
    public void clearPreferencesDropsOnlyThatWidget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getSharedPreferences("free_style_share_pre", 0).edit()
                .putInt("5free_style_icon_size", 90).putInt("6free_style_icon_size", 70)
                .putString("5free_style_config", "{\"name\":\"heart\"}").commit();
        // Only keys with widget 5's prefix go; widget 6's icon size of 70 must remain.
        FreeStyleHelper.clearPreferences(activity, 5);
        assertTrue(!activity.getSharedPreferences("free_style_share_pre", 0).contains("5free_style_icon_size"));
        assertTrue(!activity.getSharedPreferences("free_style_share_pre", 0).contains("5free_style_config"));
        assertEquals(70, activity.getSharedPreferences("free_style_share_pre", 0).getInt("6free_style_icon_size", 0));
    }

    /** The dominant colour of a solid icon is that colour; an icon with no inset corners has no corner colour. */
    @Test
    public void dominantColorOfSolidIcon() {
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // A null bitmap gives -1.
        assertEquals(Color.RED, FreeStyleHelper.dominantColor(red));
        assertEquals(-1, FreeStyleHelper.dominantColor(null));
        // an icon drawn only in its far corner has no inset corners to compare
        Bitmap corner = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A default Paint draws a 3 × 3 square in the far corner only, and cornerColor must then
        // return the fixed value 0xFF123456.
        new android.graphics.Canvas(corner).drawRect(37, 37, 40, 40, new android.graphics.Paint());
        assertEquals(0xFF123456, FreeStyleHelper.cornerColor(corner));
    }

    /**
     * The placed widget's Settings saved twice, with another app in the same layout: the widget shows each save.
     * Native graphics, as above, keep this test's grid canvas from the others.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aSecondSaveInTheSameLayoutShowsTheNewApp() {
        Launcher launcher = TestHome.startHome();
        installed(MAIL, MAPS);
        FreeStyleWidget widget = placedWidget(launcher);
        // Two rounds on one widget: slot 0 gets MAIL, then slot 1 gets MAPS, each through
        // Settings, the chooser and save. After each save the widget must show that round's app.
        for (int slot = 0; slot < 2; slot++) {
            ComponentName app = slot == 0 ? MAIL : MAPS;
            TestHome.openItemMenu(launcher, TestHome.shown(BuiltInWidgetTest.placed(launcher, 8091)));
            TestHome.pickFromItemMenu(launcher, 108); // Settings
            org.robolectric.android.controller.ActivityController<com.midelor.freestyle.FreeStyleSettingActivity> controller =
                    Robolectric.buildActivity(com.midelor.freestyle.FreeStyleSettingActivity.class,
                            Shadows.shadowOf(launcher).getNextStartedActivity()).setup().visible();
            com.midelor.freestyle.FreeStyleSettingActivity editor = controller.get();
            TestHome.shown(editor.shapeView.findViewById(slot)).performClick(); // an empty slot
            ShadowActivity.IntentForResult chooser = Shadows.shadowOf(editor).getNextStartedActivityForResult();
            ArrayList<ComponentKey> picked = new ArrayList<>();
            picked.add(new ComponentKey(app, UserInfo.current()));
            Shadows.shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra("intent_key_apps", picked));
            TestHome.shown(editor.findViewById(com.model.creative.launcher.R.id.free_style_save)).performClick();
            // The editor is destroyed and the looper idled each round, so the widget takes the
            // save before it is checked.
            controller.pause().stop().destroy();
            TestHome.idle();
            assertNotNull(app.flattenToString(), cellTagged(widget.shapeView, app));
        }
    }
}
