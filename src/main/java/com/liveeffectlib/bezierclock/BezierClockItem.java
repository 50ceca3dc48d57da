/*
 * Clock effect item stored under the key "clock", or under a given name when it is built from
 * files.
 */
package com.liveeffectlib.bezierclock;

import com.model.creative.launcher.R;
import com.liveeffectlib.JalraRoItem;

/** The morphing digital clock effect (HH:MM:SS). */
public class BezierClockItem extends JalraRoItem {

    public BezierClockItem() {
        super(R.drawable.ic_effect_clock, R.string.effect_clock, "clock");
    }

    public BezierClockItem(String name) {
        super(name);
    }
}
