/*
 * Holds the views of a compact notification row for reuse in binding. It gives the row a blurred
 * background when the root is a BlurView and the adapter has a listener, and sends row taps to an
 * ActionClickListener built from this holder.
 */
package notification.overlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ActionClickListener;
import app.firework.ControlCenterHolder;
import com.model.creative.launcher.R;
import com.midelor.blur.util.BlurView;
import com.model.creative.notificationtoolbar.NotificationCenterView;

public final class CompactViewHolder extends RecyclerView.ViewHolder {
  public final NotificationAdapter adapter;
  public final TextView count;
  public final ImageView icon;
  public final TextView subtitle;
  public final TextView time;
  public final TextView title;

  public CompactViewHolder(NotificationAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    icon = view.findViewById(R.id.compact_icon);
    title = view.findViewById(R.id.compact_title);
    subtitle = view.findViewById(R.id.compact_artist);
    time = view.findViewById(R.id.compact_time);
    // count is bound to the compact timestamp view id, so whatever is written to count shows
    // there.
    count = view.findViewById(R.id.compact_timestamp);
    View rootLayout = view.findViewById(R.id.card_root_layout);
    if (rootLayout instanceof BlurView) {
      ControlCenterHolder factory = adapter.listener;
      if (factory != null) {
        BlurView blurView = (BlurView) rootLayout;
        NotificationCenterView host = ((NotificationCenterView) factory.target);
        // The blur reads the host's settings manager and a dimension from its resources, so the
        // host must be set up before rows are created.
        blurView.createBlurDrawable(host.settingsManager, host.getResources().getDimensionPixelSize(2131166966));
      }
    }
    view.setOnClickListener(new ActionClickListener(this, 17));
  }
}
