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

import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
            super(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            drawn.add(bitmap);
            RectF on = new RectF(dst);
            getMatrix().mapRect(on);
            where.add(on);
        }
    }

    @Before
    public void setUp() {
        TestHome.freshSettings();
        SettingData.setFolderIconPreviewStyle(RuntimeEnvironment.getApplication(), "stack");
        TestHome.commitSettings(RuntimeEnvironment.getApplication());
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        mLauncher = controller.setup().get();
        TestHome.idle(); // the model's first load and bind, which else run on the worker past the test's end
    }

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
        assertEquals(3, canvas.drawn.size());
        assertEquals(iconOf(items.get(2)), canvas.drawn.get(0));
        assertEquals(iconOf(items.get(0)), canvas.drawn.get(2));
    }

    @Test
    public void anItemFlyingInIsLeftOutOfThePreviewAndAnEmptyFolderDrawsNothing() {
        FolderIcon icon = folderIcon(2);
        ShortcutInfo first = (ShortcutInfo) icon.getFolder().getItemsInReadingOrder().get(0).getTag();
        icon.mHiddenItems.add(first);
        RecordingCanvas canvas = new RecordingCanvas();
        icon.draw(canvas);
        assertEquals(1, canvas.drawn.size());
        assertTrue(canvas.drawn.get(0) != first.mIcon);

        RecordingCanvas empty = new RecordingCanvas();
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
            assertTrue(name, !kinds.contains(icon.mPreviewProvider.getClass()));
            kinds.add(icon.mPreviewProvider.getClass());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the canvas keeps its matrix
    public void eachPreviewStyleDrawsTheItemsInsideThePreviewBackgroundAboveTheName() {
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
                assertTrue(name + ": " + item + " outside " + background, background.contains(item));
            }
            assertTrue(name, icon.mFolderName.getTop() + icon.mFolderName.getTotalPaddingTop() >= bg.getBottom());
        }
    }
}
