/*
 * Writes bytes to a file like a plain FileOutputStream, and after each write reaches the file adds
 * its byte count to the owning ZipExtractTask's extractedBytes and publishes the new running total
 * as progress.
 */
package app.helper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ProgressFileOutputStream extends FileOutputStream {
    public ProgressFileOutputStream(ZipExtractTask task, File file) throws FileNotFoundException {
        super (file);
        zipExtractorTaskUtil = task;
    }

    @Override
    public final void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        super.write(buffer, byteOffset, byteCount);
        ZipExtractTask zipExtractorTaskUtil = this.zipExtractorTaskUtil;
        ZipExtractTask.postProgress(zipExtractorTaskUtil, new Integer[]{Integer.valueOf(zipExtractorTaskUtil.extractedBytes = zipExtractorTaskUtil.extractedBytes + byteCount)});
    }

    public final ZipExtractTask zipExtractorTaskUtil;
}
