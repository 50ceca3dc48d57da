package app.svg;

import android.graphics.Canvas;

import svgrender.RenderOptions;

/**
 * Stand-in for the SVG renderer that SvgDocument.renderToPicture hands its tree to (a renamed copy of an SVG
 * library's renderer, not in this code): it draws nothing, so the recorded picture stays empty.
 */
public final class PictureRenderer {
    private final Canvas canvas;

    public PictureRenderer(Canvas canvas) {
        this.canvas = canvas;
    }

    public void renderDocument(SvgDocument document, RenderOptions options) {
    }
}
