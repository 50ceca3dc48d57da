/*
 * Turns a layout resource id and its inflated root view into the matching binding object for this
 * package. Both getDataBinder overloads first translate the layout id through layoutIdMap into a
 * case number from 1 to 25. They then require the root's tag to equal that layout's
 * "layout/<name>_0" string before building the binding. getLayoutId maps a tag back to an id,
 * convertBrIdToString names ids through a shared table, and collectDependencies supplies the
 * mappers of four other packages.
 */
package com.welrovan.theme;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.ThemeLibSearchLayoutBinding;
import app.binding.DetailTitleBarLayoutBinding;
import app.binding.IconShapeItemBinding;
import app.binding.ThemeMoreItemBinding;
import app.binding.ThemePreItemBinding;
import app.binding.WallpaperNewDetailActivityBinding;
import app.binding.ItemGroupBinding;
import app.binding.ThemeSettingsBinding;
import app.binding.ProgressCardBinding;
import app.binding.TwoTextRowBinding;
import app.binding.StoreDetailBinding;
import app.binding.LiveWallpaperBinding;
import app.binding.ThemeTabHeaderBinding;
import app.binding.EmptyPagerBinding;
import app.binding.ThemeTabPagerBinding;
import app.binding.RecyclerListBinding;
import app.binding.ToolbarRecyclerBinding;
import app.binding.StoreDetailBinding2;
import app.binding.RadioGroupBinding;
import app.binding.DetailPageBinding;
import app.binding.RecyclerFrameBinding;
import app.binding.RoundImageBinding;
import app.binding.CardItemBinding;
import app.binding.ProgressListBinding;
import app.binding.DownloadButtonBinding;
import lookup.BrIdStrings;
import lookup.LayoutIdMap;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the case numbers used by both getDataBinder
     * overloads; the map is filled by the static block at the end. SparseIntArray.get returns 0
     * for an absent key, so 0 means "not one of this mapper's layouts" and every stored value must
     * stay above 0.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(25);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // Example: 2131558614 maps to 1, so a view tagged "layout/detail_title_bar_layout_0"
        // yields a DetailTitleBarLayoutBinding. An id missing from the map gives 0, and the method
        // returns null without ever reading the tag.
        int localizedLayoutId = DataBinderMapperImpl.layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A mapped layout whose root carries no tag cannot be matched to a binding, so this
            // fails with an exception instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // Each case accepts exactly one tag string and otherwise throws
            // IllegalArgumentException naming the layout and the tag received. Binding class names
            // do not follow the layout names (layout_wp_detail_fragment builds ItemGroupBinding,
            // theme_preview_layout builds StoreDetailBinding), so change a pairing by its tag
            // string, not by class name.
            switch (localizedLayoutId) {
                // Reached only for a map value that has no case; with the values 1 to 25 all
                // covered, it just falls through to the null return.
                default: {
                    break;
                }
                case 1: {
                    if ("layout/detail_title_bar_layout_0".equals(tag)) {
                        return new DetailTitleBarLayoutBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for detail_title_bar_layout is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/icon_shape_item_0".equals(tag)) {
                        return new IconShapeItemBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for icon_shape_item is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/layout_wallpaper_new_detail_activity_0".equals(tag)) {
                        return new WallpaperNewDetailActivityBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for layout_wallpaper_new_detail_activity is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/layout_wp_detail_fragment_0".equals(tag)) {
                        return new ItemGroupBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for layout_wp_detail_fragment is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/layout_wp_preview_item_0".equals(tag)) {
                        // This binding's constructor takes the component first and then an array
                        // of roots, so the single view is wrapped in a one-element array; case 5
                        // in the array overload builds the same class.
                        return new ProgressCardBinding(dataBindingComponent, new View[]{view});
                    }

                    throw new IllegalArgumentException("The tag for layout_wp_preview_item is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/live_wallpaper_tab_activity_0".equals(tag)) {
                        return new LiveWallpaperBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for live_wallpaper_tab_activity is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/mine_tab_activity_0".equals(tag)) {
                        return new EmptyPagerBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for mine_tab_activity is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/play_wallpaper_activity_0".equals(tag)) {
                        return new ThemeTabPagerBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for play_wallpaper_activity is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/set_wallpaper_activity_0".equals(tag)) {
                        return new StoreDetailBinding2(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for set_wallpaper_activity is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/simple_store_layout_0".equals(tag)) {
                        return new RadioGroupBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for simple_store_layout is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/theme_detail_layout_0".equals(tag)) {
                        return new DetailPageBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for theme_detail_layout is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/theme_feed_view_0".equals(tag)) {
                        return new RecyclerFrameBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for theme_feed_view is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/theme_latest_view_item_0".equals(tag)) {
                        return new RoundImageBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for theme_latest_view_item is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/theme_lib_search_layout_0".equals(tag)) {
                        return new ThemeLibSearchLayoutBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for theme_lib_search_layout is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/theme_more_item_0".equals(tag)) {
                        return new ThemeMoreItemBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for theme_more_item is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/theme_pre_item_0".equals(tag)) {
                        return new ThemePreItemBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for theme_pre_item is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/theme_preview_config_layout_0".equals(tag)) {
                        return new ThemeSettingsBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for theme_preview_config_layout is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/theme_preview_item_0".equals(tag)) {
                        return new TwoTextRowBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for theme_preview_item is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/theme_preview_layout_0".equals(tag)) {
                        return new StoreDetailBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for theme_preview_layout is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/theme_tab_activity_0".equals(tag)) {
                        return new ThemeTabHeaderBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for theme_tab_activity is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/wallpaper_category_view_0".equals(tag)) {
                        return new RecyclerListBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for wallpaper_category_view is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/wallpaper_each_category_activity_0".equals(tag)) {
                        return new ToolbarRecyclerBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for wallpaper_each_category_activity is invalid. Received: " + tag);
                }
                case 23: {
                    if ("layout/wallpaper_feed_item_view_0".equals(tag)) {
                        return new CardItemBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for wallpaper_feed_item_view is invalid. Received: " + tag);
                }
                case 24: {
                    if ("layout/wallpaper_latest_view_list_0".equals(tag)) {
                        return new ProgressListBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for wallpaper_latest_view_list is invalid. Received: " + tag);
                }
                case 25: {
                    if ("layout/wallpaper_preview_bottom_bar_layout_0".equals(tag)) {
                        return new DownloadButtonBinding(view, dataBindingComponent);
                    }

                    throw new IllegalArgumentException("The tag for wallpaper_preview_bottom_bar_layout is invalid. Received: " + tag);
                }
            }
        }

        // Null tells the caller that this mapper holds no binding for the given layout id.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] view, int layoutId) {
        if (view != null) {
            if (view.length != 0) {
                int localizedLayoutId = DataBinderMapperImpl.layoutIdMap.get(layoutId);
                if (localizedLayoutId > 0) {
                    // Only the first root's tag is checked; a missing tag still throws, as in the
                    // single-view overload.
                    Object tag = view[0].getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }

                    if (localizedLayoutId == 5) {
                        if ("layout/layout_wp_preview_item_0".equals(tag)) {
                            // The caller's whole array is handed to the binding unchanged, whereas
                            // the single-view overload wraps its one view.
                            return new ProgressCardBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_wp_preview_item is invalid. Received: " + tag);
                    }
                }
            }
        }

        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(4);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.da.config.DataBinderMapperImpl());
        list.add(new com.extra.iconshape.DataBinderMapperImpl());
        list.add(new com.liveeffectlib.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final String convertBrIdToString(int brId) {
        return (String) BrIdStrings.ids.get(brId);
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer layoutId = (Integer) LayoutIdMap.layoutIds.get(tag);
        return layoutId != null ? layoutId.intValue() : 0;
    }

    // Layout resource ids mapped to the binder cases above
    static {
        // The 25 entries match the capacity given on the field, and SparseIntArray grows if more
        // are added. A new layout needs both an entry here and a case with its tag in
        // getDataBinder; otherwise that layout gets null or the default path.
        layoutIdMap.put(2131558614, 1);
        layoutIdMap.put(2131558725, 2);
        layoutIdMap.put(2131558750, 3);
        layoutIdMap.put(2131558751, 4);
        layoutIdMap.put(2131558752, 5);
        layoutIdMap.put(2131558789, 6);
        layoutIdMap.put(2131558816, 7);
        layoutIdMap.put(2131558912, 8);
        layoutIdMap.put(2131559022, 9);
        layoutIdMap.put(2131559041, 10);
        layoutIdMap.put(2131559070, 11);
        layoutIdMap.put(2131559075, 12);
        layoutIdMap.put(2131559078, 13);
        layoutIdMap.put(2131559079, 14);
        layoutIdMap.put(2131559083, 15);
        layoutIdMap.put(2131559084, 16);
        layoutIdMap.put(2131559085, 17);
        layoutIdMap.put(2131559086, 18);
        layoutIdMap.put(2131559087, 19);
        layoutIdMap.put(2131559092, 20);
        layoutIdMap.put(2131559117, 21);
        layoutIdMap.put(2131559123, 22);
        layoutIdMap.put(2131559125, 23);
        layoutIdMap.put(2131559130, 24);
        layoutIdMap.put(2131559142, 25);
    }
}
