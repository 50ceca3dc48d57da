/*
 * Checks what a FolderIcon draws as its preview for each saved preview style. Each test stores the
 * style, and sometimes the icon scale, in SettingData and commits it before it builds an icon, so
 * the icon takes its provider from the saved settings. folderIcon builds an icon with n generated
 * items from the folder_icon layout and lays it out at 160x200. Drawing into RecordingCanvas then
 * captures which item bitmaps were drawn, in what order and where, and the assertions compare
 * those against the folder's reading order and the preview background's bounds.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** What a folder icon's preview draws: the folder's first items, front one last. */
@RunWith(RobolectricTestRunner.class)
public class FolderPreviewStyleProviderTest {
    private Launcher mLauncher;

    /** Records the bitmaps drawn into it, in order, and where each lands on it. */
    private static final class RecordingCanvas extends Canvas {
        final ArrayList<Bitmap> drawn = new ArrayList<>();
        final ArrayList<RectF> where = new ArrayList<>();

        RecordingCanvas() {
            // A 200x200 backing bitmap gives the canvas a size and lets it keep a matrix.
            super(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            drawn.add(bitmap);
            RectF on = new RectF(dst);
            // Maps the destination through the canvas's current matrix, so each recorded rect is
            // in the drawing view's own coordinates and can be compared with child bounds such as
            // the preview background.
            getMatrix().mapRect(on);
            where.add(on);
        }
    }

    @Before
    public void setUp() {
        TestHome.freshSettings();
        // Stack is stored before the Launcher is built, so the icons in the first two tests use
        // that style.
        SettingData.setFolderIconPreviewStyle(RuntimeEnvironment.getApplication(), "stack");
        TestHome.commitSettings(RuntimeEnvironment.getApplication());
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class);
        // The theme is set on the activity before setup() creates it.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        mLauncher = controller.setup().get();
        TestHome.idle(); // the model's first load and bind, which else run on the worker past the test's end
    }

    /**
     * Item ids run from 1 to count, each item at column i, with its own component and its own icon
     * bitmap, so that iconOf and the identity checks on drawn bitmaps pick out single items.
     */
    private FolderIcon folderIcon(int count) {
        FolderInfo info = new FolderInfo();
        info.id = 7;
        info.title = "F";
        for (int i = 0; i < count; i++) {
            ShortcutInfo item = new ShortcutInfo();
            item.id = i + 1;
            item.title = "App" + i;
            item.cellX = i;
            item.cellY = 0;
            item.intent = new Intent().setComponent(new ComponentName("p" + i, "p" + i + ".A"));
            item.mIcon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            info.contents.add(item);
        }
        // Built with no parent and laid out by hand at 160x200, so it is drawn outside any page.
        FolderIcon icon = FolderIcon.fromXml(R.layout.folder_icon, mLauncher, null, info, mLauncher.getIconCache());
        icon.measure(View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        icon.layout(0, 0, 160, 200);
        return icon;
    }

    private static Bitmap iconOf(View v) {
        return ((ShortcutInfo) v.getTag()).mIcon;
    }

    @Test
    public void stackPreviewDrawsUpToThreeItemsWithTheFirstOnTop() {
        FolderIcon icon = folderIcon(5);
        RecordingCanvas canvas = new RecordingCanvas();
        icon.draw(canvas);
        ArrayList<View> items = icon.getFolder().getItemsInReadingOrder();
        // With five items, exactly three are drawn: the third item first and the first item last,
        // so the first ends up on top.
        assertEquals(3, canvas.drawn.size());
        assertEquals(iconOf(items.get(2)), canvas.drawn.get(0));
        assertEquals(iconOf(items.get(0)), canvas.drawn.get(2));
    }

    @Test
    public void anItemFlyingInIsLeftOutOfThePreviewAndAnEmptyFolderDrawsNothing() {
        FolderIcon icon = folderIcon(2);
        ShortcutInfo first = (ShortcutInfo) icon.getFolder().getItemsInReadingOrder().get(0).getTag();
        // Hiding the first of two items leaves one bitmap, which is not the first item's icon.
        icon.mHiddenItems.add(first);
        RecordingCanvas canvas = new RecordingCanvas();
        icon.draw(canvas);
        assertEquals(1, canvas.drawn.size());
        assertTrue(canvas.drawn.get(0) != first.mIcon);

        RecordingCanvas empty = new RecordingCanvas();
        // With no items, nothing is drawn.
        folderIcon(0).draw(empty);
        assertEquals(0, empty.drawn.size());
    }

    @Test
    public void eachSavedPreviewStyleDrawsTheFolderItemsInItsOwnProvider() {
        String[] names = {"fan", "grid2", "grid2x3", "grid3", "line"};
        ArrayList<Class<?>> kinds = new ArrayList<>();
        for (String name : names) {
            SettingData.setFolderIconPreviewStyle(mLauncher, name);
            TestHome.commitSettings(mLauncher);
            FolderIcon icon = folderIcon(5);
            RecordingCanvas canvas = new RecordingCanvas();
            icon.draw(canvas);
            assertTrue(name, !canvas.drawn.isEmpty());
            assertTrue(name, icon.getFolder().getItemsInReadingOrder().stream()
                    .anyMatch(v -> canvas.drawn.contains(iconOf(v))));
            // Each of the five names must give a provider class not seen before, so the five
            // styles map to five different classes.
            assertTrue(name, !kinds.contains(icon.mPreviewProvider.getClass()));
            kinds.add(icon.mPreviewProvider.getClass());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the canvas keeps its matrix
    public void eachPreviewStyleDrawsTheItemsInsideThePreviewBackgroundAboveTheName() {
        // Six styles times three scales gives 18 cases, each named like "grid2 0.6" in assertion
        // messages.
        for (String style : new String[]{"line", "stack", "fan", "grid2", "grid2x3", "grid3"}) for (float scale : new float[]{0.6f, 1f, 1.4f}) {
            String name = style + " " + scale;
            SettingData.setFolderIconScale(mLauncher, scale); // Settings > Folders > Icon size
            SettingData.setFolderIconPreviewStyle(mLauncher, style);
            TestHome.commitSettings(mLauncher);
            FolderIcon icon = folderIcon(9);
            RecordingCanvas canvas = new RecordingCanvas();
            icon.draw(canvas);
            View bg = icon.mPreviewBackground;
            RectF background = new RectF(bg.getLeft(), bg.getTop(), bg.getRight(), bg.getBottom());
            assertTrue(name, !canvas.where.isEmpty());
            for (RectF item : canvas.where) {
                // Every drawn rect must fall inside the preview background's bounds, which are in
                // the same icon coordinates as the mapped rects.
                assertTrue(name + ": " + item + " outside " + background, background.contains(item));
            }
            // The name's text starts at its top plus its total top padding; that point must be at
            // or below the background's bottom.
            assertTrue(name, icon.mFolderName.getTop() + icon.mFolderName.getTotalPaddingTop() >= bg.getBottom());
        }
    }

    /** A turned phone's cells are lower than the plate 8dp down: the home's folders are drawn whole in them, their cards on their plates. */
    @Test
    @Config(qualifiers = "land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the canvas keeps its matrix
    public void onATurnedPhoneAFolderIsDrawnWholeInItsCellOnAPageAndInTheDock() {
        Launcher launcher = TestHome.startHome();
        SettingData.setDockIconNum(launcher, 7); // the dock's lowest cells
        FolderInfo page = new FolderInfo(), dock = new FolderInfo();
        // One folder at (1, 1) on the current page and one at (1, 0) in the hotseat container.
        LauncherModel.addItemToDatabase(launcher, page, Workspace.CONTAINER_DESKTOP, launcher.getCurrentWorkspaceScreen(), 1, 1);
        LauncherModel.addItemToDatabase(launcher, dock, Workspace.CONTAINER_HOTSEAT, 1001, 1, 0);
        for (int i = 0; i < 6; i++) {
            ShortcutInfo app = new ShortcutInfo();
            app.intent = new Intent(Intent.ACTION_MAIN).setComponent(TestHome.installApp("com.example.app" + i, "App" + i));
            // i below 3 goes to the page folder and the rest to the dock folder; i % 3 gives
            // columns 0, 1, 2 in each.
            LauncherModel.addItemToDatabase(launcher, app, (i < 3 ? page : dock).id, 0, i % 3, 0);
        }
        for (String style : new String[]{"line", "stack", "fan", "grid2", "grid2x3", "grid3"}) {
            SettingData.setFolderIconPreviewStyle(launcher, style);
            TestHome.commitSettings(launcher);
            launcher = TestHome.startHome(); // built again with the style's previews
            launcher.getDragLayer().requestLayout();
            ViewGroup slots = launcher.getHotseat().getLayoutByPageId(0).getShortcutsAndWidgets();
            View inDock = null;
            // Keeps the last FolderIcon among the dock's slots.
            for (int i = 0; i < slots.getChildCount(); i++) if (slots.getChildAt(i) instanceof FolderIcon) inDock = slots.getChildAt(i);
            for (View icon : new View[]{launcher.getWorkspace().getFolderIconForId(page.id), inDock}) {
                String name = style + (icon == inDock ? " in the dock" : " on the page");
                RecordingCanvas canvas = new RecordingCanvas();
                TestHome.shown(icon).draw(canvas);
                View bg = ((FolderIcon) icon).mPreviewBackground;
                RectF plate = new RectF(bg.getLeft(), bg.getTop(), bg.getRight(), bg.getBottom());
                // The plate has to lie entirely inside the icon's own bounds, so that it is not
                // cut off.
                assertTrue(name + ": " + plate + " cut", new RectF(0, 0, icon.getWidth(), icon.getHeight()).contains(plate));
                // Each folder holds three apps, so at least three bitmaps are expected, and each
                // must lie on the plate.
                assertTrue(name, canvas.where.size() >= 3);
                for (RectF item : canvas.where) {
                    assertTrue(name + ": " + item + " off " + plate, plate.contains(item));
                }
            }
        }
    }
}
