/*
 * Feeds a RecyclerView with one header row followed by one cell per icon shape from the activity's
 * iconHolder. Adapter position 0 is the header, and each later position p shows shape p−1 from
 * iconHolder.source, a list of drawable resource ids; this is why getItemCount adds one. Unless
 * regular colours are on, a shape cell is tinted from the colour palette. Only shapes 1 and 2 get
 * labels, and the shape whose index equals iconHolder.position gets a check mark. Each bind
 * attaches a fresh EditActionListener that carries the shape index.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.editlib.R;

import java.util.ArrayList;

public final class IconGridAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public final EditInfoActivity activity;

    public IconGridAdapter(EditInfoActivity editInfoActivity) {
        this.activity = editInfoActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1 or 2, and getItemViewType only produces those
        // two.
        RecyclerView.ViewHolder viewHolder = null;
        EditInfoActivity activity = this.activity;
        switch (viewType) {
            case 1:
                viewHolder =
                        new LabelViewHolder(
                                LayoutInflater.from(activity)
                                        .inflate(R.layout.layout_theme_shape_header, parent, false)
                        );
                break;
            case 2:
                View item = LayoutInflater.from(activity).inflate(R.layout.layout_theme_shape, parent, false);
                // onBindViewHolder replaces this listener with an EditActionListener for each
                // bound shape.
                item.setOnClickListener(this);
                viewHolder = new IconViewHolder(item);
                break;
        }
        return viewHolder;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IconViewHolder) {
            // Converts the adapter position to a shape index by skipping the header: adapter
            // position 5 becomes shape 4.
            position--;
            ImageCursor colors = this.activity.iconHolder;
            IconViewHolder iconViewHolder = (IconViewHolder) holder;
            // Resources, palette and colour mode are read from the activity stored in the holder's
            // extra field, not from this.activity.
            EditInfoActivity activity = (EditInfoActivity) colors.extra;
            Drawable drawable =
                    activity.getResources().getDrawable(
                            (Integer) ((ArrayList) colors.source).get(position)
                    );
            // Four consecutive shapes share one palette colour: shapes 0–3 use colorPalette[0] and
            // shapes 4–7 use colorPalette[1]. The palette therefore needs one entry per group of
            // four shapes whenever tinting is on.
            int colorIndex = position / 4;
            if (!activity.isRegularColor) {
                drawable.setColorFilter(
                        new PorterDuffColorFilter(
                                activity.colorPalette[colorIndex], PorterDuff.Mode.SRC_IN
                        )
                );
            }
            iconViewHolder.icon.setImageDrawable(drawable);
            TextView iconLabel = iconViewHolder.label;
            // Shapes 2 and 1 show two different string resources, each tinted with its group
            // colour when tinting is on. Every other cell hides its label with GONE so it takes no
            // space.
            if (position == 2) {
                iconLabel.setText(activity.getResources().getString(2131952075));
                iconLabel.setVisibility(View.VISIBLE);
                if (!activity.isRegularColor) {
                    iconLabel.setTextColor(activity.colorPalette[colorIndex]);
                }
            } else if (position == 1) {
                iconLabel.setText(activity.getResources().getString(2131952074));
                if (!activity.isRegularColor) {
                    iconLabel.setTextColor(activity.colorPalette[colorIndex]);
                }
                iconLabel.setVisibility(View.VISIBLE);
            } else {
                iconLabel.setVisibility(View.GONE);
            }
            ImageView selectedMark = iconViewHolder.selectedMark;
            // The check mark is optional in the layout; when it is present, it shows only on the
            // shape whose index matches the holder's position.
            if (selectedMark != null) {
                selectedMark.setVisibility(colors.position == position ? View.VISIBLE : View.GONE);
            }
            // Both the tag and the listener carry the shape index, not the adapter position.
            iconViewHolder.itemView.setTag(position);
            iconViewHolder.itemView.setOnClickListener(new EditActionListener(colors, position));

        } else if(holder instanceof LabelViewHolder){
            ((LabelViewHolder) holder).label.setText("IconShape");

        }
    }

    // 1 = header row, 2 = shape item
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, and source must be non-null or this throws.
        return ((ArrayList) this.activity.iconHolder.source).size() + 1;
    }

    @Override
    public void onClick(View v) {

    }
}
