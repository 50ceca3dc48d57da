/*
 * Picks the particle class from type: 0 builds a SpinParticle and any other value a PaperParticle,
 * each given the same arrays and height.
 */
package app.animation;

import app.util5.AppUtils;

public final class AnimationFactory extends AppUtils {

    public final int type;

    public AnimationFactory(int type) {
        super();
        this.type = type;
    }

    @Override
    public final Particle buildEffect(int[] points, int[] x, int[] y, int heightPixels, int[] sort) {
        switch (this.type) {
            case 0:
                return new SpinParticle(points, x, y, heightPixels, sort);
            default:
                return new PaperParticle(points, x, y, heightPixels, sort);
        }
    }
}
