/*
 * Caches the icon, label and optional check-mark views of one shape cell so IconGridAdapter can
 * bind them without repeated lookups. findViewById gives null for any id the layout lacks, and the
 * adapter checks for that only on selectedMark.
 */
package app.editor;

import com.model.creative.launcher.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;
    public final ImageView selectedMark;

    public IconViewHolder(View controlCenterView) {
        super(controlCenterView);
        View itemView = this.itemView;
        this.icon = itemView.findViewById(R.id.icon_theme);
        this.label = itemView.findViewById(R.id.tv_apply);
        this.selectedMark = itemView.findViewById(R.id.iv_checked);
    }
}
