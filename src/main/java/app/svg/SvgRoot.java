package app.svg;

/** The outermost "svg" element: its width, height and view box (each null when not given). */
public class SvgRoot extends SvgContainer {
    public Length width;
    public Length height;
    public Box viewBox;
}
