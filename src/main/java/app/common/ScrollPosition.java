package app.common;

/** The first visible item of a list, its hidden left part and the scroll distance from the start. */
public final class ScrollPosition {
    public final int position;
    public final int offsetFromLeft;
    public final int offsetFromStart;

    public ScrollPosition(int position, int offsetFromLeft, int offsetFromStart) {
        this.position = position;
        this.offsetFromLeft = offsetFromLeft;
        this.offsetFromStart = offsetFromStart;
    }
}
