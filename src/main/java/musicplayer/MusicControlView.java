package musicplayer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.firework.ControlCenterHolder;

/**
 * The control center's music card. The panel inflates its content and binds its views; playState
 * tells the buttons what a tap does: 1 no player chosen, 2 a player chosen but not playing, 3 a
 * player's session is active.
 */
public class MusicControlView extends FrameLayout {
    public Context viewContext;
    public View container;
    public ImageView albumArt;
    public View emptyHint;
    public TextView titleText;
    public TextView artistText;
    public ImageView playButton;
    public ImageView nextButton;
    public ImageView previousButton;
    public ControlCenterHolder actionListener;
    public int playState;

    public MusicControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No music player is chosen yet: the card shows its hint. */
    public void showNoPlayer() {
        playState = 1;
        albumArt.setImageResource(2131231918);
        emptyHint.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        artistText.setVisibility(View.GONE);
    }

    /** The chosen player is not playing: the card shows its icon and name. */
    public void showPlayerApp(ApplicationInfo appInfo) {
        playState = 2;
        PackageManager packageManager = viewContext.getPackageManager();
        albumArt.setImageDrawable(appInfo.loadIcon(packageManager));
        emptyHint.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(appInfo.loadLabel(packageManager));
        artistText.setVisibility(View.GONE);
    }
}
