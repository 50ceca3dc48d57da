package triangulation;

import java.util.ArrayList;
import java.util.Iterator;

import app.geometry.Edge2D;
import app.geometry.LessThanThreePointsException;
import app.geometry.Triangle2D;
import app.geometry.Vector2D;
import mesh.TriangulationResult;

/**
 * Delaunay triangulation of a point set (Bowyer-Watson): the points are added one by one into a
 * triangle that holds them all; each point removes the triangles whose circumcircle holds it and
 * fills the hole with triangles to the point. The triangles keep the given point objects, so
 * moving a point moves the mesh.
 */
public final class Triangulator {
    public ArrayList points;
    public TriangulationResult result;

    public Triangulator(ArrayList points) {
        this.points = points;
    }

    public void triangulate() throws LessThanThreePointsException {
        if (points == null || points.size() < 3) {
            throw new LessThanThreePointsException();
        }
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (Object o : points) {
            Vector2D p = (Vector2D) o;
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x);
            maxY = Math.max(maxY, p.y);
        }
        double size = Math.max(maxX - minX, maxY - minY) * 20 + 1;
        double cx = (minX + maxX) / 2, cy = (minY + maxY) / 2;
        Vector2D s1 = new Vector2D(cx - size, cy - size);
        Vector2D s2 = new Vector2D(cx + size, cy - size);
        Vector2D s3 = new Vector2D(cx, cy + size);
        ArrayList<Triangle2D> triangles = new ArrayList<>();
        triangles.add(new Triangle2D(s1, s2, s3));

        for (Object o : points) {
            Vector2D p = (Vector2D) o;
            ArrayList<Triangle2D> bad = new ArrayList<>();
            for (Triangle2D t : triangles) {
                if (inCircumcircle(t, p)) bad.add(t);
            }
            ArrayList<Edge2D> hole = new ArrayList<>();
            for (Triangle2D t : bad) {
                Edge2D[] edges = {new Edge2D(t.vertex1, t.vertex2), new Edge2D(t.vertex2, t.vertex3), new Edge2D(t.vertex3, t.vertex1)};
                for (Edge2D e : edges) {
                    boolean shared = false;
                    for (Triangle2D other : bad) {
                        if (other != t && other.containsEdge(e)) {
                            shared = true;
                            break;
                        }
                    }
                    if (!shared) hole.add(e);
                }
            }
            triangles.removeAll(bad);
            for (Edge2D e : hole) {
                triangles.add(new Triangle2D(e.start, e.end, p));
            }
        }

        Iterator<Triangle2D> it = triangles.iterator();
        while (it.hasNext()) {
            Triangle2D t = it.next();
            if (isCorner(t, s1) || isCorner(t, s2) || isCorner(t, s3)) it.remove();
        }
        result = new TriangulationResult();
        result.triangles.addAll(triangles);
    }

    private static boolean isCorner(Triangle2D t, Vector2D v) {
        return t.vertex1 == v || t.vertex2 == v || t.vertex3 == v;
    }

    /** Whether p lies inside the circle through the triangle's corners. */
    private static boolean inCircumcircle(Triangle2D t, Vector2D p) {
        double ax = t.vertex1.x - p.x, ay = t.vertex1.y - p.y;
        double bx = t.vertex2.x - p.x, by = t.vertex2.y - p.y;
        double cx = t.vertex3.x - p.x, cy = t.vertex3.y - p.y;
        double det = (ax * ax + ay * ay) * (bx * cy - cx * by)
                - (bx * bx + by * by) * (ax * cy - cx * ay)
                + (cx * cx + cy * cy) * (ax * by - bx * ay);
        // The sign depends on the corners' order: counter-clockwise gives det > 0 inside.
        double orient = (t.vertex2.x - t.vertex1.x) * (t.vertex3.y - t.vertex1.y)
                - (t.vertex2.y - t.vertex1.y) * (t.vertex3.x - t.vertex1.x);
        return orient > 0 ? det > 0 : det < 0;
    }
}
