/*
 * Holds the icon and label views of one inflated row, found by view id once when the holder is
 * created so each later bind reuses them.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconLabelViewHolder extends RecyclerView.ViewHolder
{
	public final ImageView icon;
	public final TextView label;

	public IconLabelViewHolder(View view) {
		super(view);
		icon = (ImageView) view.findViewById(2131363506);
		label = (TextView) view.findViewById(2131363507);
	}
}
