/*
 * Fills a static map once at class load by passing putPair two layout ids, each followed by its
 * "layout/..._0" tag.
 */
package app.landetia.ui;

import app.svg.LauncherUtils2;

import com.model.creative.launcher.R;

import java.util.HashMap;

/**
 * Maps layout resource ids to their layout tags.
 */
public abstract class LayoutFileMap {

    public final static HashMap layoutIds = new HashMap<>(2);

    static {
        LauncherUtils2.putPair(R.layout.edit_widget_theme_item, layoutIds, "layout/edit_widget_theme_item_0", R.layout.frame_widget_edit_main_layout, "layout/frame_widget_edit_main_layout_0");
    }
}
