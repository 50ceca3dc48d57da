/*
 * Drives the download button through its states and checks the text each state shows. The first
 * test uses the button from the preview bottom-bar layout, and the second uses a bare instance.
 */
package com.liveeffectlib.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.model.creative.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadProgressButtonTest {

    /** The preview screen's bottom bar: progress while loading, then the finished state. */
    @Test
    public void bottomBarButtonShowsProgressThenFinish() {
        // Inflated with no parent, so the button gets no size from a container; the layout call
        // below gives it 400 by 80.
        View bar = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.wallpaper_preview_bottom_bar_layout, null);
        DownloadProgressButton button = bar.findViewById(R.id.wallpaper_latest_view_list_progressBar);
        button.layout(0, 0, 400, 80);

        // The text is the prefix followed by the percent, so "Loading Preview " and 45 give
        // "Loading Preview 45%", and the state becomes downloading.
        button.setProgress("Loading Preview ", 45);
        assertEquals(DownloadProgressButton.STATE_DOWNLOADING, button.getState());
        assertEquals("Loading Preview 45%", button.getText());
        // Drawing into a 400x80 bitmap the same size as the laid-out button checks that the
        // downloading state draws without throwing.
        button.draw(new Canvas(Bitmap.createBitmap(400, 80, Bitmap.Config.ARGB_8888)));

        // Setting the finish state replaces the progress text with the apply label.
        button.setState(DownloadProgressButton.STATE_FINISH);
        assertEquals("Apply", button.getText());
        // A failed download goes back to the offer.
        button.setState(DownloadProgressButton.STATE_NORMAL);
        assertEquals("Download", button.getText());
    }

    @Test
    public void progressIsClampedToHundred() {
        // Built in code with no layout, so only the default state and text apply.
        DownloadProgressButton button = new DownloadProgressButton(RuntimeEnvironment.getApplication());
        // 250 is over the limit and is clamped to 100; the empty prefix leaves just "100%".
        button.setProgress("", 250);
        assertEquals("100%", button.getText());
    }
}
