/*
 * Lists the widgets chosen for a flip widget in a configuration sheet, followed by one extra cell
 * for adding another. Each widget row shows its label and a delete button that hands the row to
 * the sheet. The widget's view is moved into the row's preview frame. The sheet supplies the item
 * list, the views, the inflater and the preview size. The adapter records its RecyclerView on
 * attach so that binding can read that view's padding.
 */
package com.model.creative.widget.flip;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.model.creative.launcher.R;
import com.model.creative.launcher.databinding.FlipWidgetAddBinding;
import com.model.creative.launcher.databinding.FlipWidgetConfigItemBinding;
import com.model.creative.launcher.mode.WidgetItem;

public final class FlipWidgetConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FlipWidgetConfigBottomSheet sheet;
    /**
     * Set in onAttachedToRecyclerView, and onBindViewHolder reads its padding, so the adapter must
     * be attached before any bind.
     */
    public RecyclerView recyclerView;

    public FlipWidgetConfigAdapter(FlipWidgetConfigBottomSheet sheet) {
        this.sheet = sheet;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is a widget row, and any other type is the trailing add cell.
        if (viewType == 0) {
            FlipWidgetConfigItemBinding binding = FlipWidgetConfigItemBinding.inflate(sheet.getInflater(), parent, false);
            // If the vector icon can't be created, the delete button keeps whatever image its
            // layout gives it.
            try {
                Drawable drawable = VectorDrawableCompat.create(sheet.getInflater().getContext().getResources(), R.drawable.icon_close_24dp, null);
                binding.widgetDelete.setImageDrawable(drawable);
            } catch (Exception e) {
                // do nothing
            }
            return new ConfigItemViewHolder(binding, binding.getRoot());
        } else {
            FlipWidgetAddBinding binding = FlipWidgetAddBinding.inflate(sheet.getInflater(), parent, false);
            return new FlipAddViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConfigItemViewHolder configItemViewHolder = (ConfigItemViewHolder) holder;
        // Positions past the last widget belong to the add cell, e.g. with 2 widgets that is
        // position 2.
        if (position >= sheet.getWidgetItemList().size()) {
            FlipAddViewHolder addViewHolder = (FlipAddViewHolder) holder;
            ViewGroup.LayoutParams params = addViewHolder.binding2.bg.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) configItemViewHolder.itemView.getLayoutParams();
            if (marginLayoutParams == null) {
                marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Preview width less the row's side margins and the list's side padding, e.g. 300 with
            // 8+8 margins and 16+16 padding gives 252.
            params.width = sheet.getWidgetPreviewWidth() - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
            params.height = sheet.getWidgetPreviewHeight() - marginLayoutParams.topMargin - marginLayoutParams.bottomMargin;
            addViewHolder.binding2.bg.setLayoutParams(params);
            addViewHolder.binding2.bg.setOnClickListener(v -> {
                sheet.addWidget();
            });
            return;
        }
        WidgetItem widgetItem = sheet.getWidgetItemList().get(position);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) configItemViewHolder.itemView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A row without params gets MATCH_PARENT by WRAP_CONTENT MarginLayoutParams with zero
        // margins.
        configItemViewHolder.itemView.setLayoutParams(params);
        configItemViewHolder.binding.widgetTitle.setText(widgetItem.label);
        configItemViewHolder.binding.widgetDelete.setOnClickListener(v -> {
            sheet.removeWidget(configItemViewHolder);
        });
        configItemViewHolder.binding.widgetDelete.setOnLongClickListener(new ConsumeLongClickListener());
        FrameLayout widgetContainer = configItemViewHolder.binding.widgetPreview;
        // Rows are recycled, so any preview left from an earlier bind is cleared first. The edit
        // button is always hidden here.
        widgetContainer.removeAllViews();
        configItemViewHolder.binding.widgetEdit.setVisibility(View.GONE);
        // A row with no matching entry in getViews() keeps an empty preview.
        if (sheet.getViews().size() > position) {
            View view = sheet.getViews().get(position);
            // An Android View can have only one parent, and addView throws if the view still has
            // one. So the view is first detached from whatever row showed it before.
            ViewGroup vg = (ViewGroup) view.getParent();
            if (vg != null) {
                vg.removeView(view);
            }
            // Only views without params are sized here, to the preview size less margins and
            // padding on both axes, and centred. Views that already have params keep them.
            if (view.getLayoutParams() == null) {
                int width = sheet.getWidgetPreviewWidth() - params.leftMargin - params.rightMargin - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
                int height = sheet.getWidgetPreviewHeight() - params.topMargin - params.bottomMargin - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
                FrameLayout.LayoutParams f = new FrameLayout.LayoutParams(width, height);
                f.gravity = Gravity.CENTER;
                view.setLayoutParams(f);
            }
            widgetContainer.addView(sheet.getViews().get(position));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the widget count for the add cell, so an empty list still shows that cell.
        return sheet.getWidgetItemList().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last widget gets type 1.
        if (position == sheet.getWidgetItemList().size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
