/*
 * Creates every particle as a BounceParticle. The frame, size, index and mode arrays pass through
 * unchanged, and each particle also gets the MultiHolder this factory was built with, so all
 * particles it makes share that same holder.
 */
package app.animation;

import app.listeners.MultiHolder;
import app.util5.AppUtils;

public final class ConfiguredParticleFactory extends AppUtils {

    public final MultiHolder config;

    public ConfiguredParticleFactory(MultiHolder config) {
        this.config = config;
    }

    @Override
    public final Particle buildEffect(
            int[] drawableIds,
            int[] widthLevels,
            int[] heightLevels,
            int particleIndex,
            int[] effectMode
    ) {
        return new BounceParticle(
                drawableIds,
                widthLevels,
                heightLevels,
                particleIndex,
                effectMode,
                config
        );
    }
}
