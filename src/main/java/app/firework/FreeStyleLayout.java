package app.firework;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.R;
import com.tcg.libgdxwallpaper.MainActivity;

/** A background picture's cell on the firework set-up screen: the picture and its check mark. */
public final class FreeStyleLayout extends RecyclerView.ViewHolder {
    public final ImageView preview;
    public final View checkIcon;

    public FreeStyleLayout(MainActivity activity, View view, ControlCenterHolder presenter) {
        super(view);
        preview = view.findViewById(R.id.firework_bg_preview);
        checkIcon = view.findViewById(R.id.firework_bg_check);
    }
}
