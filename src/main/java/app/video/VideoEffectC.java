package app.video;

import android.content.Context;

import com.liveeffectlib.video.VideoItem;

/** The GL video wallpaper showing the whole video (letterboxed) instead of cropping it to fill. */
public final class VideoEffectC extends VideoEffectB {

    public VideoEffectC(Context context, VideoItem item) {
        super(context, item);
        cropToFill = false;
    }
}
