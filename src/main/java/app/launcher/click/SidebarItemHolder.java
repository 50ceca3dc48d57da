/*
 * Looks up the views of one chosen sidebar card row from item_sidebar_edit once, so
 * SidebarItemAdapter can fill them on each bind without repeating the lookups. It also keeps the
 * row's Context.
 */
package app.launcher.click;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class SidebarItemHolder extends RecyclerView.ViewHolder {
	public final TextView titleText;
	public final ImageView actionButton;
	public final ImageView iconView;
	public final ImageView handleView;
	public final RelativeLayout itemRoot;
	public final Context context;

	public SidebarItemHolder(View view) {
		super(view);
		this.titleText = (TextView) view.findViewById(R.id.os14_item_title);
		// actionButton is the view whose tag and click listener SidebarItemAdapter sets on every
		// bind.
		this.actionButton = (ImageView) view.findViewById(R.id.os14_item_action);
		this.iconView = (ImageView) view.findViewById(R.id.os14_item_icon);
		this.handleView = (ImageView) view.findViewById(R.id.os14_item_handle);
		this.itemRoot = (RelativeLayout) view.findViewById(R.id.os14_item_root);
		this.context = view.getContext();
	}
}
