/*
 * Opens the frame editor for widget 4 through the helper, then starts the editor from the intent
 * the helper sent. It feeds the editor a generated green photo as the picker's result. The photo
 * must be stored as frame_photo_4.jpg, named from the widget id. Save must then finish with the
 * same widget id and the path of a picture under the files directory.
 */
package com.dalnorio.lib.landetia;

import com.model.creative.launcher.TestHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.model.creative.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.util5.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class FrameEditActivityTest {

    /** The frame editor: a picked photo fills the slot; save captures the frame into a picture and returns it. */
    @Test
    public void pickedPhotoFillsTheSlotAndSaveReturnsThePicture() throws Exception {
        Uri photo = TestHome.photo("content://media/images/8", 60, 60, Color.GREEN);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The test takes the intent the helper started rather than building one, so whatever
        // extras the helper sets reach the editor.
        AppUtils.openFrameEditor(home, 4, "love");
        FrameEditActivity editor = Robolectric.buildActivity(FrameEditActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();
        editor.frameView.imageView.performClick();
        // Tapping the slot starts an activity for a result; the test answers it itself with
        // receiveResult instead of running a picker.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals("frame_photo_4.jpg", editor.frameView.imagePath);
        // A nonzero length shows the photo's bytes were written, not only an empty file made.
        assertTrue(editor.getFileStreamPath("frame_photo_4.jpg").length() > 0);

        editor.findViewById(R.id.frame_edit_save).performClick();
        // Save does not finish at once here, so the loop waits up to about 20 s (1000 × 20 ms),
        // idling the main looper each round.
        for (int i = 0; i < 1000 && !editor.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(4, result.getIntExtra("widget_id", 0));
        // extra_frame_path is relative and resolves against the files directory.
        assertTrue(new File(editor.getFilesDir(), result.getStringExtra("extra_frame_path")).exists());
    }
}
