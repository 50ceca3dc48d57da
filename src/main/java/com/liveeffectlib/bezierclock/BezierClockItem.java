package com.liveeffectlib.bezierclock;

import com.liveeffectlib.JalraRoItem;

/** The morphing digital clock effect (HH:MM:SS). */
public class BezierClockItem extends JalraRoItem {

    public BezierClockItem() {
        super(0, 0, "clock");
    }

    public BezierClockItem(String name) {
        super(name);
    }
}
