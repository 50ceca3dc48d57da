/*
 * Holds the views of one row in the most-used "more" list: a title, an operation icon, a picture
 * and the row's content layout. It looks them up once from the inflated row and keeps the row's
 * Context, so each bind can set them without further lookups.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MostUsedMoreListAdapter$MoreListViewHolder extends RecyclerView.ViewHolder {
  public final TextView controlsTitle;
  public final ImageView controlsOperation;
  public final ImageView controlsPicture;
  public final RelativeLayout mContent;
  public final Context context;

  public MostUsedMoreListAdapter$MoreListViewHolder(View itemView) {
      super(itemView);
      this.controlsTitle = (TextView)itemView.findViewById(R.id.controls_list_title);
      this.controlsOperation = (ImageView)itemView.findViewById(R.id.controls_list_operation);
      this.controlsPicture = (ImageView)itemView.findViewById(R.id.controls_list_picture);
      this.mContent = (RelativeLayout)itemView.findViewById(R.id.mContent);
      // Taken from the row view, so it is the context the row was inflated with.
      this.context = itemView.getContext();
  }
}
