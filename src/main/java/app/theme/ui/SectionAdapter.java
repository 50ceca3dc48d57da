/*
 * Lists wallpapers in a BaseAdapter as alternating header and grid rows. The items whose index
 * equals the category map's size fill the first grid, under a title taken from that map, and the
 * remaining items, if there are any, fill a second grid. Each grid row builds its own
 * WallpaperGridAdapter when it is shown. release empties the passed-in list and each grid list.
 */
package app.theme.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.model.creative.launcher.R;
import app.util5.AppUtils;
import model.WallpaperItem2;

public final class SectionAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList sections = new ArrayList();
    public List items;

    public SectionAdapter(Context context, List wallpaperItems, HashMap categories) {
        this.context = context;
        items = wallpaperItems;
        // The key is the boxed Integer size, so a map with keys 1 to 3 yields the value stored at
        // key 3, and a map keyed by other types yields null.
        String keyword = (String) categories.get(categories.size());
        int index = categories.size();

        ArrayList sectionWallpapers = new ArrayList();
        // Every item is checked, so each one whose index matches lands in the first section.
        for (int i = 0; i < items.size(); i++) {
        	if (((WallpaperItem2) items.get(i)).index == index) {
        		sectionWallpapers.add((WallpaperItem2) items.get(i));
        	}
		}

        // Copying before removeAll leaves the caller's list intact, and otherWallpapers ends up
        // holding whatever the first section did not take.
        ArrayList otherWallpapers = new ArrayList(items);
        otherWallpapers.removeAll(sectionWallpapers);

        sections.clear();

        //section 1
        SectionItem item = new SectionItem();
        item.isHeader = true;
        item.title = keyword;
        sections.add(item);

        //section 1
        SectionItem item1 = new SectionItem();
        item1.isHeader = false;
        item1.items = sectionWallpapers;
        sections.add(item1);
        // Only this first grid is marked expanded, and getView passes that flag on as the grid
        // adapter's editMode.
        item1.expanded = true;

        //section 2
        if (AppUtils.isNotEmptyCollection(otherWallpapers)) {
            SectionItem item2 = new SectionItem();
            item2.isHeader = true;
            item2.title = "Not long ago";
            sections.add(item2);

            SectionItem item3 = new SectionItem();
            item3.isHeader = false;
            item3.items = otherWallpapers;
            sections.add(item3);
        }
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public final void release() {
    	// Frees the wallpapers and clears the section lists.
    	for (WallpaperItem2 item : (List<WallpaperItem2>) items) {
			item.release();
		}
	    // items is the same list that was passed to the constructor, so the caller's list is
	    // emptied as well, after each wallpaper has been released.
	    items.clear();
	    items = null;
	    for (SectionItem section : (ArrayList<SectionItem>) sections) {
	    	// Header rows never get an items list, which is why the null check is needed.
	    	if (section.items != null) {
	    		section.items.clear();
		        section.items = null;
			}
		}
	}

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int i) {
        // Indexes sections, so this position lines up with getCount.
        return sections.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int p, View convertView, ViewGroup viewGroup) {

        // a recycled row is reused only when its root matches the section type
        if (convertView != null) {
            if (!((SectionItem) sections.get(p)).isHeader) {
                if (convertView.getId() != 2131364305) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.wallpaper_section_grid, viewGroup, false);
                }
            } else {
                if (convertView.getId() != 2131364304) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.wallpaper_section_title, viewGroup, false);
                }
            }
        } else {
            if (!((SectionItem) sections.get(p)).isHeader) {
                convertView = LayoutInflater.from(context).inflate(R.layout.wallpaper_section_grid, viewGroup, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.wallpaper_section_title, viewGroup, false);
            }
        }
        // Headers only get their text. Grid rows get a fresh WallpaperGridAdapter on every call,
        // so a recycled grid row never keeps the previous adapter's data.
        if (((SectionItem) sections.get(p)).isHeader) {
            ((TextView) convertView.findViewById(R.id.wallpaper_section_title_tv)).setText(((SectionItem) sections.get(p)).title);
        } else {
            WallpaperGridAdapter gridAdapter = new WallpaperGridAdapter(context, ((SectionItem) sections.get(p)).items);
            gridAdapter.editMode = ((SectionItem) sections.get(p)).expanded;
            ((GridView) convertView.findViewById(R.id.wallpaper_section_gv)).setAdapter(gridAdapter);
        }
        return convertView;
    }
}
