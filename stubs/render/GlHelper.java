// Stand-in for the GL helper of the "spx" EGL video player library (not served); the app only
// creates one before the renderer is set up.
package render;

public final class GlHelper {
}
