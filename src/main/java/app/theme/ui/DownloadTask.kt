/*
 * Downloads one file from a URL into a folder in the background and, unless the result is -1,
 * unzips it into the theme directory. The mode set by each constructor picks the screen: 0 drives
 * a ThemeDetailActivity's download button and 1 a ThemeDownloadActivity's, and each UI callback
 * casts activity by it. The init block resolves url and file before execute. doInBackground copies
 * the response into a ProgressFileOutputStream that is given this task, and returns a Long byte
 * count that onPostExecute reads.
 */
package app.theme.ui

import com.model.creative.launcher.R

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.crop.FileUtils
import app.helper.ZipExtractTask
import com.welrovan.theme.store.ThemeDetailActivity
import com.welrovan.theme.store.ThemeDownloadActivity
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL

class DownloadTask private constructor(
    private val mode: Int,
    private val activity: AppCompatActivity,
    urlString: String,
    fileUrl: String,
    private var context: Context?
) :
    AsyncTask<Any?, Any?, Any?>() {

    private var output: Any? = null
    private lateinit var url: URL
    private lateinit var file: File
    /**
     * Server length in bytes, or -1 when the connection doesn't report it; onProgressUpdate
     * divides by it and doInBackground checks the copy against it.
     */
    private var contentLength = 0
    var flag = 0


    init {
        val rootDir = File(FileUtils.themeDir)
        // File.mkdir makes only the last folder of fileUrl, so its parent must already exist.
        if (!rootDir.exists()) {
            val unknownDir = File(fileUrl)
            unknownDir.mkdir()
        }

        // On a malformed URL the exception is only printed and url and file stay unset;
        // doInBackground then fails on url, catches that and returns -1.
        try {
            url = URL(urlString)
            // url.file is the path plus any query, and name keeps its last segment, so a path of
            // /t/blue.zip gives blue.zip, while /t/blue.zip?v=2 gives blue.zip?v=2.
            val fileName = File(url.file).name


            file = File(fileUrl, fileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    constructor(
        activity: ThemeDetailActivity,
        urlString: String,
        fileUrl: String,
        context: Context?
    ) : this(0, activity, urlString, fileUrl, context)

    /**
     * Mode 1: the only mode whose pre-execute and progress callbacks null-check the button.
     */
    constructor(
        activity: ThemeDownloadActivity,
        urlString: String,
        fileUrl: String,
        context: Context?
    ) : this(1, activity, urlString, fileUrl, context)

    /**
     * Returns the number of bytes copied. It returns 0 when an existing file's size already equals
     * the server's content length, and -1 when the connection fails or the copy ends short of it.
     */
    override fun doInBackground(vararg params: Any?): Any {
        var total: Long = 0
        try {
            val conn = url.openConnection()
            if (conn != null) {
                // URLConnection reports -1 here when the length is unknown, which turns off the
                // completeness check below.
                contentLength = conn.contentLength

                if (file.exists()) {
                    val currentFileSize: Long = if (file.exists()) {
                        val fis = FileInputStream(file)
                        val size = fis.available().toLong()
                        fis.close()
                        size
                    } else {
                        0
                    }
                    // already fully downloaded
                    if (currentFileSize == contentLength.toLong()) {
                        return 0L
                    }
                }
                // The size check runs before this stream is opened.
                val output = if (mode == 0) ProgressFileOutputStream(this, file) else ProgressFileOutputStream(this, file, 0)
                // This call carries two values, so onProgressUpdate's size == 1 test skips it and
                // the button isn't updated by it.
                publishProgress(0 ,contentLength / 1024)
                this.output = output

                val input: InputStream = conn.getInputStream()


                // copyToFile only forwards to copyStream, so both modes copy alike; the count is
                // how many bytes reached the output before end of stream or an error.
                total = (if (mode == 0) copyToFile(input, output) else copyStream(input, output)).toLong()
                // Example: length 5,000,000 with 4,200,000 bytes copied gives -1; with length -1
                // any count is returned as is.
                if (total != contentLength.toLong() && contentLength != -1) {
                    Log.e(
                        "DownLoaderTaskUtil",
                        "Download incomplete bytesCopied=$total, length$contentLength"
                    )
                    total = -1
                }
                output.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            total = -1
        }
        return total
    }

    /**
     * Runs even after the early return for a file that is already complete, so extraction still
     * happens then. The unzip folder is the file name up to the first dot, so "a.b.zip" extracts
     * into "a/". A failed download (-1) offers the download again and extracts nothing.
     */
    override fun onPostExecute(result: Any?) {
        when (mode) {
            0 -> {
                val activityRef = activity as ThemeDetailActivity
                // result is a boxed Long, so this equality matches only -1L; 0L from the early
                // return and any byte count are treated as success.
                if (result == -1L) {
                    activityRef.binding.downloadButton.setState(0)
                    return
                }
                activityRef.binding.downloadButton.setProgress(100)
                activityRef.binding.downloadButton.setState(3)
                activityRef.binding.downloadButton.currentText = activityRef.resources.getString(R.string.download_begin_use)
                activityRef.binding.downloadButton.invalidate()
                if (!isCancelled) {
                    val name = file.path
                    val fileName = file.name
                    val fileNameNoExtension = (fileName.split("."))[0]
                    // themeDir is joined without a separator, so it must end with one; blue.zip
                    // unzips into themeDir + "blue/".
                    val unzipPath = FileUtils.themeDir + fileNameNoExtension + "/"
                    ZipExtractTask(name, unzipPath, context).execute()

                }
            }
            else -> {
                val activityRef = activity as ThemeDownloadActivity
                // Unlike mode 0, this branch sets the button state either way and skips extraction
                // on -1 by its own test below.
                activityRef.downloadButton.downloadState = if (result == -1L) 0 else 2
                activityRef.downloadButton.postInvalidate()
                if (!isCancelled && result != -1L) {
                    val name = file.path
                    val fileName = file.name
                    val fileNameNoExtension = (fileName.split("."))[0]
                    val unzipPath = FileUtils.themeDir + fileNameNoExtension + "/"
                    ZipExtractTask(name, unzipPath, context).execute()

                }

            }
        }
    }

    /**
     * Runs on the main thread before doInBackground, putting the button into state 1
     * (downloadState 1 in mode 1) before any bytes arrive.
     */
    override fun onPreExecute() {
        when (mode) {
            0 -> {
                val activityRef = activity as ThemeDetailActivity
                activityRef.binding.downloadButton.setState(1)

            }
            else -> {
                val activityRef = activity as ThemeDownloadActivity
                if (activityRef.downloadButton != null) {
                    activityRef.downloadButton.downloadState = 1
                    activityRef.downloadButton.postInvalidate()
                }
            }
        }
    }

    /**
     * Receives publishProgress values on the main thread and acts only on single-value calls; a
     * values[0] that isn't an Int throws ClassCastException.
     */
    override fun onProgressUpdate(vararg values: Any?) {
        when (mode) {
            0 -> {
                // The value is the bytes written so far, as is contentLength; the share is taken
                // in Long, as bytes times 100 overflows an Int past about 20 MB.
                if (values.size == 1 && contentLength != 0) {
                    val activityRef = activity as ThemeDetailActivity
                    val currentDownloadedKB: Int = values[0] as Int
                    activityRef.binding.downloadButton.setProgress(
                        (currentDownloadedKB * 100L / contentLength).toInt())
                    // Same share as a float for the text, e.g. 3,000,000 of 8,000,000 bytes gives
                    // 37.5.
                    val downloadkb = currentDownloadedKB * 100.0f / contentLength
                    activityRef.binding.downloadButton.setProgressText("", downloadkb)
                }
            }
            else -> {
                val activityRef = activity as ThemeDownloadActivity
                if (activityRef.downloadButton != null && values.size == 1 && contentLength != 0) {
                    val currentDownloadedKB: Int = values[0] as Int
                    // Example: 1,048,576 of 4,194,304 bytes sets progress 25.
                    activityRef.downloadButton.progress = (currentDownloadedKB * 100L / contentLength).toInt()
                    activityRef.downloadButton.postInvalidate()
                }

            }
        }
    }
    companion object {
        // let them could be called from other classes
        fun publishValues(downloadTask: DownloadTask, vararg objects: Any?) {
            downloadTask.publishProgress(*objects)
        }

        fun publishIntValues(downloadTask: DownloadTask, vararg ints: Int?) {
            downloadTask.publishProgress(*ints)
        }

        /**
         * Copies in 8 KB chunks until end of stream and returns the count; read or write errors
         * are only printed, so a broken transfer returns a short count that doInBackground's
         * length check can catch.
         */
        private fun copyStream(input: InputStream, output: OutputStream): Int {
            val buffer = ByteArray(8192)
            val inputBuff = BufferedInputStream(input, 8 * 1024)
            val outputBuff = BufferedOutputStream(output, 8 * 1024)
            var totalRead = 0
            try {
                var read: Int
                while (inputBuff.read(buffer, 0, buffer.size).also {
                        read = it
                    } != -1) {
                    outputBuff.write(buffer, 0, read)
                    totalRead += read
                }
                outputBuff.flush()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Closing the buffered wrappers also closes the connection stream and the file
                // stream beneath them.
                try {
                    outputBuff.close()
                    inputBuff.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return totalRead
        }

        private fun copyToFile(input: InputStream, output: ProgressFileOutputStream): Int {
            return copyStream(input, output)
        }
    }
}
