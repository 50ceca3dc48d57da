package app.freestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Process;
import android.os.UserManager;
import android.view.View;
import android.view.ViewGroup;

import com.midelor.compat.ComponentKey;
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
    private static final ComponentName MAIL = new ComponentName("com.example.mail", "com.example.mail.Main");
    private static final ComponentName MAPS = new ComponentName("com.example.maps", "com.example.maps.Main");

    @After
    public void clear() {
        ShortcutInfo2.shortcutList.clear();
        FreeStyleWidget.pending = null;
    }

    private static void installed(ComponentName... names) {
        for (ComponentName name : names) {
            Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            icon.eraseColor(Color.BLUE);
            ShortcutInfo2.shortcutList.add(new ShortcutInfo2(name.getPackageName(), icon, name.getPackageName(),
                    Process.myUserHandle(), new Intent().setComponent(name), name));
        }
    }

    private static View cellTagged(ViewGroup shape, Object tag) {
        for (int i = 0; i < shape.getChildCount(); i++) {
            if (tag.equals(shape.getChildAt(i).getTag())) {
                return shape.getChildAt(i);
            }
        }
        return null;
    }

    /** The widget lays out its chosen apps on the saved pattern; a tap on an app starts it, one on an empty slot opens the chooser. */
    @Test
    public void widgetShowsChosenAppsInItsPattern() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        installed(MAIL, MAPS);
        long serial = ((UserManager) launcher.getSystemService(Context.USER_SERVICE)).getSerialNumberForUser(Process.myUserHandle());
        launcher.getSharedPreferences("free_style_share_pre", 0).edit()
                .putInt("5free_style_switch_pattern", 0)
                .putInt("5free_style_apps_count", 8)
                .putString("5free_style_apps_select", "0;" + MAIL.flattenToString() + "#" + serial + ";3;"
                        + MAPS.flattenToString() + "#" + serial + ";")
                .commit();

        FreeStyleWidget widget = new FreeStyleWidget(launcher, 5);
        launcher.setContentView(widget);
        ViewGroup shape = widget.shapeView;
        assertEquals(View.GONE, widget.titleView.getVisibility());
        assertEquals(1 + 8, shape.getChildCount());
        View mail = cellTagged(shape, MAIL);
        assertNotNull(mail);
        assertEquals(0, mail.getId());
        assertEquals(3, cellTagged(shape, MAPS).getId());

        ShadowActivity shadow = Shadows.shadowOf(launcher);
        mail.performClick();
        assertEquals(MAIL, shadow.getNextStartedActivity().getComponent());

        shape.findViewById(5).performClick();
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(ChoseAppsActivity.class.getName(), chooser.intent.getComponent().getClassName());
        assertEquals(4001, chooser.requestCode);
        assertEquals(8, chooser.intent.getIntExtra("extra_max_select", 0));
        assertSame(widget, FreeStyleWidget.pending);

        // The chooser's result: the apps are saved in their order and the widget shows them.
        ArrayList<ComponentKey> picked = new ArrayList<>();
        picked.add(new ComponentKey(MAPS, UserInfo.current()));
        widget.setApps(picked);
        assertEquals(MAPS.flattenToString() + "#" + serial,
                FreeStyleHelper.loadSelectedApps(launcher, 5).get(0).componentKey.componentName.flattenToString() + "#" + serial);
        assertEquals(0, cellTagged(widget.shapeView, MAPS).getId());
        assertNull(cellTagged(widget.shapeView, MAIL));
        assertNull(FreeStyleWidget.pending);
    }

    /** Every built-in pattern and the offset grid build, with a position for every slot. */
    @Test
    public void everyPatternBuilds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int pattern = 0; pattern <= 29; pattern++) {
            LayoutAdapterApi style = FreeStyleHelper.createView(activity, pattern == 29 ? 100 : pattern);
            assertNotNull("pattern " + pattern, style);
            assertTrue("pattern " + pattern, style.getItemCount() > 0);
            for (int i = 0; i < style.getItemCount(); i++) {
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
                .putInt("5free_style_icon_size", 90).putInt("6free_style_icon_size", 70).commit();
        FreeStyleHelper.clearPreferences(activity, 5);
        assertTrue(!activity.getSharedPreferences("free_style_share_pre", 0).contains("5free_style_icon_size"));
        assertEquals(70, activity.getSharedPreferences("free_style_share_pre", 0).getInt("6free_style_icon_size", 0));
    }

    /** The dominant colour of a solid icon is that colour. */
    @Test
    public void dominantColorOfSolidIcon() {
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        assertEquals(Color.RED, FreeStyleHelper.dominantColor(red));
        assertEquals(-1, FreeStyleHelper.dominantColor(null));
    }
}
