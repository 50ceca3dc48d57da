/*
 * Chooses the particle class from the variant set at construction and passes all five arguments
 * through: 0 gives a PendulumParticle, 1 gives a SpinParticle3, and every other value, negative
 * ones included, gives a StyledArcIndicator.
 */
package app.animation;

import app.util5.AppUtils;

public final class ParticleFactory extends AppUtils {
    public final int variant;

    public ParticleFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Particle buildEffect(
            int[] drawableIds,
            int[] widthLevels,
            int[] heightLevels,
            int particleIndex,
            int[] effectMode
    ) {
        switch (variant) {
            case 0:
                return new PendulumParticle(drawableIds, widthLevels, heightLevels, particleIndex, effectMode);
            case 1:
                return new SpinParticle3(drawableIds, widthLevels, heightLevels, particleIndex, effectMode);
            default:
                return new StyledArcIndicator(drawableIds, widthLevels, heightLevels, particleIndex, effectMode);
        }
    }
}
