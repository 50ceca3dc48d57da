/*
 * Keeps the icon and label views that are looked up once from an inflated cell, so each bind can
 * set them without searching the view tree again.
 */
package app.launcher.click;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconTextViewHolder extends RecyclerView.ViewHolder {
   public final ImageView iconView;
   public final TextView labelView;

   public IconTextViewHolder(View view) {
      super(view);
      this.iconView = (ImageView)view.findViewById(2131362792);
      this.labelView = (TextView)view.findViewById(2131363136);
   }
}
