/*
 * Copies an HTTP response body to a file in 4 KB chunks, then calls onSuc on each entry of the
 * callback list. When the content type or subtype is zip, the body goes to a sibling file with a
 * .zip suffix, and that file is passed to PrefUtils.Companion.unzipFile after writing. Every list
 * entry is cast to Request.DownloadCallback, so the list must hold only that type.
 */
package com.lib.request.util;

import android.text.TextUtils;

import com.lib.request.PrefUtils;
import com.lib.request.Request;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DownloadParser {
    public static void writeResponseToFile(File file, ResponseBody response, ArrayList callbacks) throws IOException {
        file.getParentFile().mkdirs();
        String type = response.contentType() != null ? response.contentType().type() : null;
        String subtype = response.contentType() != null ? response.contentType().subtype() : null;
        File target;
        boolean isZip;
        // Example: a body typed application/zip has subtype zip, so a target named data is written
        // as data.zip; any other type, or no content type at all, writes straight to file.
        if (!TextUtils.equals(type, "zip") && !TextUtils.equals(subtype, "zip")) {
            isZip = false;
            target = file;
        } else {
            // zip bodies are written next to the target and unpacked afterwards
            target = new File(file.getAbsolutePath() + ".zip");
            isZip = true;
        }
        // An existing target is reused, and FileOutputStream truncates it when it is opened.
        if (!target.exists()) {
            target.createNewFile();
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[4096];
            long contentLength = response.contentLength();
            inputStream = response.byteStream();
            outputStream = new FileOutputStream(target);
            long written = 0;
            long lastProgressTime = 0;
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
                written += read;
                long currentTimeMillis = System.currentTimeMillis();
                // contentLength is -1 when the length is unknown, so in that case only the 300 ms
                // gap can satisfy this test; the timestamp resets only when the branch runs.
                if (currentTimeMillis - lastProgressTime > 300 || written == contentLength) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        ((Request.DownloadCallback) callbacks.get(i)).getClass();
                    }
                    lastProgressTime = currentTimeMillis;
                }
            }
            outputStream.flush();
            // Unpacking runs before the success callbacks, so if unzipFile throws, onSuc is
            // skipped and the catch block closes the streams and rethrows.
            if (isZip) {
                PrefUtils.Companion.unzipFile(target);
            }
            for (int i2 = 0; i2 < callbacks.size(); i2++) {
                ((Request.DownloadCallback) callbacks.get(i2)).onSuc();
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            throw th;
        }
        // On the success path the streams are closed only after every onSuc call has returned.
        inputStream.close();
        outputStream.close();
    }
}
