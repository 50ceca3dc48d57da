package com.example.search;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.core.Outlines;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.search.card.BindingNames;
import app.search.card.SearchViewBinder;
import app.search.card.LayoutIdLookup;

import binding.CardManagerLayoutBinding;
import binding.HotWordBinding;
import binding.RecentAppsBinding;
import binding.TaboolaNewsLayoutBinding;
import binding.TopSitesBinding;

/**
 * This class maps layout resources to their respective ViewDataBinding classes,
 * allowing for efficient binding data to UI components in a structured way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // A SparseIntArray to hold the mapping between layout IDs and their corresponding integer identifiers.
    public static final SparseIntArray layoutIds = new SparseIntArray(6);

    static {
        // Maps each layout resource id to a small case number. The case numbers below have to
        // match these values.
        layoutIds.put(2131558517, 1);
        layoutIds.put(2131558719, 2);
        layoutIds.put(2131558994, 3);
        layoutIds.put(2131559007, 4);
        layoutIds.put(2131559062, 5);
        layoutIds.put(2131559106, 6);
    }

    /*
     * This method retrieves the ViewDataBinding associated with a specific layout resource ID.
     * It looks up the internal identifier of the layout and creates the corresponding
     * binding instance (like CardManagerBinding or HotWordBinding) after verifying the view's tag.
     * If no matching layout ID is found, it returns null, indicating that there is no valid binding available.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int child) {
        // SparseIntArray returns 0 for an unknown id, and the layoutId > 0 check relies on that.
        int layoutId = layoutIds.get(child);
        if (layoutId > 0) {
            // Generated binding layouts carry a "layout/<name>_0" tag, and each case checks it
            // against the expected name.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            switch (layoutId) {
                case 1:
                    if ("layout/card_manager_0".equals(tag)) {
                        return new CardManagerLayoutBinding(view, bindingComponent);
                    }
                    // The same layout id with the wrong tag is treated as an error rather than
                    // yielding null.
                    throw new IllegalArgumentException(Outlines.prefixed(tag, "The tag for card_manager is invalid. Received: "));

                case 2:
                    if ("layout/hot_word_0".equals(tag)) {
                        return new HotWordBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(Outlines.prefixed(tag, "The tag for hot_word is invalid. Received: "));

                case 3:
                    if ("layout/recent_apps_0".equals(tag)) {
                        return new RecentAppsBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(Outlines.prefixed(tag, "The tag for recent_apps is invalid. Received: "));

                case 4:
                    if ("layout/search_0".equals(tag)) {
                        return new SearchViewBinder(view);
                    }
                    throw new IllegalArgumentException(Outlines.prefixed(tag, "The tag for search is invalid. Received: "));

                case 5:
                    if ("layout/taboola_news_layout_0".equals(tag)) {
                        return new TaboolaNewsLayoutBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(Outlines.prefixed(tag,
                            "The tag for taboola_news_layout is invalid. Received: "));

                case 6:
                    if ("layout/top_sites_0".equals(tag)) {
                        return new TopSitesBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(Outlines.prefixed(tag, "The tag for top_sites is invalid. Received: "));

                default:
                    break;
            }
        }
        // Reached only for layout ids that are not in the table.
        return null;
    }

    /*
     * For an array of views this method creates no binding. It only checks that the first
     * view has a tag when the layout ID is known, and otherwise returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int child) {
        // Null is returned for an empty array or an unknown layout, and no multi-view layouts are
        // bound.
        if (views == null || views.length == 0 || layoutIds.get(child) <= 0) {
            return null;
        }
        // A tagged first view still produces null. Only an untagged one throws.
        if (views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /*
     * This method returns a list of DataBinderMapper objects that this class depends on. In this case,
     * it provides two implementations: the default DataBinderMapperImpl from the base adapters
     * and the DataBinderMapperImpl from the swipe recycler view library.
     */
    @Override
    public final List collectDependencies() {
        // Bindings from these libraries are resolved through their own mappers.
        ArrayList<DataBinderMapper> result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.yanzhenjie.recyclerview.swipe.DataBinderMapperImpl());
        return result;
    }

    /*
     * This method converts a binding resource ID (BR ID) to its corresponding name,
     * looked up in the BindingNames class.
     */
    @Override
    public final String convertBrIdToString(int containerId) {
        // Yields null when the id is not in the names table.
        return (String) BindingNames.names.get(containerId);
    }

    /*
     * This method retrieves the layout ID for a given tag string. It returns 0 for a null tag
     * and when no matching layout ID is found in the LayoutIdLookup table.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer layoutId = (Integer) LayoutIdLookup.layoutIds.get(tag);
        // 0 means no such layout.
        return layoutId != null ? layoutId : 0;
    }
}
