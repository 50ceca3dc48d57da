/*
 * Holds a tile's preview image view, looked up once so each bind can reuse it.
 */
package app.freestyle;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class PreviewHolder extends RecyclerView.ViewHolder {
    public final ImageView preview;

    public PreviewHolder(View view) {
        super(view);
        this.preview = (ImageView) view.findViewById(2131362872);
    }
}
