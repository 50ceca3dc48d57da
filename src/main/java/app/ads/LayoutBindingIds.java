/*
 * A static map filled once at class load with two entries, each pairing an integer key with a
 * layout tag string, through putIntPair.
 */
package app.ads;

import app.svg.LauncherUtils2;

import java.util.HashMap;

public abstract class LayoutBindingIds {
    public static final HashMap layoutIds = new HashMap(2);

    static {
        LauncherUtils2.putIntPair(2131558710, layoutIds, "layout/gnt_ad_native_layout_0", 2131558711, "layout/gnt_medium_template_view_0");
    }
}
