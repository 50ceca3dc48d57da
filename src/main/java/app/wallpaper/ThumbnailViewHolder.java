/*
 * Holds a thumbnail cell and sets its image height once, from the screen size.
 */
package app.wallpaper;

import com.model.creative.launcher.R;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public final ImageView preview;

    public ThumbnailViewHolder(View itemView) {
        super(itemView);
        this.preview = itemView.findViewById(R.id.iv_thumb);
        ViewGroup.LayoutParams layoutParams = this.preview.getLayoutParams();
        // Example: a shorter side of 1080 px at density 2.75 gives 5 dp = 13 px. (1080 - 13) / 3 =
        // 355 by integer division; minus 13 is 342; times 1.78 is 608 px. Only the height is set.
        DisplayMetrics displayMetrics = itemView.getResources().getDisplayMetrics();
        // Three columns across the shorter screen side with 5dp spacing, portrait aspect ratio
        layoutParams.height = (int)(((Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - (int)(5.0f * Resources.getSystem().getDisplayMetrics().density)) / 3 - (int)(5.0f * Resources.getSystem().getDisplayMetrics().density)) * 1.78f);
    }
}
