// Stand-in for the frame size type of the "spx" EGL video player library (not served).
package egl;

public final class FrameSize {
    public final int width;
    public final int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
