package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import storeserver.StoreServerStub;

/** An applied icon theme, downloaded or an installed pack: the restarted home draws the apps' icons with the theme's back, mask and upon. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconThemeTest {
    private File theme;

    @After
    public void tearDown() {
        IconCache.clear(); // the icon cache outlives the test's application, as it would not the process
        if (theme != null && theme.listFiles() != null) {
            for (File f : theme.listFiles()) f.delete();
            theme.delete();
        }
    }

    /** The store's zip of the theme, unpacked where its download unpacks it, and applied as the store's theme screen applies it. */
    private Context applyDownloadedOcean() throws Exception {
        StoreServerStub server = new StoreServerStub(new File("../stubs/storeserver/data"), 0).start();
        theme = new File(app.crop.FileUtils.themeDir, "Ocean");
        theme.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new URL(server.base() + "storage/themes/Ocean.zip").openStream())) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) Files.copy(zip, new File(theme, e.getName()).toPath());
        } finally {
            server.stop();
        }
        Context context = RuntimeEnvironment.getApplication();
        com.welrovan.theme.ThemeHelper.setThemePackageName(context, "com.welrovan.theme.Ocean");
        com.welrovan.theme.ThemeHelper.saveThemeFileName(context, "Ocean");
        return context;
    }

    @Test
    public void anAppliedDownloadedThemeDrawsTheAppsIconOnItsBackUnderItsMaskAndUpon() throws Exception {
        ComponentName chat = TestHome.installApp("com.example.chat", "Chat");
        Context context = applyDownloadedOcean();
        // the theme's own shape ("customize"); any other shape setting shapes the icon instead
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putString("theme_icon_shape", "customize").commit();
        Bitmap themed = icon(TestHome.startHome(), chat); // the launcher restarts after the apply

        int back = BitmapFactory.decodeFile(new File(theme, "iconback.png").getPath()).getPixel(0, 0);
        assertEquals(back, themed.getPixel(1, 1)); // the back shows where the mask cut the icon's corner
        assertEquals(Color.RED, themed.getPixel(themed.getWidth() / 2, themed.getHeight() / 2)); // the upon's spot on top
    }

    @Test
    public void withTheShapeSettingAsNothingWritesItADownloadedThemeCutsTheIconsToTheDefaultCircle() throws Exception {
        ComponentName chat = TestHome.installApp("com.example.chat", "Chat");
        applyDownloadedOcean();
        Bitmap shaped = icon(TestHome.startHome(), chat);

        assertEquals(0, Color.alpha(shaped.getPixel(1, 1))); // the app's square icon loses its corner
        assertEquals(255, Color.alpha(shaped.getPixel(shaped.getWidth() / 2, 1))); // the circle keeps the edge's middle
    }

    @Test
    public void anInstalledIconPackAppliedDrawsItsOwnIconForItsAppsAndTheOthersOnItsBackUnderItsMaskAndUpon() throws Exception {
        ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        ComponentName chat = TestHome.installApp("com.example.chat", "Chat");
        TestHome.installIconPack();
        // saved as the store's Mine page applies an installed pack; the launcher then restarts
        com.welrovan.theme.ThemeHelper.setThemePackageName(RuntimeEnvironment.getApplication(), "com.example.pack");
        Launcher launcher = TestHome.startHome();

        Bitmap own = icon(launcher, mail); // the appfilter names the pack's icon for Mail
        assertEquals(Color.rgb(0, 128, 255), own.getPixel(own.getWidth() / 2, own.getHeight() / 2));
        Bitmap composed = icon(launcher, chat);
        assertEquals(Color.rgb(0, 160, 0), composed.getPixel(1, 1)); // the pack's back where its mask cut the corner
        assertEquals(Color.RED, composed.getPixel(composed.getWidth() / 2, composed.getHeight() / 2)); // its upon's spot

        // the icon colour sheet's apply sets the cache's theme, drops the icons and builds them again: without the pack
        IconCache cache = launcher.getModel().mIconCache;
        cache.setThemePackage("com.model.creative.launcher.wallpaper_adapter");
        cache.flush();
        Bitmap again = cache.getIcon(new android.content.Intent(android.content.Intent.ACTION_MAIN).setComponent(mail),
                com.model.creative.launcher.compat.UserHandleCompat.myUserHandle());
        assertNotEquals(own.getPixel(own.getWidth() / 2, own.getHeight() / 2), again.getPixel(again.getWidth() / 2, again.getHeight() / 2));
    }

    /**
     * With icon shapes on and no shape picked (the default circle), the first icons shaped have their shadow. The
     * shape's statics live as long as the process: this case's own sandbox starts them fresh, as a new process would.
     */
    @Test
    @Config(instrumentedPackages = "app.icon")
    public void withIconShapesOnAndTheDefaultShapeTheFirstShapedIconsHaveTheirShadow() throws Exception {
        ComponentName chat = TestHome.installApp("com.example.chat", "Chat");
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(app.prefs.PrefsManager.getPreferencesName(context), Context.MODE_PRIVATE)
                .edit().putBoolean("use_icon_shape", true).commit();
        applyDownloadedOcean();
        Bitmap shaped = icon(TestHome.startHome(), chat); // the launcher restarts after the apply and shapes its icons

        // below the circle's foot, outside it: only the shadow, drawn a little lower than the shape, shows there
        assertNotEquals(0, Color.alpha(shaped.getPixel(shaped.getWidth() / 3, shaped.getHeight() - 1)));
    }

    private static Bitmap icon(Launcher launcher, ComponentName app) {
        for (AppInfo info : launcher.getApps()) {
            if (info.componentName.equals(app)) return info.iconBitmap;
        }
        throw new AssertionError(app + " not listed");
    }
}
