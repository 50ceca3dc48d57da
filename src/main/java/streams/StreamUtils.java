package streams;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opening and closing the streams of images picked by the user. */
public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * The stream of uri: an http(s) address is fetched (the connection is returned too, to be
     * disconnected after reading), anything else goes through the content resolver.
     */
    public static Pair<InputStream, HttpURLConnection> openUriStream(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            try {
                return new Pair<>(connection.getInputStream(), connection);
            } catch (IOException e) {
                connection.disconnect();
                throw e;
            }
        }
        return new Pair<>(context.getContentResolver().openInputStream(uri), null);
    }

    public static void closeInputStreamQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
