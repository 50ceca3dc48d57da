package click;

import android.view.View;

import com.welrovan.controlcenter.ControlCenterPanel;

import musicplayer.MusicControlView;

/**
 * The music card's play button (kind 0). Without notification access it asks for it; with a
 * player's session it sends play/pause; with a chosen player that is not running it starts it; with
 * none it opens the player picker.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final MusicControlView musicControl;
    public final int kind;

    public ButtonClickListener(MusicControlView musicControl, int kind) {
        this.musicControl = musicControl;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (musicControl.actionListener == null) return;
        ControlCenterPanel panel = (ControlCenterPanel) musicControl.actionListener.target;
        if (!ControlCenterPanel.isNotificationListenerEnabled(panel.context)) {
            ControlCenterPanel.openNotificationListenerSettings(panel);
        } else if (musicControl.playState == 3) {
            if (panel.listenerService != null) panel.listenerService.sendMusicKeyEvent(85);
        } else if (musicControl.playState == 2) {
            panel.launchPackage(app.util5.AppUtils.getControlCenterMusicPlayer(panel.context));
        } else {
            LongClickListener.openPlayerPicker(panel);
        }
    }
}
