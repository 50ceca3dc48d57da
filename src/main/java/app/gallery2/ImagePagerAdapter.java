/*
 * ViewPager adapter that builds one preview page per URL. It loads each image with Glide into a
 * ThumbnailTarget, which receives the adapter, the page position and the container. Each page view
 * is added to the container on creation and removed when destroyed.
 */
package app.gallery2;

import com.model.creative.launcher.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;

import app.helper.LauncherUtils2;

public final class ImagePagerAdapter extends PagerAdapter {
    /**
     * Keyed by boxed page position; destroyItem removes the entry of a destroyed page.
     */
    public final HashMap positionViews = new HashMap();
    public final String[] urls;
    public final Context context;
    public View currentView;

    public ImagePagerAdapter(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
        this.positionViews.remove(Integer.valueOf(position));
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is POSITION_NONE, so every notifyDataSetChanged makes the pager rebuild all pages.
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = this.context;
        View convertView = View.inflate(context, R.layout.wallpaper_preview_item, null);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.wallpaper_preview_view);
        // Padding of 7, 41, 7 and 0 dp is converted to pixels for the screen density.
        imageView.setPadding(LauncherUtils2.dpToPx(context, 7.0f), LauncherUtils2.dpToPx(context, 41.0f), LauncherUtils2.dpToPx(context, 7.0f), LauncherUtils2.dpToPx(context, 0.0f));


        // Glide.with(view) ties the load to the page view's lifecycle.
        RequestBuilder<Drawable> targetLoader = Glide.with(convertView).load(urls[position]);

        ThumbnailTarget target = new ThumbnailTarget(this, imageView, position, container);


        targetLoader.into(target);


        container.addView(convertView);
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity.
        return convertView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
