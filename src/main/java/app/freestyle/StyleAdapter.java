/*
 * Binds style beans to square preview tiles in a RecyclerView. Each tile is half the screen width
 * less a margin. Each tile loads its preview by name and URL, gets a background tint cycled from a
 * fixed palette, and gets a click listener that carries its index. The recycler view saved on
 * attach supplies the context for loading and clicks, so binding relies on the adapter having been
 * attached. The click path reads host, iconSizeDp and selectedPosition later.
 */
package app.freestyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.Request;
import com.midelor.freestyle.bean.FreeStyleItemBean;

import java.util.ArrayList;


public final class StyleAdapter extends RecyclerView.Adapter {
    public final int horizontalMargin;
    /**
     * When set, clicks return the chosen style to this activity instead of opening settings.
     */
    public ActivityCallback host;
    public final ArrayList items;
    public RecyclerView recyclerView;
    /**
     * Tints cycle by index modulo the palette length, so index 8 of 7 colors reuses the second
     * color.
     */
    public final int[] tintColors = {-9859, -3473485, -1331, -17734, -5383962, -793173, -5383962};
    public int iconSizeDp = 58;
    /**
     * Starts at -1 and is passed unchanged to the settings screen.
     */
    public int selectedPosition = -1;

    public StyleAdapter(int margin, ArrayList list) {
        this.horizontalMargin = margin;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        PreviewHolder previewHolder = (PreviewHolder) holder;
        int widthPixels = previewHolder.preview.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // For example, with a width of 1080 px and a margin of 60, each side is (1080 - 60) / 2 =
        // 510 px.
        lp.height = lp.width = (widthPixels - this.horizontalMargin) / 2;
        View p = previewHolder.preview;
        p.setLayoutParams(lp);
        ArrayList list = this.items;
        // Only indexes inside the list load a preview; the tint and click listener are set in
        // every case.
        if (index < list.size()) {
            FreeStyleItemBean bean = (FreeStyleItemBean) list.get(index);
            Request.Companion companion = Request.Companion;
            Context context = this.recyclerView.getContext();
            String preview_name = bean.getPreview_name();
            String preview_url = ((FreeStyleItemBean) list.get(index)).getPreview_url();
            ImageView imageView = previewHolder.preview;
            companion.getClass();
            companion.setPreview(context, imageView, preview_name, preview_url, 0);
        }
        int[] colors = this.tintColors;
        ViewCompat.setBackgroundTintList(p, ColorStateList.valueOf(colors[index % colors.length]));
        p.setOnClickListener(new StyleItemClickListener(this, index));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return new PreviewHolder(LayoutInflater.from(group.getContext()).inflate(2131558737, group, false));
    }
}
