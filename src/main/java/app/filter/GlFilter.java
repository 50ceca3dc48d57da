package app.filter;

/** The GL filter a composed video is drawn through; this one draws the frames unchanged. */
public class GlFilter {
}
