package mesh;

import java.util.ArrayList;

import app.geometry.Triangle2D;

/** The triangles a triangulation made. */
public final class TriangulationResult {
    public final ArrayList<Triangle2D> triangles = new ArrayList<>();
}
