package svgrender;

/** How an SvgDocument is drawn: the area it is drawn into (viewPort) and the part of it shown (viewBox), each an app.svg.Box or null. */
public final class RenderOptions {
    public Object viewPort;
    public Object viewBox;

    public RenderOptions(int unused) {
    }

    public RenderOptions(RenderOptions other) {
        this.viewPort = other.viewPort;
        this.viewBox = other.viewBox;
    }
}
