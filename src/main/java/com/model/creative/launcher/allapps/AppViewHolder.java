/*
 * Holds one app row's icon, title and divider views, looked up once by id when the holder is built
 * so AppListAdapter can set them on every bind without searching again.
 */
package com.model.creative.launcher.allapps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

final class AppViewHolder extends RecyclerView.ViewHolder {

    final ImageView icon;
    final TextView title;
    final View divider;

    public AppViewHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        divider = itemView.findViewById(R.id.divider);
    }
}
