/*
 * Plays one video and loops it over a trimmed clip. onCreate starts preparing a MediaPlayer
 * asynchronously, then fills the ClipContainer strip with ten frames read synchronously. Once the
 * player is prepared, the container gets the duration and recomputes its range, which calls back
 * onClipChanged to seek to the clip start and play. updatePlayProgress then keeps rescheduling
 * itself through progressHandler and jumps back to startMs once playback passes endMs.
 * onClipChanged and updatePlayProgress act only while playerHolder has a player and it is
 * prepared; onDestroy clears both.
 */
package com.videoclip;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

import com.model.creative.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.videoclip.ui.DelayedMessageHandler;
import app.videoclip.ui.SeekBarChangeHandler;

/**
 * Video trim screen: plays the video given as extra "video_path" (a file path or content uri) and lets the user pick the clip
 * on the thumbnail strip (ClipContainer) and the playback speed. Playback loops over the clip.
 */
public class VideoClipActivity extends Activity {
    /** The player and whether it is ready to play. */
    public static final class PlayerHolder {
        public MediaPlayer mediaPlayer;
        /**
         * Stays false until the prepared listener runs, so early range changes cannot seek or
         * start the player.
         */
        public boolean prepared;
    }

    /**
     * Sets the frame count and also divides the screen width, so the ten thumbnails together span
     * one screen width.
     */
    private static final int FRAMES = 10;

    public float playSpeed = 1.0f;
    public PlayerHolder playerHolder = new PlayerHolder();
    public ClipContainer clipContainer;
    public SeekBar speedBar;
    public DelayedMessageHandler progressHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_clip_activity);
        clipContainer = findViewById(R.id.video_clip_container);
        speedBar = findViewById(R.id.video_clip_speed);
        speedBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this, 0));
        progressHandler = new DelayedMessageHandler(this);
        String path = getIntent().getStringExtra("video_path");
        MediaPlayer player = new MediaPlayer();
        playerHolder.mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            playerHolder.prepared = true;
            // setThumbnails already ran onRangeChanged while the duration was 0, which gave 0 ms
            // bounds and no playback; recomputing now sets the real range and starts playback.
            clipContainer.duration = mp.getDuration();
            clipContainer.onRangeChanged(true);
        });
        ((SurfaceView) findViewById(R.id.video_clip_surface)).getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setDisplay(null);
            }
        });
        try {
            player.setDataSource(this, Uri.parse(path));
            // If setDataSource throws, prepared stays false, so the strip shows frames but nothing
            // plays.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int width = getResources().getDisplayMetrics().widthPixels / FRAMES;
        clipContainer.setThumbnails(extractFrames(path), width);
    }

    /** One frame for each tenth of the video, saved in the cache folder; null where none is had. */
    private ArrayList<String> extractFrames(String path) {
        ArrayList<String> paths = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long durationUs = 0;
        try {
            retriever.setDataSource(this, Uri.parse(path));
            // The metadata duration is in milliseconds and getFrameAtTime takes microseconds,
            // hence the factor 1000; if reading fails, durationUs stays 0 and every frame is taken
            // at time 0.
            durationUs = Long.parseLong(retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
        } catch (Exception ignored) {
        }
        for (int i = 0; i < FRAMES; i++) {
            String framePath = null;
            try {
                // A 20 s video gives 20,000,000 µs, so i = 3 asks for 6,000,000 µs (6 s); the last
                // frame is at nine tenths of the video.
                Bitmap frame = retriever.getFrameAtTime(durationUs * i / FRAMES);
                if (frame != null) {
                    // Each index has a fixed name, so every call overwrites the earlier frames.
                    File file = new File(getCacheDir(), "clip_frame_" + i + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    }
                    framePath = file.getPath();
                }
            } catch (Exception ignored) {
            }
            // The null entry keeps each list index equal to its frame's slot on the strip.
            paths.add(framePath);
        }
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
        return paths;
    }

    /** The clip changed: play it from its start. */
    public void onClipChanged(long startMs, long endMs) {
        MediaPlayer player = playerHolder.mediaPlayer;
        if (player != null && playerHolder.prepared) {
            player.seekTo((int) startMs);
            player.start();
            updatePlayProgress();
        }
    }

    /** Called about every 100 ms while playing: back to the clip's start once its end is passed. */
    public void updatePlayProgress() {
        MediaPlayer player = playerHolder.mediaPlayer;
        // Dropping pending messages first keeps at most one tick queued, however often this runs.
        progressHandler.removeCallbacksAndMessages(null);
        if (player == null || !playerHolder.prepared) {
            return;
        }
        if (player.getCurrentPosition() >= clipContainer.endMs) {
            player.seekTo((int) clipContainer.startMs);
        }
        // The loop ends when playback pauses or completes; onClipChanged starts it again.
        if (player.isPlaying()) {
            progressHandler.sendEmptyMessageDelayed(0, 100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks go before the player is released, and the cleared holder makes later calls
        // return early.
        progressHandler.removeCallbacksAndMessages(null);
        if (playerHolder.mediaPlayer != null) {
            playerHolder.mediaPlayer.release();
            playerHolder.mediaPlayer = null;
            playerHolder.prepared = false;
        }
    }
}
