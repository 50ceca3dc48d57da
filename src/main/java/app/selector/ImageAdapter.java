/*
 * Shows the activity's image list as a grid of thumbnails, reading images, cropItems, maxCount and
 * cropEnabled directly from the activity. cropItems is indexed in step with images, so both lists
 * need an entry at every position. Each bind refreshes the selected-count text and loads the
 * thumbnail with Glide, from either the cropped file or the original image. It then attaches new
 * select and crop listeners that carry the bound position.
 */
package app.selector;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.listeners.ActionClickListener;

import com.gallery.imageselector.CropBitmapItem;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.R;
import com.gallery.imageselector.entry.Image;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public final class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    public final ImageSelectorActivity activity;

    public ImageAdapter(ImageSelectorActivity imageSelectorActivity) {
        this.activity = imageSelectorActivity;
    }

    @Override
    public final int getItemCount() {
        return this.activity.images.size();
    }

    @Override
    public final void onBindViewHolder(ImageViewHolder holder, int position) {
        ImageSelectorActivity activity = this.activity;
        try {
            ArrayList<Image> images = activity.images;
            // A null or empty list leaves the holder untouched.
            if (images == null || images.size() <= 0) {
                return;
            }

            // The count label is refreshed on every bind, e.g. 3 images with maxCount 9 fill the
            // string with 3 and 9.
            activity.countView.setText(activity.getResources().getString(
                    R.string.imageselector_selected_count,
                    Integer.valueOf(images.size()),
                    Integer.valueOf(activity.maxCount)));
            Image image = images.get(position);
            ArrayList<CropBitmapItem> cropItems = activity.cropItems;
            boolean cropped = cropItems.get(position).cropped;
            DiskCacheStrategy cacheStrategy = DiskCacheStrategy.AUTOMATIC;
            // A cropped item shows the file at its crop item's path instead of the source image.
            if (cropped) {
                String cropPath = cropItems.get(position).path;
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(cropPath)
                        .skipMemoryCache(false)).diskCacheStrategy(cacheStrategy)).centerCrop().dontAnimate()).into(holder.thumbnail);
            } else {
                // Loads the image's Uri when it has one, else its path.
                Object model = image.uri != null ? image.uri : image.path;
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(model)
                        .skipMemoryCache(false)).diskCacheStrategy(cacheStrategy)).centerCrop().dontAnimate()).into(holder.thumbnail);
            }
            // Listeners are built anew on each bind so they carry this holder's current position.
            holder.selectView.setOnClickListener(new ActionClickListener(this, position, image));
            // With cropping off the badge is set GONE and gets no click listener.
            if (activity.cropEnabled) {
                holder.badgeView.setOnClickListener(new CropClickListener(this, position, image));
            } else {
                holder.badgeView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public final ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.imageselector_item_image, parent, false);
        return new ImageViewHolder(view);
    }
}
