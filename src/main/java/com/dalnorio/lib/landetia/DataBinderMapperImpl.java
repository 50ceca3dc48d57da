/*
 * Maps layout resource ids to their generated data-binding classes for two layouts. getDataBinder
 * looks the layout up in layoutIds, checks the root view's tag against the expected layout tag,
 * and builds the matching binding. collectDependencies chains to the base adapters mapper, and the
 * name lookups go through tables held in other classes.
 */
package com.dalnorio.lib.landetia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.core.Outlines;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.landetia.ui.LayoutFileMap;
import app.landetia.ui.SparseLayoutIds;

import java.util.ArrayList;
import java.util.List;

import binding.EditWidgetThemeItemBinding;
import binding.LandeTiaEditMainLayoutBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to an internal key: 1 for the theme item layout and 2 for the main
     * edit layout; unmapped ids read back as 0.
     */
    public static final SparseIntArray layoutIds;
    
    static {
        (layoutIds = new SparseIntArray(2)).put(R.layout.edit_widget_theme_item, 1);
        DataBinderMapperImpl.layoutIds.put(R.layout.frame_widget_edit_main_layout, 2);
    }
    
    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent dataBindingComponent, final View view, final int n) {
        // SparseIntArray.get returns 0 for an unmapped layout, so any layout not registered above
        // yields null here.
        final int n2 = DataBinderMapperImpl.layoutIds.get(n);
        if (n2 <= 0) {
            return null;
        }
        // The tag must name the exact layout variant. A null tag throws RuntimeException, and a
        // wrong tag throws IllegalArgumentException with the received tag in the message.
        final Object tag = view.getTag();
        if (tag != null) {
            if (n2 == 1) {
                if (!"layout/edit_widget_theme_item_0".equals(tag)) {
                    throw new IllegalArgumentException(Outlines.prefixed(tag,"The tag for edit_widget_theme_item is invalid. Received: "));
                }
                return new EditWidgetThemeItemBinding(view, dataBindingComponent);
            }
            if (n2 == 2) {
                if ("layout/frame_widget_edit_main_layout_0".equals(tag)) {
                    return new LandeTiaEditMainLayoutBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(Outlines.prefixed(tag, "The tag for frame_widget_edit_main_layout is invalid. Received: "));
            }
            else {
                return null;
            }
        }
        else {
            throw new RuntimeException("view must have a tag");
        }
    }
    
    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent dataBindingComponent, final View[] array, final int n) {
        // Multi-root variant: a null or empty array, or an unmapped layout, gives null. Otherwise
        // only the first view's tag is examined, returning null when it is set and throwing when
        // it is missing.
        if (array != null && array.length != 0) {
            if (DataBinderMapperImpl.layoutIds.get(n) <= 0) {
                return null;
            }
            if (array[0].getTag() != null) {
                return null;
            }
            throw new RuntimeException("view must have a tag");
        }
        else {
            return null;
        }
    }
    
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Lets the data-binding runtime also consult the base adapters mapper for layouts this one
        // does not know.
        final ArrayList list = new ArrayList(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return (List<DataBinderMapper>)list;
    }
    
    @Override
    public final String convertBrIdToString(final int i) {
        // Resolves a BR id to its name through the shared SparseLayoutIds table.
        return (String) SparseLayoutIds.ids.get(i);
    }
    
    @Override
    public final int getLayoutId(final String s) {
        // A null or unknown layout name maps to 0, meaning no layout.
        if (s == null) {
            return 0;
        }
        final Integer n = (Integer) LayoutFileMap.layoutIds.get(s);
        if (n != null) {
            return n;
        }
        return 0;
    }
}
