/*
 * Footer row of the notification list. The row itself gets a no-op click listener, the header row
 * and the clear button each get a listener built from this holder, and label keeps the badge text
 * view for binding.
 */
package notification.overlay;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickListener;
import app.click.TypedClickListener;
import com.model.creative.launcher.R;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
  public final NotificationAdapter adapter;
  public final TextView label;

  public FooterViewHolder(NotificationAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    View clearButton = view.findViewById(R.id.card_button);
    View clickTarget = view.findViewById(R.id.card_header_row);
    label = view.findViewById(R.id.card_badge_text);
    view.setOnClickListener(new EmptyClickListener(0));
    clickTarget.setOnClickListener(new TypedClickListener(this, 19));
    clearButton.setOnClickListener(new ClickListener(this, 17));
  }

}
