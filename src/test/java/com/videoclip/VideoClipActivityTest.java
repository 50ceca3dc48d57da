package com.videoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoClipActivityTest {

    private static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    /** The entry picks a video with the system picker and opens it in the clip screen. */
    @Test
    public void pickedVideoOpensClipScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(main);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(1002, pick.requestCode);

        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/video/7")));
        Intent open = shadow.getNextStartedActivity();
        assertEquals(VideoClipActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("content://media/video/7", open.getStringExtra("video_path"));
        assertTrue(main.isFinishing());
    }

    /** The trim handles move with a drag and stop at the edge and at the other handle. */
    @Test
    public void handlesMoveWithinBounds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClipActivity.class)
                .putExtra("video_path", "/nonexistent/clip.mp4");
        VideoClipActivity activity = Robolectric.buildActivity(VideoClipActivity.class, intent).setup().visible().get();
        ClipContainer clip = activity.clipContainer;
        int width = clip.getWidth();
        int handle = clip.leftHandle.getWidth();
        assertTrue(width > 0);
        assertEquals(10, clip.thumbnails.getAdapter().getItemCount());
        assertEquals(width - handle, clip.endX, 0.5f);

        drag(clip.leftHandle, 5, 105);
        assertEquals(100, clip.startX, 0.5f);
        assertEquals(100 + handle, clip.leftBound);

        // Past the right handle: the left handle stops handleGap before it.
        drag(clip.leftHandle, 5, 5 + width * 2);
        assertEquals(clip.endX - clip.handleGap - handle, clip.startX, 0.5f);

        // Back past the left edge: it stops at 0.
        drag(clip.leftHandle, 5, 5 - width * 3);
        assertEquals(0, clip.startX, 0.5f);

        // The right handle dragged far left stops handleGap after the left handle.
        drag(clip.rightHandle, 5, 5 - width * 2);
        assertEquals(clip.startX + handle + clip.handleGap, clip.endX, 0.5f);
    }

    /** A frame file removed from the cache (the cache was cleared) leaves its thumbnail empty. */
    @Test
    public void removedFrameShowsNoThumbnail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClipActivity.class)
                .putExtra("video_path", "/nonexistent/clip.mp4");
        VideoClipActivity activity = Robolectric.buildActivity(VideoClipActivity.class, intent).setup().visible().get();
        java.util.ArrayList<String> frames = new java.util.ArrayList<>();
        frames.add(new java.io.File(activity.getCacheDir(), "clip_frame_0.jpg").getPath());
        activity.clipContainer.setThumbnails(frames, 50);
        androidx.recyclerview.widget.RecyclerView strip = activity.clipContainer.thumbnails;
        strip.measure(0, 0);
        strip.layout(0, 0, 500, 50);
        org.junit.Assert.assertNull(((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) strip.getChildAt(0)).getDrawable()).getBitmap());
    }

    /** The speed bar sets the playback speed: its middle is normal speed, its end twice that. */
    @Test
    public void speedBarSetsPlaybackSpeed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClipActivity.class)
                .putExtra("video_path", "/nonexistent/clip.mp4");
        VideoClipActivity activity = Robolectric.buildActivity(VideoClipActivity.class, intent).setup().get();
        assertEquals(1.0f, activity.playSpeed, 0.001f);
        activity.speedBar.setProgress(100);
        assertEquals(2.0f, activity.playSpeed, 0.001f);
    }
}
