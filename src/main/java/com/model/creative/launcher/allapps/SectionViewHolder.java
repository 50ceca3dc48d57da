/*
 * Holds a section header's title view, found once by id so AppListAdapter can set the section text
 * on each bind.
 */
package com.model.creative.launcher.allapps;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

final class SectionViewHolder extends RecyclerView.ViewHolder {

    final TextView title;

    public SectionViewHolder(@NonNull View sectionHeader) {
        super(sectionHeader);
        title = sectionHeader.findViewById(R.id.title);
    }
}
