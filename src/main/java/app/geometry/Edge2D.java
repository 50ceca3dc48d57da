package app.geometry;

/** An edge between two points of a triangulation. */
public final class Edge2D {
    public final Vector2D start;
    public final Vector2D end;

    public Edge2D(Vector2D start, Vector2D end) {
        this.start = start;
        this.end = end;
    }
}
