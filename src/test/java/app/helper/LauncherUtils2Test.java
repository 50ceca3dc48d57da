/*
 * Checks theme icons loaded from a per-theme folder under FileUtils.themeDir, and the icon index
 * and rotation mapping of the app.svg helper.
 */
package app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.crop.FileUtils;

/** Theme icons are read from the store's one theme folder; the free-style helpers' index rules. */
@RunWith(RobolectricTestRunner.class)
public class LauncherUtils2Test {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void themeIconComesFromTheStoreThemeFolder() throws Exception {
        // themeDir is static shared state, so it is saved here and restored in finally even when
        // an assertion fails.
        String saved = FileUtils.themeDir;
        try {
            FileUtils.themeDir = tmp.getRoot().getPath() + "/";
            File dir = tmp.newFolder("ocean");
            Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.BLUE);
            // A 4x4 blue PNG named ic_phone.png is the ocean theme's only icon, so ic_phone
            // resolves while ic_missing and a null name give null.
            try (FileOutputStream out = new FileOutputStream(new File(dir, "ic_phone.png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            assertNotNull(LauncherUtils2.getThemeDrawable("ic_phone", "ocean"));
            assertNull(LauncherUtils2.loadThemeIcon("ic_missing", "ocean"));
            assertNull(LauncherUtils2.loadThemeIcon(null, "ocean"));
        } finally {
            FileUtils.themeDir = saved;
        }
    }

    @Test
    public void iconIndexSkipsFourToSixAndRejectsOthers() {
        assertEquals(3, app.svg.LauncherUtils2.toIconIndex(4));
        assertEquals(7, app.svg.LauncherUtils2.toIconIndex(5));
        assertEquals(270, app.svg.LauncherUtils2.rotationForIndex(4));
        // 12 is outside the mapped inputs; the test passes only if toIconIndex throws
        // NullPointerException, since a normal return reaches the AssertionError.
        try {
            app.svg.LauncherUtils2.toIconIndex(12);
            throw new AssertionError("12 is no icon index");
        } catch (NullPointerException expected) {
        }
    }
}
