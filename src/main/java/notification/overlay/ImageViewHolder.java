/*
 * Row holding only a group avatar image. The row gets a DismissListener, and a tap on the image
 * goes to a TypedClickListener holding this holder; CleanupThread reads this holder's adapter when
 * its listener targets it.
 */
package notification.overlay;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.TypedClickListener;
import com.extra.preferencelib.preferences.colorpicker.DismissListener;
import com.model.creative.launcher.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
  public final NotificationAdapter adapter;
  public final ImageView icon;

  public ImageViewHolder(NotificationAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    icon = view.findViewById(R.id.avatar_group);
    view.setOnClickListener(new DismissListener(4));
    icon.setOnClickListener(new TypedClickListener(this, 20));


  }

}
