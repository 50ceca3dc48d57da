/*
 * Resolves the toolbox's data-binding layouts in two steps: a layout id is accepted only if
 * LayoutIds.LAYOUT_IDS holds it, then the root view's tag string picks the binding class.
 * getLayoutId maps tags back to ids through the same table, convertBrIdToString names variable ids
 * through DataBindingKeys, and collectDependencies chains the base-adapters mapper. Layouts with
 * several root views always get null.
 */
package com.welrovan.toolboxlib;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ImagePairBindingImpl;
import app.databinding.ImageTextBindingImpl;
import app.databinding.ListsBindingImpl;
import app.databinding.MainLayoutBindingImpl;
import app.databinding.RecyclerBaseBindingImpl;
import app.databinding.RecyclerBindingImpl;
import app.databinding.ToolboxBindingImpl;
import app.toolbox.picker.DataBindingKeys;
import app.toolbox.picker.LayoutIds;

/** Maps the toolbox's data-binding layouts (by the tag on each layout's root) to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // An id outside the toolbox table is declined with null rather than an exception.
        if (!LayoutIds.LAYOUT_IDS.containsValue(layoutId)) {
            return null;
        }
        // The tag is checked only after the id, so an untagged view of a foreign layout still gets
        // null instead of this exception.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The whole tag is matched, suffix included; for example "layout/toolbox_theme_item_0"
        // yields ImageTextBindingImpl, while any tag not listed throws.
        switch (tag.toString()) {
            case "layout/toolbox_item_view_0":
                return new ToolboxBindingImpl(view, component);
            case "layout/toolbox_lib_activity_layout_0":
                return new ListsBindingImpl(view, component);
            case "layout/toolbox_theme_item_0":
                return new ImageTextBindingImpl(view, component);
            case "layout/toolbox_theme_layout_0":
                return new RecyclerBindingImpl(view, component);
            case "layout/toolbox_wallpaper_item_0":
                return new ImagePairBindingImpl(view, component);
            case "layout/toolbox_wallpaper_layout_0":
                return new RecyclerBaseBindingImpl(view, component);
            case "layout/toolbox_weather_ios14_widget_layout_0":
                return new MainLayoutBindingImpl(view, component);
            default:
                throw new IllegalArgumentException("The tag of the toolbox layout is invalid. Received: " + tag);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one missing from the table, gives 0.
        Integer id = tag == null ? null : (Integer) LayoutIds.LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids missing from DataBindingKeys.keys give null.
        return (String) DataBindingKeys.keys.get(id);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list holds only the base-adapters mapper.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }
}
