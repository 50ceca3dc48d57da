/*
 * Holds the media player card and wires its controls. Stop and play/pause go to
 * MediaControlClickListener, previous and next go to SkipClickListener, the outer seek bar goes to
 * a SeekBarDispatcher, and the inner seek bar goes to SeekBarListener, which seeks the active
 * session. Title, artist, art, root, stop button and outer seek bar are kept as fields for binding
 * and for later posts.
 */
package notification.overlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickListener;
import app.click.MediaNextClickListener;
import app.widget.listeners.SeekBarDispatcher;
import com.model.creative.launcher.R;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
  public final NotificationAdapter adapter;
  public final ImageView albumArt;
  public final TextView artist;
  public final ImageView playButton;
  public final ConstraintLayout root;
  public final SeekBar seekBar;
  public final TextView title;

  public MediaViewHolder(NotificationAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    title = view.findViewById(R.id.media_title);
    artist = view.findViewById(R.id.media_artist);
    albumArt = view.findViewById(R.id.media_art);
    root = view.findViewById(R.id.media_inner_layout);
    ImageView shuffleButton = view.findViewById(R.id.media_btn_shuffle);
    TextView elapsedText = view.findViewById(R.id.media_time_elapsed);
    TextView durationText = view.findViewById(R.id.media_time_total);
    View previousButton = view.findViewById(R.id.media_btn_prev);
    View playPauseButton = view.findViewById(R.id.media_btn_playpause);
    View nextButton = view.findViewById(R.id.media_btn_next);
    // The field named playButton holds the stop button; MediaControlClickListener action 0 posts
    // its delayed re-registration on this view.
    playButton = view.findViewById(R.id.media_btn_stop);
    // The views with ids background_box and linear_layout must be SeekBars, or these assignments
    // throw a ClassCastException.
    seekBar = view.findViewById(R.id.background_box);
    SeekBar innerSeekBar = view.findViewById(R.id.linear_layout);
    TextView subtitleText = view.findViewById(R.id.app_name);
    TextView footerText = view.findViewById(R.id.timestamp);
    View.OnClickListener next = new MediaNextClickListener(1);
    view.setOnClickListener(next);
    root.setOnClickListener(new ClickListener(this, 16));
    // The action numbers choose the behaviour in each listener: on MediaControlClickListener 0 is
    // stop and 1 is play/pause; on SkipClickListener 0 is previous and 1 is next.
    playButton.setOnClickListener(new MediaControlClickListener(this, 0));
    previousButton.setOnClickListener(new SkipClickListener(this, 0));
    playPauseButton.setOnClickListener(new MediaControlClickListener(this, 1));
    nextButton.setOnClickListener(new SkipClickListener(this, 1));
    seekBar.setOnSeekBarChangeListener(new SeekBarDispatcher(this, 6));
    // The inner bar's progress is in seconds; for example, dragging to 90 seeks the session to
    // 90000 ms.
    innerSeekBar.setOnSeekBarChangeListener(new SeekBarListener());
  }
}
