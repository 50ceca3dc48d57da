/*
 * Holds the views of one row in the list of sidebar cards not yet chosen; SidebarClickListener
 * kind 0 reads its adapter position to pick the card to move.
 */
package app.launcher.click;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class SidebarCandidateHolder extends RecyclerView.ViewHolder {
	public final TextView titleText;
	public final ImageView iconView;
	public final ImageView actionView;
	public final RelativeLayout rowLayout;
	public final Context context;

	public SidebarCandidateHolder(View view) {
		super(view);
		this.titleText = (TextView) view.findViewById(R.id.os14_item_title);
		// iconView takes the view with id os14_item_action, and actionView takes the one with id
		// os14_item_icon.
		this.iconView = (ImageView) view.findViewById(R.id.os14_item_action);
		this.actionView = (ImageView) view.findViewById(R.id.os14_item_icon);
		this.rowLayout = (RelativeLayout) view.findViewById(R.id.os14_item_root);
		this.context = view.getContext();
	}
}
