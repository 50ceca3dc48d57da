/*
 * Sets up the same apps a device needs for the first-run layout to fill, then starts the home and
 * records the result for inspection rather than asserting on it. Each app gets a filter with the
 * default category for one intent the layout asks for. dump writes one indented line per visible
 * view, depth-first. The window is then drawn into a bitmap and compressed to a PNG. The fixed
 * screen qualifier and native graphics make the printed sizes and the image match that screen.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: boots the program under Robolectric with the apps of the first-run layout installed,
 * starts the HOME activity that the manifest's intent resolves to, prints each visible view of
 * its window (class, id, text) and saves the window as target/start-home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartHome {

    @Test
    public void start() throws Exception {
        // apps that answer the first-run layout's intents (res/xml/default_workspace_normal.xml): page 1 and the dock
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        // Only the http scheme is added, so the Browser answers VIEW intents for http links.
        web.addDataScheme("http");
        installApp("Phone", new IntentFilter(Intent.ACTION_DIAL));
        installApp("Messages", main(Intent.CATEGORY_APP_MESSAGING));
        installApp("Browser", web);
        installApp("Camera", new IntentFilter(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
        installApp("Settings", new IntentFilter(Settings.ACTION_SETTINGS));
        installApp("Gallery", main(Intent.CATEGORY_APP_GALLERY));
        installApp("Calendar", main(Intent.CATEGORY_APP_CALENDAR));
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The resolved class is printed so the output shows which activity the HOME intent picked.
        ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0);
        System.out.println("HOME resolves to " + ri.activityInfo.name);
        Launcher launcher = TestHome.startHome();
        View root = launcher.getWindow().getDecorView();
        dump(root, 0);
        // Math.max(1, …) guards a root that has no size yet, since createBitmap throws for a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/start-home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /** An example app whose launcher activity also answers the filter's intent by default. */
    private static void installApp(String label, IntentFilter filter) {
        // The category is added to the caller's filter object; without CATEGORY_DEFAULT, an
        // implicit intent would not match the activity.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName app = TestHome.installApp("com.example." + label.toLowerCase(), label);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    private static IntentFilter main(String category) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(category);
        return filter;
    }

    private static void dump(View v, int depth) {
        // Returning here also skips the children, so a view that is gone or invisible hides its
        // whole subtree from the output.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for ids
            // not defined in resources, such as generated ones. The raw number is printed instead.
            try {
                line.append(" id=").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                line.append(" id=").append(v.getId());
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" text=\"").append(((TextView) v).getText()).append('"');
        }
        // Left and top are relative to the parent, followed by width x height, all in pixels.
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }
}
