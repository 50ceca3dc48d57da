package com.liveeffectlib.footprint;

import com.liveeffectlib.JalraRoItem;

/** Footprint effect: one image for both feet or one for each, from resources or files. */
public class FootPrintItem extends JalraRoItem {

    public FootPrintItem(int iconRes, int titleRes, String name, int[] footRes) {
        super(iconRes, titleRes, name);
        hasResIds = true;
        resourceIds = footRes;
    }

    public FootPrintItem(String name) {
        super(name);
    }
}
