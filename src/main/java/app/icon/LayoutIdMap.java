/*
 * Static map from layout key strings to layout resource ids, filled once when the class loads.
 */
package app.icon;

import java.util.HashMap;

public abstract class LayoutIdMap
{
    public static final HashMap<String, Integer> layoutIds = new HashMap(2);
    static
    {
        // layout resource id
        layoutIds.put("layout/activity_iconshape_layout_0", Integer.valueOf(2131558436));
        layoutIds.put("layout/fragment_control_design_0", com.model.creative.launcher.R.layout.fragment_control_design);
    }
}
