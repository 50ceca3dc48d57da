/*
 * Holds either kind of MineWallpaperAdapter row. The View constructor serves divider rows and sets
 * only titleView, and the binding constructor serves image rows and sets only binding, so the
 * other field stays null.
 */
package app.theme.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressItemBinding;
import com.model.creative.launcher.R;

public final class MineWallpaperHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public ProgressItemBinding binding;

    public MineWallpaperHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.theme_divider_text);
    }

    public MineWallpaperHolder(ProgressItemBinding binder) {
        super(binder.getRoot());
        this.binding = binder;
    }
}
