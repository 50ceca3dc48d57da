/*
 * Writes a string to a file as UTF-8, creating any missing parent folders first; success or
 * failure comes back only as the boolean.
 */
package app.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Writes a text file, making its folder first. */
public final class TextFileWriter {
    public static boolean writeText(File file, String text) {
        File dir = file.getParentFile();
        // A bare file name (no parent) or an existing folder skips mkdirs; a failed mkdirs returns
        // false before any stream opens.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
