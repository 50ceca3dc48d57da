/*
 * Opens the audio-player chooser on a long press, reaching the control panel through the card's
 * action listener target. ButtonClickListener reuses openPlayerPicker when no player is set.
 */
package click;

import android.content.Intent;
import android.view.View;

import com.welrovan.controlcenter.ControlCenterPanel;

import musicplayer.MusicControlView;
import settings.AllSupportAudioAppActivity;

/** A long press on the music card opens the player picker to choose another player. */
public final class LongClickListener implements View.OnLongClickListener {
    public final MusicControlView musicControl;

    public LongClickListener(MusicControlView musicControl) {
        this.musicControl = musicControl;
    }

    static void openPlayerPicker(ControlCenterPanel panel) {
        Intent intent = new Intent(panel.context, AllSupportAudioAppActivity.class);
        intent.putExtra("isOpenByCenter", true);
        // NEW_TASK lets the start work from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        panel.context.startActivity(intent);
        // Called after startActivity, so the chooser is already launched when the panel is told to
        // close.
        panel.sendCloseBroadcast();
    }

    @Override
    public boolean onLongClick(View view) {
        // With no action listener there is no panel, so returning false leaves the press
        // unconsumed.
        if (musicControl.actionListener == null) return false;
        openPlayerPicker((ControlCenterPanel) musicControl.actionListener.target);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
