package listeners;

/**
 * Overlay slot of the photo-crop surface (MySurfaceView.overlay); the crop screen sets kind 6,
 * which draws nothing over the photo.
 */
public final class DandelionParticle {
    public final int kind;

    public DandelionParticle(int kind) {
        this.kind = kind;
    }
}
