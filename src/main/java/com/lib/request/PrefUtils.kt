/*
 * Downloads a zip archive from a URL and extracts it into a folder named after the destination
 * path. It also reads and writes text files under the app's external "res" folder, deletes trees
 * and stores a per-request version in shared preferences. downloadAndExtract streams the response
 * through copyStream, then unzipFile reuses copyStream for each entry. writeFileText and
 * getResourceFile resolve the same res/<name> path, so a file written by one is found by the
 * other.
 */
package com.lib.request

import android.content.Context
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.InputStream
import java.net.URL
import java.util.zip.ZipFile

class PrefUtils {
    
    companion object {
        
        const val versionKey = "version"
        const val previewKey = "preview"
        const val prefNameKey = "req_pref_name"
        
        /**
         * The archive is saved as destinationPath plus ".zip", replacing any old one, and is left
         * in place after extraction; for "/x/pack" the archive is "/x/pack.zip" and entries go
         * under "/x/pack/".
         */
        fun downloadAndExtract(urlString: String, destinationPath: String) {
            
            // stream from url
            val conn = URL(urlString).openConnection()
            val stream = conn.getInputStream()
            
            // stream to file
            var file = File("${destinationPath}.zip")
            if(file.exists()) { file.delete() }
            file.parentFile!!.mkdirs()
            file.createNewFile()
            
            // stream write
            val writeStream = FileOutputStream(file)
            // use closes the network stream even if copying throws; writeStream is closed
            // separately afterwards.
            stream.use { copyStream(it, writeStream) }
            writeStream.close()
            
            // unzip
            unzipFile(file)
        }
        
        /**
         * Copies in 8192-byte chunks until read returns -1; neither stream is closed here, so
         * callers own closing them.
         */
        fun copyStream(input: InputStream, fileOutputStream: FileOutputStream) {
            val buffer = ByteArray(8192)
            val bufInputStream = BufferedInputStream(input, buffer.size)
            val bufOutputStream = BufferedOutputStream(fileOutputStream, buffer.size)
            try {
                while (true) {
                    val read = bufInputStream.read(buffer, 0, buffer.size)
                    if (read == -1) break
                    bufOutputStream.write(buffer, 0, read)
                }
                // The buffered wrapper is never closed, so without this flush the last partly
                // filled buffer would not reach the file before the caller closes it.
                bufOutputStream.flush()
            } catch (e: Exception) {
            }
        }
        
        fun unzipFile(file: File) {
            val zipFile = ZipFile(file)
            try {
            val enumEntries = zipFile.entries()
            // Every ".zip" in the name is removed, so "pack.zip" gives the sibling folder "pack".
            val destUnzipFile = File(file.parentFile, file.name.replace(".zip", ""))
            while (enumEntries.hasMoreElements()) {
                
                var entry = enumEntries.nextElement()
                
                // directories are created along with the files inside them
                if (entry.isDirectory) {
                    continue
                }
                
                
                // Entry names keep their folder parts, so "img/a.png" becomes pack/img/a.png,
                // whose parent folders are created below.
                val targetFile = File(destUnzipFile, entry.name)
                
                
                // skip entries that would land outside the destination folder
                val routeIsRight = targetFile.canonicalPath.startsWith(destUnzipFile.canonicalPath + File.separator)
                
                
                if (!routeIsRight) {
                    continue
                }
                
                
                // recreate the target file
                if (targetFile.exists()) { targetFile.delete() }
                targetFile.parentFile!!.mkdirs()
                targetFile.createNewFile()
                
                
                // write in file.
                val inputStream = zipFile.getInputStream(entry)
                val outputStream = FileOutputStream(targetFile)
                inputStream.use { copyStream(it!!, outputStream) }
                outputStream.close()
            }
            } finally {
                // The archive is closed even when an entry fails to open or write.
                zipFile.close()
            }
        }
        
        /**
         * Lines are joined with no separator, so line breaks are dropped; an empty file returns an
         * empty string.
         */
        fun readFileText(file: File): String {
            var text = ""
            var bufferedReader: BufferedReader? = null
            try {
                bufferedReader = BufferedReader(FileReader(file))
                bufferedReader.readLines().forEach { text += it }
            } finally {
                bufferedReader?.close()
            }
            return text
        }
        
        fun writeFileText(context: Context, reqName: String, text: String) {
            var fileWriter: BufferedWriter? = null
            val externalFilesDir = context.getExternalFilesDir(null)
            var dir = File(externalFilesDir, "res")
            dir.mkdirs()
            // An earlier file of this name is deleted first, so the text replaces rather than
            // extends it.
            val tempFile = File(File(externalFilesDir, "res"), reqName)
            if(tempFile.exists()) {
                tempFile.delete()
            }
            tempFile.createNewFile()
            try {
                fileWriter = BufferedWriter(FileWriter(tempFile))
                fileWriter.write(text)
                fileWriter.flush()
            } finally {
                fileWriter?.close()
            }
        }
        
        /**
         * Only builds the path; the file may not exist.
         */
        fun getResourceFile(context: Context, fileName: String): File {
            val tempFile = File(File(context.getExternalFilesDir(null), "res"), fileName)
            return tempFile
        }
        
        fun deleteRecursively(file: File) {
            runCatching {
                // Inside the inline runCatching block this return leaves deleteRecursively itself;
                // exceptions during deletion are caught and discarded.
                if (!file.exists()) return
                // Children go first because File.delete fails on a non-empty directory.
                if (file.isDirectory) {
                    for (temp in file.listFiles()!!) {
                        deleteRecursively(temp!!)
                    }
                }
                file.delete()
            }
        }
        
        
        fun saveVersion(context: Context, version: Int, reqName: String) {
            val edit = context.getSharedPreferences(prefNameKey, Context.MODE_PRIVATE).edit()
            // The key is reqName followed by "version", so "shop" gives "shopversion"; commit
            // writes synchronously.
            edit.putInt("$reqName$versionKey", version).commit()
        }
    
    }
    
}
