package app.widget2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dalnorio.lib.landetia.FrameEditActivity;
import com.model.creative.launcher.BuiltInWidgetTest;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppWidgetInfo;
import com.model.creative.launcher.R;
import com.model.creative.launcher.TestHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PhotoFrameWidgetTest {

    /**
     * The photo frame widget (8030): its menu's Edit opens the frame editor; the picked photo shows in the frame once
     * its archive is in (from the store stand-in); the photo saved there shows in the widget when the home screen is back.
     */
    @Test
    public void editFromTheWidgetMenuAndTheFrameShowsTheSavedPhoto() throws Exception {
        storeserver.StoreServerStub server = new storeserver.StoreServerStub(new java.io.File("../stubs/storeserver/data"), 0).start();
        com.lib.request.StoreServer.setBase(server.base());
        Launcher launcher = TestHome.startHome();
        // the frame widget as the (iOS-build) widget list places it: 4x2 on the current page
        LauncherAppWidgetInfo frame = new LauncherAppWidgetInfo(8030, 5);
        frame.spanX = frame.minSpanX = 4;
        frame.spanY = frame.minSpanY = 2;
        launcher.addKKWidgetToCurrentPage(frame);
        TestHome.idle();
        DalnoRioHostView widget = (DalnoRioHostView) BuiltInWidgetTest.placed(launcher, 8030);

        // long-press, let go where it was, Edit (105): the frame editor for this widget
        launcher.getDragLayer().requestLayout();
        ShadowLooper.idleMainLooper();
        TestHome.openItemMenu(launcher, widget);
        shadowOf(launcher).clearNextStartedActivities();
        TestHome.pickFromItemMenu(launcher, 105);
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(FrameEditActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(widget.widgetId, open.getIntExtra("widget_id", 0));

        FrameEditActivity editor = Robolectric.buildActivity(FrameEditActivity.class, open).setup().visible().get();
        editor.frameView.imageView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        Uri photo = TestHome.photo("content://media/images/9", 60, 60, Color.RED);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        for (int i = 0; i < 500 && !editor.frameView.imageView.isClickable(); i++) { // the frame's archive comes in
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
        assertEquals(Color.RED, ((BitmapDrawable) editor.frameView.imageView.getDrawable()).getBitmap().getPixel(0, 0));
        editor.findViewById(R.id.frame_edit_save).performClick();
        for (int i = 0; i < 1000 && !editor.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(widget.frameView.imagePath);

        widget.dispatchWindowVisibilityChanged(View.VISIBLE); // the home screen shows again
        assertEquals(editor.frameView.imagePath, widget.frameView.imagePath); // the captured frame picture
        assertNotNull(((BitmapDrawable) widget.frameView.imageView.getDrawable()).getBitmap());
    }
}
