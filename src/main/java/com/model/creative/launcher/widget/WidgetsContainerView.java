package com.model.creative.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;
import com.model.creative.launcher.mode.WidgetItem;
import com.model.creative.launcher.mode.WidgetsModel;
import com.model.creative.widget.flip.FlipListener;

import java.util.ArrayList;

/**
 * The widget list laid over the flip widget's config sheet: one row per widget of the model it is
 * given (label and cell span), in its WidgetsRecyclerView; a tap hands the widget to the select
 * listener.
 */
public class WidgetsContainerView extends FrameLayout {
    public FlipListener flipWidgetSelect;
    public final ArrayList<WidgetItem> items = new ArrayList<>();
    private WidgetsRecyclerView mContentView;

    public WidgetsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentView = findViewById(R.id.widgets_list_view);
        mContentView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
                row.setPadding(pad, pad, pad, pad);
                row.setTextColor(0xFF202020);
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                WidgetItem item = items.get(position);
                ((TextView) holder.itemView).setText(item.label + "  " + item.spanX + "\u00d7" + item.spanY);
                holder.itemView.setOnClickListener(v -> {
                    if (flipWidgetSelect != null) flipWidgetSelect.onWidgetSelected(item);
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    /** The listener told of the widget picked for a flip page. */
    public void setFlipWidgetSelect(FlipListener listener) {
        flipWidgetSelect = listener;
    }

    /** Lists every widget of the model. */
    public void addWidgets(WidgetsModel model) {
        items.clear();
        for (ArrayList<WidgetItem> list : model.mWidgetsList.values()) {
            items.addAll(list);
        }
        mContentView.getAdapter().notifyDataSetChanged();
    }

    public View getContentView() {
        return mContentView;
    }
}
