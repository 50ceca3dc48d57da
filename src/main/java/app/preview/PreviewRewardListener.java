package app.preview;

import android.content.Intent;

import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;

import app.reward.ActionCallback;

/**
 * Opens the editor only after a rewarded ad, using the activity's rewardEarned flag as the gate.
 */
public final class PreviewRewardListener implements ActionCallback {
    public final PreviewActivity activity;

    public PreviewRewardListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onAdReward() {
        // Must run before onAdClosed; if the ad closes without a reward, the flag stays false and
        // nothing opens.
        this.activity.rewardEarned = true;
    }

    @Override
    public void onAdClosed() {
        PreviewActivity previewActivity = this.activity;

        // Only open the editor once the reward has been granted
        if (previewActivity.rewardEarned) {
            WallpaperItem wallpaperItem = previewActivity.wallpaperItem;
            // The editor receives the current wallpaper item under "extra_wallpaper_item"; that
            // key must match the reader.
            Intent intent = new Intent(previewActivity, EditActivity.class);
            intent.putExtra("extra_wallpaper_item", wallpaperItem);
            previewActivity.startActivity(intent);
        }
    }
}
