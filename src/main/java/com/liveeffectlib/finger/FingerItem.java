package com.liveeffectlib.finger;

import com.liveeffectlib.JalraRoItem;

/** Finger-trail effect: the images dropped along the finger and the motion type (1 to 8). */
public class FingerItem extends JalraRoItem {
    public int type;

    public FingerItem(int iconRes, String name, int[] imageRes) {
        super(iconRes, 0, name);
        hasResIds = true;
        resourceIds = imageRes;
    }

    public FingerItem(String name) {
        super(name);
    }
}
