/*
 * Sets the wallpaper by finding WallpaperManager's four-argument setStream through reflection and
 * passing no crop rect, true for the boolean argument and the caller's flags. Errors thrown inside
 * the call are unwrapped: IOException and RuntimeException are rethrown as they are, and other
 * causes are wrapped in IOException. If the method cannot be found or accessed, it falls back to
 * the base class's one-argument setStream, which ignores flags.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveWallpaperSetter extends WallpaperSetter {
    public ReflectiveWallpaperSetter(Context context) {
        super(context);
    }

    @Override
    public final void setStream(ByteArrayInputStream in, int flags) throws IOException {
        try {
            // The method is looked up again on every call rather than cached.
            Method method = WallpaperManager.class
                    .getMethod("setStream", InputStream.class, Rect.class, boolean.class, int.class);
            method.invoke(manager, in, null, true, flags);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IOException(cause);
        } catch (NoSuchMethodException | IllegalAccessException ex) {
            super.setStream(in, flags);
        }
    }

}
