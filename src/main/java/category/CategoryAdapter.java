/*
 * Feeds a grid of wallpaper categories from the ListEntry objects held in the data list. Each
 * entry's view type picks the row layout: types 1 and 2 are image-and-title rows with different
 * layouts, 4 is a section header and 8 is a footer. Image rows load their picture with Glide and
 * are tagged with their position. On a click, onClick uses that tag to find the category's key and
 * hands off to the CategoryRecycleView reached through the listener. It looks up that view's
 * wallpaper list for the key, turns the key into a localized name and opens the wallpaper list
 * screen with both.
 */
package category;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.store.listener.DelegateHolder;

import com.bumptech.glide.RequestBuilder;
import com.liveeffectlib.category.CategoryRecycleView;
import com.liveeffectlib.wallpaper.WallpaperListActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class CategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final Context context;
    /**
     * Clicks do nothing until this is set, because onClick checks it before any lookup.
     */
    public DelegateHolder listener;
    public final HeaderList data;

    public CategoryAdapter(Context context, HeaderList headerList) {
        this.context = context;
        this.data = headerList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Counts every element of the data list, and each element is read as a ListEntry.
        return this.data.namesAndValues.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        return ((ListEntry) this.data.namesAndValues.get(i)).viewType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Headers read only headerTitle, while image rows read imageUrl and title.
        CategoryInfo categoryInfo = ((ListEntry) this.data.namesAndValues.get(i)).info;
        if (viewHolder instanceof WallpaperViewHolder) {
            ((RequestBuilder) Glide.with(this.context).asBitmap().load(categoryInfo.imageUrl)).into(((WallpaperViewHolder) viewHolder).icon);
            ((WallpaperViewHolder) viewHolder).title.setText(categoryInfo.title);
            // The position at bind time is stored so onClick can find the entry again without a
            // holder reference.
            viewHolder.itemView.setTag(Integer.valueOf(i));
            viewHolder.itemView.setOnClickListener(this);
            return;
        }
        // Footer rows match neither branch and get no data.
        if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) viewHolder).title.setText(categoryInfo.headerTitle);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            int intValue = ((Integer) tag).intValue();
            CategoryInfo categoryInfo = ((ListEntry) this.data.namesAndValues.get(intValue)).info;
            DelegateHolder delegateHolder = this.listener;
            if (delegateHolder != null) {
                String str = categoryInfo.categoryKey;
                CategoryRecycleView categoryRecycleView = (CategoryRecycleView) delegateHolder.getTarget();
                // A key with no wallpaper list gives null, and then no screen is opened, though
                // the name lookup below still runs.
                ArrayList arrayList = (ArrayList) categoryRecycleView.categoryWallpapers.get(str);
                // Replace the category key with its localized display name.
                Iterator it = categoryRecycleView.categories.iterator();
                // Stops at the first entry whose English name equals the key. If none matches, the
                // raw key stays as the title.
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    CategoryEntry categoryEntry = (CategoryEntry) it.next();
                    if (TextUtils.equals(str, categoryEntry.englishName)) {
                        str = categoryEntry.localizedName();
                        break;
                    }
                }
                if (arrayList != null) {
                    Context context = categoryRecycleView.getContext();
                    int i = WallpaperListActivity.defaultType;
                    // The title and the wallpaper list travel as intent extras, so the list items
                    // must be Parcelable.
                    Intent intent = new Intent(context, (Class<?>) WallpaperListActivity.class);
                    intent.putExtra("extra_title", str);
                    intent.putParcelableArrayListExtra("extra_wallpaper_items", arrayList);
                    context.startActivity(intent);
                }
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Types 1 and 2 both use WallpaperViewHolder, so they bind the same way and differ only in
        // layout.
        if (i == 1) {
            return new WallpaperViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558527, (ViewGroup) null));
        }
        if (i == 2) {
            return new WallpaperViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558528, (ViewGroup) null));
        }
        if (i == 4) {
            return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558526, (ViewGroup) null));
        }
        // Only types 1, 2, 4 and 8 get a holder, and any other type returns null.
        if (i != 8) {
            return null;
        }
        return new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558627, (ViewGroup) null));
    }
}
