package app.util2;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The crop rectangle's edge rules: an aspect ratio that holds on every side, and edge clamping. */
@RunWith(RobolectricTestRunner.class)
public class SideTest {

    @Before
    public void setUp() {
        Side.LEFT.edge = 0f;
        Side.TOP.edge = 0f;
        Side.RIGHT.edge = 300f;
        Side.BOTTOM.edge = 100f;
    }

    @Test
    public void eachSideRecomputedFromTheOthersKeepsTheRatio() {
        Side.LEFT.computeEdge(2f);
        assertEquals(100f, Side.LEFT.edge, 0.001f);   // 300 - 100 * 2

        setUp();
        Side.TOP.computeEdge(2f);
        assertEquals(-50f, Side.TOP.edge, 0.001f);    // 100 - 300 / 2

        setUp();
        Side.RIGHT.computeEdge(2f);
        assertEquals(200f, Side.RIGHT.edge, 0.001f);  // 0 + 100 * 2

        setUp();
        Side.BOTTOM.computeEdge(2f);
        assertEquals(150f, Side.BOTTOM.edge, 0.001f); // 0 + 300 / 2
    }

    @Test
    public void edgeSnapsToTheRectNearItsBorderAndKeepsFortyFromTheOppositeEdge() {
        Rect rect = new Rect(0, 0, 400, 400);
        // A touch within the threshold of the rect's left border snaps to it.
        Side.LEFT.edge = 50f;
        Side.LEFT.clampEdge(rect, 5f, 50f, 10f, 1f);
        assertEquals(0f, Side.LEFT.edge, 0.001f);
        // Dragging LEFT past RIGHT - 40 stops at RIGHT - 40.
        Side.LEFT.clampEdge(rect, 290f, 50f, 10f, 1f);
        assertEquals(260f, Side.LEFT.edge, 0.001f);
    }
}
