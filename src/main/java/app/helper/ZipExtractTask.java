/*
 * Extracts each file entry of a zip archive into a destination directory on an AsyncTask
 * background thread. doInBackground first publishes [0, total uncompressed size], then copies each
 * entry through copyStream into a ProgressFileOutputStream, which adds to extractedBytes and
 * publishes the running count. onPostExecute renames the destination when its name holds "%20",
 * and unless the task was cancelled or an I/O error set failed, broadcasts an uninstalled-theme
 * action and then an installed-theme action to this app's own package. The context passed in must
 * be an Activity, because the constructor casts it.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public final class ZipExtractTask extends AsyncTask {
    public final Activity activity;
    public final File destDir;
    public final String tag;
    public final File zipFile;
    /**
     * Running byte count, changed by ProgressFileOutputStream on the background thread as entries
     * are written.
     */
    public int extractedBytes;
    /**
     * Set by a ZipException or IOException in doInBackground and read in onPostExecute to decide
     * whether to broadcast.
     */
    private boolean failed;

    /**
     * The destination directories are made at once on the calling thread; a failure there is only
     * logged.
     */
    public ZipExtractTask(String zipFilePath, String destinationPath, Context context) {
        this.tag = "ZipExtractorTaskUtil";
        this.extractedBytes = 0;
        this.zipFile = new File(zipFilePath);
        this.destDir = new File(destinationPath);
        if (!(this.destDir.exists() || this.destDir.mkdirs())) {
            Log.e(this.tag, "Failed to make directories:" + this.destDir.getAbsolutePath());
        }
        this.activity = (Activity) context;
    }

    // Lets the output stream publish progress, which AsyncTask only exposes to subclasses
    public static void postProgress(ZipExtractTask task, Object[] values) {
        task.publishProgress(values);
    }

    /**
     * Returns the bytes copied, or -1 after an IOException, and always closes both streams,
     * which also closes the progress stream passed in.
     */
    public static int copyStream(InputStream inputStream, ProgressFileOutputStream outputStream) {
        // Reads up to 8192 bytes at a time, so a 20000-byte entry normally arrives as 8192 + 8192
        // + 3616 and returns 20000.
        byte[] data = new byte[8192];
        int maxsize = 0;
        BufferedInputStream input = new BufferedInputStream(inputStream, 8192);
        BufferedOutputStream output = new BufferedOutputStream(outputStream, 8192);
        try {
            while (true) {
                int readBytes = input.read(data, 0, 8192);
                if (readBytes == -1) {
                    break;
                }
                output.write(data, 0, readBytes);
                maxsize += readBytes;
            }
            output.flush();
            return maxsize;
        } catch (IOException e3) {
            e3.printStackTrace();
            maxsize = -1;
        } finally {
            try {
                output.close();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
            try {
                input.close();
            } catch (IOException e42) {
                e42.printStackTrace();
            }
        }
        return maxsize;
    }

    /**
     * Sums uncompressed sizes and skips entries whose size is unknown (-1): sizes 100, -1 and 50
     * give 150.
     */
    public static long computeTotalSize(ZipFile zipFile) {
        long size = 0;
        Enumeration entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            if (entry.getSize() >= 0) {
                size += entry.getSize();
            }
        }
        return size;
    }

    public final Object doInBackground(Object[] paramArrayOfParams) {
        ZipFile zipFile = null;
        long totalSize = 0;
        try {
            zipFile = new ZipFile(this.zipFile);
            long entriesSize = computeTotalSize(zipFile);
            publishProgress(new Integer[]{Integer.valueOf(0), Integer.valueOf((int) entriesSize)});
            Enumeration localEnumeration = zipFile.entries();
            // Each entry is checked against the canonical destination; comparing with destPath
            // plus a separator keeps "/dest2/a" from passing as inside "/dest", and an entry such
            // as "../x" resolves outside and is skipped.
            String destPath = this.destDir.getCanonicalPath();
            while (localEnumeration.hasMoreElements()) {
                ZipEntry localZipEntry = (ZipEntry) localEnumeration.nextElement();
                File f = new File(this.destDir, localZipEntry.getName());
                try {
                    String entryPath = f.getCanonicalPath();
                    if (!entryPath.equals(destPath) && !entryPath.startsWith(destPath + File.separator)) {
                        throw new SecurityException("Found Zip Path Traversal Vulnerability with " + f.getCanonicalPath());
                    }
                } catch (SecurityException ex) {
                    // entries pointing outside the destination are skipped
                    continue;
                }
                // Directory entries need no file of their own, because parent directories are made
                // for each file below.
                if (localZipEntry.isDirectory()) {
                    continue;
                }
                File str = new File(this.destDir, localZipEntry.getName());
                if (!str.getParentFile().exists()) {
                    Log.e(this.tag, "make=" + str.getParentFile().getAbsolutePath());
                    str.getParentFile().mkdirs();
                }
                ProgressFileOutputStream cos = new ProgressFileOutputStream(this, str);
                try {
                    int copied = copyStream(zipFile.getInputStream(localZipEntry), cos);
                    // A -1 copy result becomes an IOException, which sets failed and stops the
                    // remaining entries.
                    if (copied < 0) {
                        throw new IOException("Failed to extract " + localZipEntry.getName());
                    }
                    totalSize += (long) copied;
                } finally {
                    // copyStream already closes cos, but this close also covers getInputStream
                    // throwing before copyStream runs.
                    cos.close();
                }
            }
        } catch (ZipException zipException) {
            this.failed = true;
            zipException.printStackTrace();
        } catch (IOException ep) {
            this.failed = true;
            ep.printStackTrace();
        } catch (IllegalArgumentException ue) {
            try {
                MobclickAgent.reportError(this.activity, "zip格式转换有问题 " + zipFile.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ue.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ep2) {
                    ep2.printStackTrace();
                }
            }
        }
        // Bytes copied from the entries finished before any error or the end of the archive.
        return Long.valueOf(totalSize);
    }

    public final void onProgressUpdate(Object[] paramArrayOfProgress) {
        Integer[] values = (Integer[]) paramArrayOfProgress;
    }

    public final void onPreExecute() {
    }

    public final void onPostExecute(Object obj) {
        Long totalSize = (Long) obj;
        // Example: a destination named "My%20Theme" becomes "My Theme"; this runs whether
        // extraction succeeded or not, and the result of renameTo is not checked.
        if (this.destDir.getName().contains("%20")) {
            this.destDir.renameTo(new File(this.destDir.getParent(), this.destDir.getName().replace("%20", " ")));
        }
        if (!isCancelled() && !this.failed) {
            // Both intents are limited to this app's package, and the uninstalled action is sent
            // before the installed one.
            Intent uninstallIntent = new Intent();
            uninstallIntent.setAction("com.welrovan.themeaction_uninstalled_theme");
            uninstallIntent.setPackage(this.activity.getPackageName());
            this.activity.sendBroadcast(uninstallIntent);
            Intent installIntent = new Intent();
            installIntent.setAction("com.welrovan.themeaction_installed_theme");
            installIntent.setPackage(this.activity.getPackageName());
            this.activity.sendBroadcast(installIntent);
        }
    }
}
