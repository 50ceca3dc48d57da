package app.svg;

/** An element of an SvgDocument; id is its "id" attribute (null when it has none). */
public class SvgElement extends SvgNode {
    public String id;
}
