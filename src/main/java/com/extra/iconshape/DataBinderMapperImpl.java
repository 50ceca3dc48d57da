/*
 * Resolves this module's data-binding lookups. getLayoutId turns a layout tag into an id through
 * app.icon.LayoutIdMap, and getDataBinder builds a SettingsBaseBinding for fragment_control_design
 * only after the root view's tag matches. Lookups this mapper cannot answer yield null or 0, and
 * the base adapters mapper is returned as its one dependency.
 */
package com.extra.iconshape;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the icon shape library: it knows its layouts' tags (app.icon.LayoutIdMap) and binds the
 * shape picker's fragment_control_design.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == com.model.creative.launcher.R.layout.fragment_control_design) {
            Object tag = view.getTag();
            // Any other tag, null included, throws instead of binding a mismatched view.
            if (!"layout/fragment_control_design_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for fragment_control_design is invalid. Received: " + tag);
            }
            return new app.binding.SettingsBaseBinding(view, component);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No multi-root layout is mapped, so this always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag maps to 0.
        Integer id = tag == null ? null : app.icon.LayoutIdMap.layoutIds.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int brId) {
        // BR id 0 is the "_all" property; every other id has no name here.
        return brId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }
}
