/*
 * Helpers for OpenGL ES 3.0 that act on whatever GL context is current on the calling thread.
 * createProgram compiles each source through loadShader and then passes both shader ids to
 * linkProgram. Each step logs its failure, deletes the object it created and returns 0, so callers
 * check for 0 instead of catching exceptions. createFloatBuffer and loadTexture prepare vertex
 * data and textures for the programs built here.
 */
package app.gl;

import android.graphics.Bitmap;
import android.opengl.GLES30;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public abstract class GlUtil
{
    public static final int INITIAL_VALUE;

    private static final int NO_ERROR = 0;

    /**
     * Reads a single pending error flag and logs it in hex, so an error of 1280 appears as 0x500.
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
        // A failed create shows up only in the log; compilation below still runs on the returned
        // id.
        checkGlError( "glCreateShader type=" + type );

        GLES30.glShaderSource( shader, shaderCode );
        GLES30.glCompileShader( shader );

        int[] compiled = new int[1];
        GlQueryHelper.getShaderCompileStatus( shader, compiled );

        // On failure the info log is read before the shader is deleted, because it is no longer
        // available afterward; 0 is returned because GL never uses 0 as a shader name.
        if ( compiled[ 0 ] == GLES30.GL_FALSE )
        {
            Log.e( "GlUtil", "Could not compile shader " + type + ":" );
            Log.e( "GlUtil", " " + GLES30.glGetShaderInfoLog( shader ) );
            GLES30.glDeleteShader( shader );
            return 0;
        }

        return shader;
    }

    /** Links the two shaders into a program; returns 0 (and deletes it) when linking fails. */
    public static int linkProgram( final int vertexShader, final int fragmentShader )
    {
        int program = GLES30.glCreateProgram();
        GLES30.glAttachShader( program, vertexShader );
        GLES30.glAttachShader( program, fragmentShader );
        GLES30.glLinkProgram( program );
        int[] linked = new int[1];
        // The shaders stay attached and are not deleted here, so the caller still owns them after
        // a successful or failed link.
        GLES30.glGetProgramiv( program, GLES30.GL_LINK_STATUS, linked, 0 );
        if ( linked[ 0 ] != GLES30.GL_TRUE )
        {
            Log.e( "GlUtil", "Could not link program: " + GLES30.glGetProgramInfoLog( program ) );
            GLES30.glDeleteProgram( program );
            return 0;
        }
        return program;
    }

    /** Compiles and links both sources; shaderIds, when given, receives the two shader ids to delete later. */
    public static int createProgram( final String vertexSource, final String fragmentSource, final int[] shaderIds )
    {
        int vertexShader = loadShader( GLES30.GL_VERTEX_SHADER, vertexSource );
        int fragmentShader = loadShader( GLES30.GL_FRAGMENT_SHADER, fragmentSource );
        // If either stage fails, both are deleted; glDeleteShader ignores 0, so deleting the stage
        // that failed does no harm.
        if ( vertexShader == 0 || fragmentShader == 0 )
        {
            GLES30.glDeleteShader( vertexShader );
            GLES30.glDeleteShader( fragmentShader );
            return 0;
        }
        // When given, shaderIds needs room for at least two ids.
        if ( shaderIds != null )
        {
            shaderIds[ 0 ] = vertexShader;
            shaderIds[ 1 ] = fragmentShader;
        }
        // shaderIds is filled before linking, so the caller has both shader ids to delete even
        // when this returns 0.
        return linkProgram( vertexShader, fragmentShader );
    }

    /** A native-order buffer holding the values, positioned at 0. */
    public static FloatBuffer createFloatBuffer( final float[] values )
    {
        // Four bytes per float, so three values take 12 bytes; a direct buffer in native byte
        // order is the layout GL reads.
        FloatBuffer buffer = ByteBuffer.allocateDirect( values.length * 4 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();
        // put advances the position to the end, so it is reset to 0 for reads to start at the
        // first value.
        buffer.put( values ).position( 0 );
        return buffer;
    }

    /** Uploads the bitmap to a new linear-filtered, edge-clamped 2D texture and returns its id. */
    public static int loadTexture( final Bitmap bitmap )
    {
        int[] ids = new int[1];
        GLES30.glGenTextures( 1, ids, 0 );
        GLES30.glBindTexture( GLES30.GL_TEXTURE_2D, ids[ 0 ] );
        // Linear minification without mipmaps means no mipmap levels have to be generated.
        GLES30.glTexParameteri( GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR );
        GLES30.glTexParameteri( GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR );
        GLES30.glTexParameteri( GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE );
        GLES30.glTexParameteri( GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE );
        // Uploads level 0 in the bitmap's own format; the new texture stays bound to GL_TEXTURE_2D
        // when this returns.
        GLUtils.texImage2D( GLES30.GL_TEXTURE_2D, 0, bitmap, 0 );
        return ids[ 0 ];
    }

    static
    {
        INITIAL_VALUE = 0;
        Matrix.setIdentityM( new float[ 16 ], 0 );
    }

}
