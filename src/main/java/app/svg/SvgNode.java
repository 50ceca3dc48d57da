package app.svg;

/** A node of an SvgDocument's tree. */
public abstract class SvgNode {
}
