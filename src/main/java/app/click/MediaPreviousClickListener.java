/*
 * Click listener that passes key code 88 to MusicPlayComponentView.sendMediaKey when built with
 * action 0; with any other action value, clicks are ignored.
 */
package app.click;

import android.view.View;

import musicplayer.MusicPlayComponentView;

public final class MediaPreviousClickListener implements View.OnClickListener {
    public final int action;

    public MediaPreviousClickListener(int action) {
        this.action = action;
    }

    private final void ignoreClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MusicPlayComponentView.sendMediaKey(88);
                break;
            default:
                break;
        }
    }
}
