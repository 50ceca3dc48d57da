/*
 * Rewrites responses flagged as zip so callers get plain text instead of an archive. intercept
 * buffers the whole body and writes it to a uniquely named file under the app's external files
 * folder. It then unzips that file, reads the first entry as text and rebuilds the response with
 * that text and the original content type. The archive and the extracted folder are deleted
 * afterwards, and a failure along the way gives an empty body instead of an exception.
 */
package com.lib.request.interceptor

import android.content.Context
import com.lib.request.PrefUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.util.UUID
import java.util.zip.ZipFile

class UnzipInterceptor(context: Context) : Interceptor {
    val appContext: Context = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        val responseBody = response.body
        // Only a header value of exactly zip triggers the rewrite; every other response passes
        // through unchanged.
        if (responseBody != null && response.headers["Za-Res-Type"] == "zip") {
            // The body is a zip archive; it is replaced by the text of its first entry
            var body = ""
            val source = responseBody.source()
            // Requesting Long.MAX_VALUE bytes buffers the entire body, so readByteArray returns
            // the full archive.
            source.request(Long.MAX_VALUE)
            var buffer = source.readByteArray()
            var zipStream = ByteArrayInputStream(buffer)

            var unzipPath = appContext.getExternalFilesDir(null)
            // The file name comes from the current time plus a random suffix, so each response
            // gets its own path; the delete below clears any leftover file first.
            val time = DateFormat.getTimeInstance().format(System.currentTimeMillis()) + "-" + UUID.randomUUID()
            val zipFile = File(unzipPath, "res${File.separator}${time}.zip")
            if (zipFile.exists()) zipFile.delete();
            zipFile.getParentFile()?.mkdirs()
            zipFile.createNewFile()

            var zip: ZipFile? = null
            try {
                var localFile = FileOutputStream(zipFile)
                PrefUtils.copyStream(zipStream, localFile)
                PrefUtils.unzipFile(zipFile)

                zip = ZipFile(zipFile)
                // entries() returns a fresh enumeration on each call, so nextElement here is the
                // first entry.
                if (zip.entries().hasMoreElements()) {
                    val nextElement = zip.entries().nextElement()
                    var text = nextElement.name

                    val extractDir = File("${unzipPath!!.path}${File.separator}${"res"}${File.separator}${time}")
                    unzipPath = extractDir
                    val targetFile = File(extractDir, text)
                    try {
                        // The entry is read only if its canonical path stays inside the extract
                        // folder; a name such as ../x resolves outside it and leaves the body
                        // empty.
                        if (targetFile.canonicalPath.startsWith(extractDir.canonicalPath + File.separator)) {
                            text = PrefUtils.readFileText(targetFile)
                            body = String(text.toByteArray())
                        }
                    } finally {
                        // remove the extracted folder
                        PrefUtils.deleteRecursively(unzipPath)
                    }
                }

            } catch (e: Exception) {
                // a broken archive leaves the body empty
            } finally {
                runCatching { zip?.close() }
                runCatching { zipFile.delete() }
            }
            val builder: Response.Builder = response.newBuilder()
            // Also runs after a caught failure, and then the body is the empty string.
            builder.body(ResponseBody.create(responseBody.contentType(), body))
            response = builder.build()
        }
        return response
    }

    companion object
}
