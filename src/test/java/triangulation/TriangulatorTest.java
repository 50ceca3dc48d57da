/*
 * Checks Triangulator on small point sets: a unit square with its centre must give four triangles
 * built from the Vector2D objects passed in, a seven-point set must keep every other point out of
 * each triangle's circumcircle, and two points must raise LessThanThreePointsException. Each test
 * builds a list, hands it to the constructor and calls triangulate() before reading
 * result.triangles. strictlyInCircle supplies the circumcircle check.
 */
package triangulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import app.geometry.LessThanThreePointsException;
import app.geometry.Triangle2D;
import app.geometry.Vector2D;

/** The pic-motion mesh: the anchors' points are cut into Delaunay triangles that keep the points. */
public class TriangulatorTest {

    @Test
    public void squareWithCentreMakesFourTrianglesOnTheGivenPoints() throws Exception {
        ArrayList<Vector2D> points = new ArrayList<>();
        points.add(new Vector2D(0, 0));
        points.add(new Vector2D(1, 0));
        points.add(new Vector2D(1, 1));
        points.add(new Vector2D(0, 1));
        Vector2D centre = new Vector2D(0.5, 0.5);
        points.add(centre);
        Triangulator triangulator = new Triangulator(points);
        triangulator.triangulate();
        // The centre lies strictly inside the circle through any three corners, so every triangle
        // must use it, and the four square edges then give exactly 4 triangles.
        assertEquals(4, triangulator.result.triangles.size());
        for (Triangle2D t : triangulator.result.triangles) {
            // Every triangle is a corner pair plus the centre, made of the very point objects given.
            assertTrue(t.vertex1 == centre || t.vertex2 == centre || t.vertex3 == centre);
            assertTrue(points.contains(t.vertex1) && points.contains(t.vertex2) && points.contains(t.vertex3));
        }
    }

    @Test
    public void noPointLiesInsideAnotherTrianglesCircle() throws Exception {
        ArrayList<Vector2D> points = new ArrayList<>();
        double[][] xy = {{0, 0}, {4, 0}, {4, 3}, {0, 3}, {1, 1}, {3, 2}, {2, 0.5}};
        for (double[] p : xy) points.add(new Vector2D(p[0], p[1]));
        Triangulator triangulator = new Triangulator(points);
        triangulator.triangulate();
        for (Triangle2D t : triangulator.result.triangles) {
            for (Vector2D p : points) {
                // A triangle's own corners lie on its circle, so they are skipped by identity
                // rather than left to the rounding of r2.
                if (p == t.vertex1 || p == t.vertex2 || p == t.vertex3) continue;
                assertTrue(!strictlyInCircle(t, p));
            }
        }
    }

    /**
     * JUnit passes the test whether the constructor or triangulate() throws.
     */
    @Test(expected = LessThanThreePointsException.class)
    public void twoPointsCannotBeTriangulated() throws Exception {
        ArrayList<Vector2D> points = new ArrayList<>();
        points.add(new Vector2D(0, 0));
        points.add(new Vector2D(1, 1));
        new Triangulator(points).triangulate();
    }

    private static boolean strictlyInCircle(Triangle2D t, Vector2D p) {
        double ax = t.vertex1.x, ay = t.vertex1.y, bx = t.vertex2.x, by = t.vertex2.y, cx = t.vertex3.x, cy = t.vertex3.y;
        // d is four times the triangle's signed area; its sign cancels against the numerators, so
        // the corners' order does not change the circumcentre.
        double d = 2 * (ax * (by - cy) + bx * (cy - ay) + cx * (ay - by));
        double ux = ((ax * ax + ay * ay) * (by - cy) + (bx * bx + by * by) * (cy - ay) + (cx * cx + cy * cy) * (ay - by)) / d;
        double uy = ((ax * ax + ay * ay) * (cx - bx) + (bx * bx + by * by) * (ax - cx) + (cx * cx + cy * cy) * (bx - ax)) / d;
        double r2 = (ax - ux) * (ax - ux) + (ay - uy) * (ay - uy);
        // For corners (0,0), (1,0) and (0,1): d = 2, the centre is (0.5, 0.5) and r2 = 0.5; the
        // point (1,1) is at exactly 0.5, and the 1e-9 margin counts such on-circle points as
        // outside.
        return (p.x - ux) * (p.x - ux) + (p.y - uy) * (p.y - uy) < r2 - 1e-9;
    }
}
