package app.icon;

import static org.junit.Assert.assertNotEquals;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.TestHome;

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

/**
 * The shadow under a shaped icon is built on the first icon the launcher shapes. The shape's statics live as long as
 * the process: the class's own sandbox (its own instrumented package) starts them fresh, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "app.icon")
public class IconShapeShadowTest {
    private File theme;

    @After
    public void tearDown() {
        com.model.creative.launcher.IconCache.clear();
        if (theme != null && theme.listFiles() != null) {
            for (File f : theme.listFiles()) f.delete();
            theme.delete();
        }
    }

    @Test
    public void withIconShapesOnAndTheDefaultShapeTheFirstShapedIconsHaveTheirShadow() throws Exception {
        ComponentName chat = TestHome.installApp("com.example.chat", "Chat");
        Context context = RuntimeEnvironment.getApplication();
        // icon shapes turned on, no shape picked yet: the default circle
        context.getSharedPreferences(app.prefs.PrefsManager.getPreferencesName(context), Context.MODE_PRIVATE)
                .edit().putBoolean("use_icon_shape", true).commit();
        // a downloaded theme applied, as IconThemeTest applies it: the launcher restarts and shapes its icons
        StoreServerStub server = new StoreServerStub(new File("../stubs/storeserver/data"), 0).start();
        theme = new File(app.crop.FileUtils.themeDir, "Ocean");
        theme.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new URL(server.base() + "storage/themes/Ocean.zip").openStream())) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) Files.copy(zip, new File(theme, e.getName()).toPath());
        } finally {
            server.stop();
        }
        com.welrovan.theme.ThemeHelper.setThemePackageName(context, "com.welrovan.theme.Ocean");
        com.welrovan.theme.ThemeHelper.saveThemeFileName(context, "Ocean");
        Launcher launcher = TestHome.startHome();

        Bitmap icon = null;
        for (AppInfo info : launcher.getApps()) {
            if (info.componentName.equals(chat)) icon = info.iconBitmap;
        }
        // below the circle's foot, outside it: only the shadow, drawn a little lower than the shape, shows there
        assertNotEquals(0, Color.alpha(icon.getPixel(icon.getWidth() / 3, icon.getHeight() - 1)));
    }
}
