/*
 * Binds each Image to a grid cell and tracks picks in two lists, one of images and one of their
 * uris, which select and unselect keep in step; each cell's click listener gets the adapter, the
 * image and the holder so it can change them.
 */
package imageselect;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallery.imageselector.R;
import com.gallery.imageselector.entry.Image;

import java.util.ArrayList;

import app.selector.ImageViewHolder;
import colorpicker.MultiActionClickListener;

/**
 * The image picker's grid: one cell per image; a tap (colorpicker.MultiActionClickListener type 1) toggles it,
 * replacing the pick in single mode and keeping at most maxCount (0: no limit) otherwise.
 */
public final class ImageSelectionAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    public final Context context;
    public final ArrayList<Image> images;
    public final ArrayList<Image> selectedImages = new ArrayList<>();
    public final ArrayList<Uri> selectedUris = new ArrayList<>();
    public final boolean singleSelect;
    public final int maxCount;

    public ImageSelectionAdapter(Context context, ArrayList<Image> images, int maxCount, boolean singleSelect) {
        this.context = context;
        this.images = images;
        this.maxCount = maxCount;
        this.singleSelect = singleSelect;
    }

    public void selectImage(Image image) {
        selectedImages.add(image);
        // An image without a uri is tracked only in selectedImages.
        if (image.uri != null) selectedUris.add(image.uri);
    }

    public void unselectImage(Image image) {
        unselectImage(this, image);
    }

    /**
     * Removes the image from both lists; either removal does nothing when the entry is absent.
     */
    public static void unselectImage(ImageSelectionAdapter adapter, Image image) {
        adapter.selectedImages.remove(image);
        adapter.selectedUris.remove(image.uri);
    }

    public static void setItemSelected(ImageViewHolder holder, boolean selected) {
        holder.selectView.setImageResource(selected ? R.drawable.item_selected_icon : R.drawable.item_unselected_icon);
        // A picked cell shows the selected icon and a half-transparent thumbnail.
        holder.thumbnail.setAlpha(selected ? 0.5f : 1f);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.imageselector_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Image image = images.get(position);
        // Glide loads the uri when there is one, else the file path, cropped to fill the cell.
        Glide.with(context).load(image.uri != null ? image.uri : image.path).centerCrop().into(holder.thumbnail);
        // Matching by uri as well keeps a cell marked when its Image is a different object with
        // the same uri.
        setItemSelected(holder, selectedImages.contains(image) || selectedUris.contains(image.uri));
        // 8 is View.GONE, so the badge is hidden on every bind.
        holder.badgeView.setVisibility(8);
        // A new listener is set on each bind so a recycled holder acts on its current image.
        holder.itemView.setOnClickListener(new MultiActionClickListener(this, 1, image, holder));
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }
}
