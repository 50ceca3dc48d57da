/*
 * Click listener that passes key code 87 to MusicPlayComponentView.sendMediaKey when built with
 * action 0; with any other action value the click does nothing.
 */
package app.click;

import android.view.View;

import musicplayer.MusicPlayComponentView;

public final class MediaNextClickListener implements View.OnClickListener {
    public final int action;

    public MediaNextClickListener(int action) {
        this.action = action;
    }

    private final void ignoreClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MusicPlayComponentView.sendMediaKey(87);
                break;
            default:
                break;
        }
    }
}
