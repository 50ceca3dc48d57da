package com.android.colorpicker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.TestHome;
import com.model.creative.launcher.WorkspaceClosure25;
import com.model.creative.launcher.dialog.ColorIconEditBottomDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The widget-colour sheet from the item menu: a hue picked on its hue bar, then a saturation on its second bar, become the sheet's colour. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickHueViewTest {
    /** The widget-colour sheet, opened on the home screen as the item menu opens it. */
    private static ColorIconEditBottomDialogFragment openSheet() {
        Launcher launcher = TestHome.startHome();
        new WorkspaceClosure25(launcher.getWorkspace(), null, null, null).onActionClick(null, 127, null);
        ShadowLooper.idleMainLooper();
        return (ColorIconEditBottomDialogFragment)
                launcher.getSupportFragmentManager().findFragmentByTag("ColorIconEditBottomDialogFragment");
    }

    @Test
    public void releasedHueAndSaturationReachTheSheet() {
        ColorIconEditBottomDialogFragment sheet = openSheet();
        ColorPickHueView hue = sheet.getView().findViewById(R.id.hue_seekbar);
        hue.layout(0, 0, 380, 20);

        // the bar's straight part runs from 10 to 370: the middle is hue 180
        hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 190, 10, 0));
        assertEquals(Color.HSVToColor(new float[]{180, 1, 1}), sheet.getSelectColor());

        // the saturation bar runs from 1.0 down to 0.3, as drawn: its middle is 0.65, at the hue picked
        ColorPickSatView sat = sheet.getView().findViewById(R.id.alpha_seekbar);
        sat.layout(0, 0, 380, 20);
        sat.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 190, 10, 0));
        assertEquals(Color.HSVToColor(new float[]{180, 0.65f, 1}), sheet.getSelectColor());
    }

    /** The bar shows under a point the hue that a touch there picks. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBarShowsUnderATouchTheHueItPicks() {
        ColorIconEditBottomDialogFragment sheet = openSheet();
        ColorPickHueView hue = sheet.getView().findViewById(R.id.hue_seekbar);
        hue.layout(0, 0, 380, 20);
        Bitmap bar = Bitmap.createBitmap(380, 20, Bitmap.Config.ARGB_8888);
        hue.draw(new Canvas(bar));

        hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 10, 0));
        assertEquals(Color.green(sheet.getSelectColor()), Color.green(bar.getPixel(40, 10)), 8);
    }
}
