/*
 * Keeps the icon, label and wrap view of one toolbox row, taken from its binding when the holder
 * is created, so the adapter fills the row without looking views up again.
 */
package app.toolbox.picker;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ToolboxBinding;

import com.welrovan.toolboxlib.views.ToolboxWrapView;

public final class ToolboxItemHolder extends RecyclerView.ViewHolder {

    public final ToolboxWrapView wrapView;

    public final ImageView icon;
    public final TextView label;

    public ToolboxItemHolder(ToolboxBinding binding) {
        super(binding.getRoot());
        icon = binding.icon;
        label = binding.label;
        wrapView = binding.toolbox;
    }
}
