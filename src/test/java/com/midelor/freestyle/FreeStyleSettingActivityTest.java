/*
 * Checks the round trip between a FreeStyleWidget on a home activity and FreeStyleSettingActivity
 * for widget 5. Two fake apps are put in the static ShortcutInfo2.shortcutList, and a tap on the
 * settings screen's first slot opens a chooser for result. The test feeds the chooser the two apps
 * as ComponentKeys and taps save. It then tears the screen down and drains the main looper, and
 * expects the widget to show the apps in slots 0 and 1. The @After method empties the static list
 * so these apps do not leak into other tests in the same process.
 */
package com.midelor.freestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.midelor.compat.ComponentKey;
import com.model.creative.launcher.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import app.freestyle.FreeStyleWidget;
import app.launcher.apps.UserInfo;
import app.shortcut.ShortcutInfo2;

@RunWith(RobolectricTestRunner.class)
public class FreeStyleSettingActivityTest {
    /**
     * Component names only; nothing is installed under these packages, they serve as keys for
     * shortcuts and slots.
     */
    private static final ComponentName MAIL = new ComponentName("com.example.mail", "com.example.mail.Main");
    private static final ComponentName MAPS = new ComponentName("com.example.maps", "com.example.maps.Main");

    @After
    public void clear() {
        // shortcutList is static and outlives the test, so it is emptied after each one.
        ShortcutInfo2.shortcutList.clear();
    }

    /** The slot showing the app, whose tag is the app's key. */
    private static View cellOf(ViewGroup shape, ComponentName app) {
        for (int i = 0; i < shape.getChildCount(); i++) {
            Object tag = shape.getChildAt(i).getTag();
            // Matches on the key's componentName alone and returns the first such child; null
            // means the app is not in any slot, as for MAIL before saving.
            if (tag instanceof ComponentKey && app.equals(((ComponentKey) tag).componentName)) return shape.getChildAt(i);
        }
        return null;
    }

    /** The widget's settings: the chooser's apps fill the slots; save writes them and the widget on the home screen reloads. */
    @Test
    public void chosenAppsAreSavedAndTheWidgetReloads() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().visible().get();
        for (ComponentName name : new ComponentName[]{MAIL, MAPS}) {
            // Each fake shortcut uses the package name for both string arguments, a blank 48 × 48
            // bitmap, the current user and an Intent aimed at the component.
            ShortcutInfo2.shortcutList.add(new ShortcutInfo2(name.getPackageName(),
                    Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888), name.getPackageName(),
                    Process.myUserHandle(), new Intent().setComponent(name), name));
        }
        FreeStyleWidget widget = new FreeStyleWidget(home, 5);
        home.setContentView(widget);
        // Before anything is saved, the widget shows no slot for MAIL.
        assertNull(cellOf(widget.shapeView, MAIL));

        FreeStyleSettingActivity.start(home, 5);
        ActivityController<FreeStyleSettingActivity> controller =
                Robolectric.buildActivity(FreeStyleSettingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        FreeStyleSettingActivity settings = controller.get();
        // The slot views carry their index as view id, so id 0 is the first slot; the widget's
        // slots follow the same numbering below.
        settings.shapeView.findViewById(0).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(settings).getNextStartedActivityForResult();
        // The chooser is started for result with request code 4001.
        assertEquals(4001, chooser.requestCode);
        ArrayList<ComponentKey> picked = new ArrayList<>();
        picked.add(new ComponentKey(MAIL, UserInfo.current()));
        picked.add(new ComponentKey(MAPS, UserInfo.current()));
        // The result carries the picked keys under "intent_key_apps", MAIL first and MAPS second.
        shadowOf(settings).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_key_apps", picked));

        settings.findViewById(R.id.free_style_save).performClick();
        // Save finishes the screen with RESULT_OK.
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The lifecycle is driven to destroy and the main looper drained before the widget is
        // checked, so any reload posted while the screen closes has run.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // Slots follow the pick order: MAIL went first into slot 0, MAPS into slot 1.
        assertEquals(0, cellOf(widget.shapeView, MAIL).getId());
        assertEquals(1, cellOf(widget.shapeView, MAPS).getId());
    }
}
