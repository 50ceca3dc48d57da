package app.gl;

import android.opengl.GLES30;
import android.opengl.Matrix;
import android.util.Log;

public abstract class GlUtil
{
    public static final int INITIAL_VALUE;

    private static final int NO_ERROR = 0;

    /**
     * Errors are only logged, never thrown, so callers carry on after a failed GL call.
     */
    public static void checkGlError( final String op )
    {
        int error = GLES30.glGetError();

        if ( error != NO_ERROR )
        {
            Log.e( "GlUtil", op + ": glError 0x" + Integer.toHexString( 
                error ) );
        }
    }

    public static int loadShader( final int type, final String shaderCode )
    {
        final int shader = GLES30.glCreateShader( type );
        checkGlError( "glCreateShader type=" + type );

        GLES30.glShaderSource( shader, shaderCode );
        GLES30.glCompileShader( shader );

        int[] compiled = new int[1];
        GlQueryHelper.getShaderCompileStatus( shader, compiled );

        // On a failed compile the shader is deleted and 0 is returned, so callers must treat 0 as
        // failure.
        if ( compiled[ 0 ] == GLES30.GL_FALSE )
        {
            Log.e( "GlUtil", "Could not compile shader " + type + ":" );
            Log.e( "GlUtil", " " + GLES30.glGetShaderInfoLog( shader ) );
            GLES30.glDeleteShader( shader );
            return 0;
        }

        return shader;
    }

    static
    {
        INITIAL_VALUE = 0;
        // The identity matrix is written into a throwaway array and its result is not kept.
        Matrix.setIdentityM( new float[ 16 ], 0 );
    }

}
