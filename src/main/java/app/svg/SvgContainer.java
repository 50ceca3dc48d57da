package app.svg;

import java.util.ArrayList;
import java.util.List;

/** An element that holds other nodes. */
public class SvgContainer extends SvgElement {
    public final List<SvgNode> children = new ArrayList<>();

    public List<SvgNode> getChildren() {
        return children;
    }
}
