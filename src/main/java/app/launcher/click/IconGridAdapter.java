/*
 * Shows a list of RecentAppItem entries as cells with an icon and a label, and darkText picks the
 * label colour. Each bind attaches an ActionClickListener that carries the cell position, action 0
 * and this adapter.
 */
package app.launcher.click;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class IconGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * This stays null until it is assigned from outside; getItemCount treats null as an empty
     * list.
     */
    public List<RecentAppItem> items;
    public boolean darkText;

    public IconGridAdapter(Context context, boolean isDark) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        darkText = isDark;
    }

    @Override
    public int getItemCount() {
        List<RecentAppItem> list = items;
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconTextViewHolder vh = (IconTextViewHolder) holder;

        // 设置图标和标签
        vh.iconView.setImageDrawable(items.get(position).icon);
        CharSequence label = items.get(position).label;
        vh.labelView.setText(label);
        // Dark text is opaque black; otherwise the text is opaque white.
        vh.labelView.setTextColor(darkText ? 0xFF000000 : 0xFFFFFFFF);

        // 点击事件
        vh.itemView.setOnClickListener(new ActionClickListener(position, 0, this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(2131559031, parent, false);
        return new IconTextViewHolder(v);
    }
}
