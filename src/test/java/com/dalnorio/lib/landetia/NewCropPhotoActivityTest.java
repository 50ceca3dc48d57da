/*
 * Robolectric tests, with native graphics, for the photo crop screen. The open helper builds the
 * launch intent from a 200 by 200 green test photo, a mask resource, an optional mask file path
 * and widget id 3, then brings the activity up visible. The tests check three things: confirming
 * saves the photo cut to the mask and returns its path and widget id; one finger keeps panning
 * after a pinch; and cancelling finishes with no result.
 */
package com.dalnorio.lib.landetia;

import com.model.creative.launcher.TestHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;

import com.dalnorio.lib.landetia.utils.MySurfaceView;
import com.model.creative.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class NewCropPhotoActivityTest {

    /**
     * Each call builds a new activity, so tests share no crop state. A null maskFile still puts
     * the extra, but with no path in it.
     */
    private static NewCropPhotoActivity open(String maskFile) {
        Uri photo = TestHome.photo("content://media/images/42", 200, 200, Color.GREEN);
        ArrayList<Uri> images = new ArrayList<>();
        images.add(photo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCropPhotoActivity.class)
                .putExtra("mask_res_id", R.drawable.freestyle_corner)
                .putParcelableArrayListExtra("is_select_images_uri", images)
                .putExtra("mask_file", maskFile)
                .putExtra("widget_id", 3);
        // setup runs create, start and resume. visible then shows the window, and the touch test
        // dispatches its events to views in that window.
        return Robolectric.buildActivity(NewCropPhotoActivity.class, intent).setup().visible().get();
    }

    /** Confirm saves the photo cut to the mask's shape and size and returns it. */
    @Test
    public void confirmReturnsMaskedPhoto() throws Exception {
        // A mask whose left half is clear: the saved photo keeps only its right half.
        Bitmap mask = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        // The default Paint fills opaque black over x 30 to 60 for the full height. Pixels with x
        // below 30 stay fully transparent, and that alpha decides what the saved photo keeps.
        new android.graphics.Canvas(mask).drawRect(30, 0, 60, 60, new android.graphics.Paint());
        File maskFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mask.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(maskFile)) {
            // PNG keeps the alpha channel that the clear half depends on; a format without alpha
            // would lose it.
            mask.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NewCropPhotoActivity crop = open(maskFile.getPath());
        // A non-null cover bitmap shows the mask file given in the intent was read before confirm
        // is pressed.
        assertNotNull(crop.maskView.coverBitmap);
        crop.findViewById(R.id.crop_confirm).performClick();
        ShadowActivity shadow = Shadows.shadowOf(crop);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("extra_crop_path");
        // Widget id 3 comes from open and must come back unchanged, so the caller knows which
        // widget the crop belongs to.
        assertEquals(3, shadow.getResultIntent().getIntExtra("widget_id", 0));
        assertTrue(new File(path).exists());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(crop.maskBitmap.getWidth(), saved.getWidth());
        assertEquals(crop.maskBitmap.getHeight(), saved.getHeight());
        // Against the 60 by 60 mask, x 10 lies in the clear band, so that pixel's alpha is 0. x 50
        // lies in the drawn band, so the green photo shows there.
        assertEquals(0, Color.alpha(saved.getPixel(10, 30)));
        assertEquals(Color.GREEN, saved.getPixel(50, 30));
    }

    /** A touch of the photo: index is the acting finger's, xy the fingers' places. */
    private static MotionEvent touch(int action, int index, float... xy) {
        // The coordinates come in x,y pairs, so four values make two pointers; an odd trailing
        // value is ignored.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < props.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Each pointer id equals its index, so in every event built here finger 0 has id 0.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The acting pointer's index is shifted by 8 into the action's pointer-index bits. For
        // example, ACTION_POINTER_UP (6) for index 1 gives 6 | 256 = 262. Both times are 0, both
        // precisions 1, and the meta, button, device, edge, source and flag values are 0.
        return MotionEvent.obtain(0, 0, action | (index << 8), props.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** After a pinch, when the first finger lifts, the other one still moves the photo. */
    @Test
    public void photoFollowsTheFingerLeftAfterAPinch() {
        MySurfaceView photo = open(null).surfaceView;
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 100, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 1, 100, 100, 200, 100));
        // The first finger (index 0) lifts. The event still lists both pointers, as a real
        // pointer-up does.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 0, 100, 100, 200, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 210, 100));
        // The reference offset is read only after the first one-finger move. Any jump while the
        // view takes up the remaining finger is left out, and only the 20-pixel step from x 210 to
        // 230 is measured.
        float before = photo.offsetX;
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 230, 100));
        assertEquals(before + 20, photo.offsetX, 0.01f);
    }

    /** Cancel closes the screen without a result. */
    @Test
    public void cancelFinishesWithoutResult() {
        NewCropPhotoActivity crop = open(null);
        crop.findViewById(R.id.crop_cancel).performClick();
        assertTrue(crop.isFinishing());
        // An activity that never sets a result reports RESULT_CANCELED, so this passes only if
        // cancel sets no other code.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(crop).getResultCode());
    }
}
