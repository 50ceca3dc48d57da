package app.animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FadeParticleTest {

    /** A fireworm particle drawn in the largest tier keeps that scale frame after frame. */
    @Test
    public void theScaleTierHoldsOverFrames() {
        FadeParticle particle = new FadeParticle(new int[]{1}, new int[]{16}, new int[]{16});
        particle.initInterpolators();
        particle.zoomType = 0.9f;
        particle.updateScale();
        particle.updateScale();
        assertEquals(0.7f, particle.scale, 0f);
    }
}
