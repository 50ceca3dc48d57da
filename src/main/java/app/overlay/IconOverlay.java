package app.overlay;

/**
 * Options handed with an icon to the shape renderer (IconThemeLoader -> IconShaper.applyIconShape
 * -> AdaptiveIconBitmaps.renderIcon); the renderer reads none of them.
 */
public final class IconOverlay {
}
