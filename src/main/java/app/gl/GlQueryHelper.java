/*
 * Static wrappers around an EGL presentation-time call and the GLES 3.0 queries for shader compile
 * status and program link status.
 */
package app.gl;

import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES30;

public abstract class GlQueryHelper
{
    public static void setPresentationTime( final EGLDisplay egl_display, 
        final EGLSurface egl_surface, final long presentation_time_us )
    {
        // The EGL extension takes nanoseconds, so microseconds are multiplied by 1000: 33,333 µs
        // becomes 33,333,000 ns.
        EGLExt.eglPresentationTimeANDROID( egl_display, egl_surface, 
            presentation_time_us * 1000L );
    }

    public static void getShaderCompileStatus( final int shader, final int[] result )
    {
        // The status is written into result[0].
        GLES30.glGetShaderiv( shader, GLES30.GL_COMPILE_STATUS, result, 0 );
    }

    public static void getProgramLinkStatus( final int program, final int[] result )
    {
        GLES30.glGetProgramiv( program, GLES30.GL_LINK_STATUS, result, 0 );
    }
}
