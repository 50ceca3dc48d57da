/*
 * Maps each grab point on the crop box to one shared handle instance: corners to CornerHandle, top
 * and bottom to EdgeHandle, left and right to SideHandle, and the center to CenterHandle.
 */
package app.toolbox.crop;

import app.util2.Side;

public enum HandleType {

    TOP_LEFT(new CornerHandle(Side.TOP, Side.LEFT)),
    TOP_RIGHT(new CornerHandle(Side.TOP, Side.RIGHT)),
    BOTTOM_LEFT(new CornerHandle(Side.BOTTOM, Side.LEFT)),
    BOTTOM_RIGHT(new CornerHandle(Side.BOTTOM, Side.RIGHT)),
    LEFT(new SideHandle(Side.LEFT)),
    TOP(new EdgeHandle(Side.TOP)),
    RIGHT(new SideHandle(Side.RIGHT)),
    BOTTOM(new EdgeHandle(Side.BOTTOM)),
    CENTER(new CenterHandle());

    public final ResizeHandle handle;

    HandleType(ResizeHandle handle) {
        this.handle = handle;
    }
}
