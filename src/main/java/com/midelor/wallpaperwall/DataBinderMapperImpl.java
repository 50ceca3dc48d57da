/*
 * Maps layout resource IDs to generated data-binding classes for two layouts and lists the base
 * adapters mapper as its one dependency. A static SparseIntArray turns each layout ID into a local
 * index, 1 or 2. The single-view getDataBinder then checks the root view's tag against the tag
 * string expected for that layout and builds ImageBindingImpl or WallpaperWallLayoutBindingImpl.
 * Lookups from strings or BR IDs go through the BrLookup and LayoutIdLookup maps.
 */
package com.midelor.wallpaperwall;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.core.Outlines;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import binding.ImageBindingImpl;
import binding.WallpaperWallLayoutBindingImpl;

import preview.BrLookup;
import preview.LayoutIdLookup;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for unknown keys, which is why the callers below treat a value
     * of 0 or less as an unsupported layout.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(2);
        layoutIds = sparseIntArray;
        sparseIntArray.put(2131559151, 1);
        layoutIds.put(2131559152, 2);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int i) {
        return (String) BrLookup.keys.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int layoutId) {
        // A null or empty view array, or a layout ID outside the two mapped ones, yields null
        // before any tag is read.
        if (viewArr == null || viewArr.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        // For a mapped layout, a tagged first view returns null, while an untagged one falls
        // through to the exception.
        if (viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer num;
        // A null tag and a tag absent from LayoutIdLookup both give 0.
        if (tag == null || (num = (Integer) LayoutIdLookup.keys.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // Example: the layout ID that WallpaperWallPreviewActivity inflates maps to 2, and a root
        // tagged layout/wallpaper_wall_preview_layout_0 then gets a
        // WallpaperWallLayoutBindingImpl.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // A tag that does not match throws IllegalArgumentException instead of returning null, so
        // only correctly tagged roots reach the binding constructors.
        if (localizedLayoutId == 1) {
            if ("layout/wallpaper_wall_preview_image_item_0".equals(tag)) {
                return new ImageBindingImpl(view, dataBindingComponent);
            }
            throw new IllegalArgumentException(Outlines.prefixed(tag, "The tag for wallpaper_wall_preview_image_item is invalid. Received: "));
        } else if (localizedLayoutId != 2) {
            return null;
        } else {
            if ("layout/wallpaper_wall_preview_layout_0".equals(tag)) {
                return new WallpaperWallLayoutBindingImpl(view, dataBindingComponent);
            }
            throw new IllegalArgumentException(Outlines.prefixed(tag, "The tag for wallpaper_wall_preview_layout is invalid. Received: "));
        }
    }
}
