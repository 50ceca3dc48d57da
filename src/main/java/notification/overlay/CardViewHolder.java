/*
 * Holds the views of one notification card row so binding can reuse them without new lookups. When
 * the root is a BlurView and the adapter has a listener, it also gives the card a blurred
 * background, and taps on the whole row go to a ClickDispatcher built from this holder.
 */
package notification.overlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.firework.ClickDispatcher;
import app.firework.ControlCenterHolder;
import com.model.creative.launcher.R;
import com.midelor.blur.util.BlurView;
import com.model.creative.notificationtoolbar.NotificationCenterView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
  public final NotificationAdapter adapter;
  public final TextView action;
  public final ImageView icon;
  public final TextView count;
  public final TextView subtitle;
  public final TextView time;
  public final TextView title;

  public CardViewHolder(NotificationAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    icon = view.findViewById(R.id.avatar_image);
    title = view.findViewById(R.id.text_primary);
    subtitle = view.findViewById(R.id.text_secondary);
    time = view.findViewById(R.id.text_time);
    action = view.findViewById(R.id.badge_view);
    count = view.findViewById(R.id.dot_view);
    View rootLayout = view.findViewById(R.id.card_root_layout);
    if (rootLayout instanceof BlurView) {
      ControlCenterHolder factory = adapter.listener;
      if (factory != null) {
        BlurView blurView = (BlurView) rootLayout;
        // The listener's target must be a NotificationCenterView, or this cast throws while the
        // row is being created.
        NotificationCenterView host = ((NotificationCenterView) factory.target);
        blurView.createBlurDrawable(host.settingsManager, host.getResources().getDimensionPixelSize(2131166966));
      }
    }
    view.setOnClickListener(new ClickDispatcher(this, 24));
  }
}
