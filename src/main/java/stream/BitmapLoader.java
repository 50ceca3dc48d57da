package stream;

import java.io.InputStream;
import java.io.OutputStream;

import app.util3.CommonUtils;

/**
 * Stream helpers of the wallpaper code: close a stream, ignoring null and close failures.
 */
public final class BitmapLoader {
    public static void closeInputStream(InputStream in) {
        CommonUtils.closeQuietly(in);
    }

    public static void closeOutputStream(OutputStream out) {
        CommonUtils.closeQuietly(out);
    }
}
