/*
 * Drives video playback speed from a seek bar on the preview screen. Each progress change maps the
 * bar position to a speed, stores it on the activity and the current VideoController, and applies
 * it to the MediaPlayer once that player is prepared. Releasing the bar writes the controller's
 * speed to the video's JSON config file. Both steps do nothing when the holder has no controller.
 */
package app.preview;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.video.VideoItem;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import video.VideoController;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PreviewActivity activity;
    public final VideoItem videoItem;

    public SpeedSeekListener(PreviewActivity previewActivity, VideoItem videoItem) {
        this.activity = previewActivity;
        this.videoItem = videoItem;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PreviewActivity previewActivity = this.activity;
        // Linear map from progress to speed: progress 50 gives 1.0, 100 gives 2.0, and 0 gives
        // 0.0.
        previewActivity.videoSpeed = (progress / 100.0f * 2.0f) + 0.0f;
        if (previewActivity.videoHolder.getController() != null) {
            VideoController controller = previewActivity.videoHolder.getController();
            controller.speed = previewActivity.videoSpeed;
            try {
                MediaPlayer mediaPlayer = controller.mediaPlayer;
                // Before the player is prepared only controller.speed changes. Any exception from
                // setPlaybackParams is printed and swallowed, so the drag carries on.
                if (mediaPlayer != null && controller.prepared) {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(controller.speed));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        PreviewActivity previewActivity = this.activity;
        if (previewActivity.videoHolder.getController() != null) {
            VideoController controller = previewActivity.videoHolder.getController();
            // Persist the chosen playback speed for this video
            JSONObject config = new JSONObject();
            try {
                // If put fails, the file is still written, holding an empty object.
                config.put("speed", controller.speed);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json = config.toString();
            VideoItem videoItem = this.videoItem;
            AppUtils.writeTextFile(VideoItem.getConfigPath(previewActivity, videoItem.name), json);
        }
    }
}
