/*
 * View holder for one grid cell. It looks up the cell's three child views and forces the cell into
 * a square sized from the adapter's RecyclerView width.
 */
package imagegrid;

import com.model.creative.launcher.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GridItemHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final ImageView preview;
    public final TextView label;

    public GridItemHolder(ImageAdapter imageAdapter, View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.layoutIcon);
        this.preview = itemView.findViewById(R.id.imageIcon);
        this.label = itemView.findViewById(R.id.txtLabel);
        RecyclerView recyclerView = imageAdapter.recyclerView;
        // Four square cells per row of the grid
        int measuredWidth = recyclerView.getMeasuredWidth() / 4;
        // Layout params must already exist, which the adapter's inflate with a parent provides.
        // Width and height both take the quarter width, e.g. 1080 px gives 270 px. A RecyclerView
        // that is not yet measured gives 0 px.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.height = measuredWidth;
        lp.width = measuredWidth;
        // EXACTLY specs fix the cell's measured size now, before the RecyclerView lays it out.
        itemView.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY));
    }
}
