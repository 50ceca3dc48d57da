/*
 * Provides static helpers for a launcher: weather JSON parsing, EXIF rotation, SVG-style path
 * parsing, palette colour picking, a string cipher, URL fetching, theme and resource lookups, tile
 * creation and analytics events. Weather text flows from openUrlStream through readStreamAsString
 * into parseWeatherInfo, which parseWeatherData and parseWeatherInfoWithCity wrap. encryptString
 * writes a byte layout that decryptBytesToString and decryptString read back. parsePathData relies
 * on paramEnd to split numbers, and pickContrastColor ranks swatches with getSwatchScore and
 * isNeutralHsl. Shared state is the cached TypedValue reused by getThemeColor and the
 * CollatorHelper instance, created once under a class lock.
 */
package app.util6

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Path
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.View
import app.adid.AdIdInterface
import app.adid.AdServiceConnection
import app.ads.AdvertisingIdInfo
import app.controls.ControlToggle
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Palette.Swatch
import app.core.PathSegment
import okhttp3.HttpUrl
import okhttp3.internal.delimiterOffset
import app.parsing.ParsingException
import app.shortcut.CollatorHelper
import model.ThemeItem
import app.tiles.AutosyncTile
import app.tiles.ConnectionTile
import app.tiles.ScreenSettingTile
import app.tiles.SignalToggleTile
import app.tiles.SwitchTile
import app.tiles.WifiTile
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import app.util.AppUtils as Utils
import app.util3.CommonUtils
import calendar.CalendarSystem
import com.welrovan.theme.store.ThemeDetailActivity
import com.model.creative.launcher.Launcher
import com.model.creative.launcher.dialog.ColorIconEditBottomDialogFragment
import com.umeng.analytics.MobclickAgent
import com.weather.widget.DailyForecast
import com.weather.widget.HourlyForecast
import com.weather.widget.WeatherData
import com.model.creative.launcher.LauncherApplication
import com.weather.widget.WeatherInfo
import com.weather.widget.WidgetWeatherActivity
import pl.droidsonroids.gif.GifDrawable
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.Collator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.experimental.inv
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply the value parsing and GIF opening; the companion object holds the stateless
 * helpers and two shared fields.
 */
abstract class AppUtils {

    /**
     * The default ignores constraintContext and appends the value's own toString() form.
     */
    open fun appendValue(builder: StringBuilder, value: Any, constraintContext: CalendarSystem?) {
        builder.append(value.toString())
    }

    /**
     * Implementations turn text back into a value against the two calendar systems and may throw
     * ParsingException when strict parsing fails.
     */
    @Throws(ParsingException::class)
    abstract fun parseValue(text: String, first: CalendarSystem, second: CalendarSystem, strict: Boolean): Any?

    @Throws(IOException::class)
    abstract fun openGifInfoHandle(): GifDrawable

    companion object {
        /**
         * Created on the first getThemeColor call and reused after that, so each resolveAttribute
         * overwrites whatever the previous call left in it.
         */
        @JvmField
        var sharedTypedValue: TypedValue? = null

        @JvmField
        var stringValue: String = ""

        /**
         * Builds one WeatherData from a JSON body with current, daily and hourly sections. The
         * daily and hourly arrays are read only inside the current block, so a body without
         * "current" yields an empty WeatherData rather than null.
         */
        @Throws(JSONException::class)
        @JvmStatic
        fun parseWeatherInfo(string: String?): WeatherData? {
            // Null or empty text returns null without parsing; otherwise malformed JSON makes the
            // JSONObject constructor throw JSONException to the caller.
            if (!TextUtils.isEmpty(string)) {
                val weatherData = JSONObject(string)
                val data = WeatherData()

                // 解析 current 部分
                val current = weatherData.optJSONObject("current")
                // Formats in the default locale and the device's default time zone, so sunrise and
                // sunset are shown in local clock time.
                val format = SimpleDateFormat("HH:mm", Locale.getDefault())
                if (current != null) {
                    // The fields hold Unix seconds as text and are multiplied by 1000 for Date; a
                    // missing field gives "" from optString, and "".toLong() throws
                    // NumberFormatException, which is not caught here.
                    data.astro().sunrise = format.format(Date(current.optString("sunrise").toLong() * 1000))
                    data.astro().sunset = format.format(Date(current.optString("sunset").toLong() * 1000))

                    var temp = current.optString("temp")
                    // Keeps only one decimal digit when two or more follow the dot, without
                    // rounding: "21.567" splits into "21" and "567", so the substring ends at
                    // index 2 + 2 and gives "21.5"; "21.5" is left as it is.
                    if (temp != null && temp.contains(".") && temp.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].length >= 2) {
                        temp = temp.substring(0, temp.indexOf(".") + 2)
                    }
                    data.condition().temp = temp
                    data.atmosphere().humidity = current.optString("humidity")
                    data.atmosphere().pressure = current.optString("pressure")
                    data.atmosphere().visibility = current.optString("visibility")
                    data.wind().deg = current.optString("wind_deg")
                    data.wind().speed = current.optString("wind_speed")

                    val weatherArray = current.optJSONArray("weather")
                    if (weatherArray != null && weatherArray.length() > 0) {
                        val weatherObject = weatherArray.optJSONObject(0)
                        if (weatherObject != null) {
                            // getInt throws JSONException when "id" is absent, unlike the opt
                            // calls around it, so a weather object without an id fails the whole
                            // parse.
                            data.condition().id = weatherObject.getInt("id")
                            data.condition().main = weatherObject.optString("main")
                            data.condition().description = weatherObject.optString("description")

                            // Upper-cases the first character of the description, so "light rain"
                            // becomes "Light rain".
                            if (!TextUtils.isEmpty(data.condition().description)) {
                                val firstChar = data.condition().description.substring(0, 1)
                                data.condition().description = data.condition().description.replaceFirst(firstChar.toRegex(), firstChar.uppercase(Locale.getDefault()))
                            }

                            weatherObject.optString("icon")
                            // The icon name comes from conditionIcons keyed by the numeric id as
                            // text, e.g. id 500 looks up "500"; an id with no entry leaves the
                            // icon null.
                            data.condition().icon = WeatherData.conditionIcons()["" + data.condition().id] as String?
                        }
                    }

                    // 解析 daily 数据，最多 6 天
                    val daily = weatherData.optJSONArray("daily")
                    if (daily != null) {
                        // Caps the forecast at six days: an array of eight entries yields only
                        // indices 0 to 5.
                        val daysToParse = minOf(daily.length(), 6)
                        for (i in 0 until daysToParse) {
                            val dailyObject = daily.optJSONObject(i)
                            val dailyForecast = DailyForecast()

                            // Both the icon code and the condition id are taken from the first
                            // element of each day's "weather" array.
                            val iconCode = dailyObject.optJSONArray("weather").getJSONObject(0).optString("icon")
                            dailyForecast.iconCode = iconCode
                            val id = dailyObject.optJSONArray("weather").getJSONObject(0).optInt("id")
                            dailyForecast.iconName = WeatherData.conditionIcons()["" + id] as String?

                            val tempObject = dailyObject.optJSONObject("temp")
                            dailyForecast.min = tempObject.optString("min")
                            dailyForecast.max = tempObject.optString("max")
                            // Errors while shortening min or max are swallowed so one odd value
                            // does not abort the whole parse; the value then stays as read.
                            try {
                                if (dailyForecast.min != null && dailyForecast.min.contains(".") && dailyForecast.min.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].length >= 2) {
                                    dailyForecast.min = dailyForecast.min.substring(0, dailyForecast.min.indexOf(".") + 2)
                                }
                                if (dailyForecast.max != null && dailyForecast.max.contains(".") && dailyForecast.max.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].length >= 2) {
                                    dailyForecast.max = dailyForecast.max.substring(0, dailyForecast.max.indexOf(".") + 2)
                                }
                            } catch (e: Exception) {
                            }

                            // "dt" is in Unix seconds and is converted to milliseconds so Calendar
                            // can give the weekday in the default time zone.
                            val timeMillis = dailyObject.optString("dt").toLong() * 1000
                            val calendar = Calendar.getInstance()
                            calendar.timeInMillis = timeMillis
                            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and
                            // that value indexes WEEKDAYS directly.
                            dailyForecast.weekday = WeatherData.WEEKDAYS[calendar[Calendar.DAY_OF_WEEK]]

                            data.dailyForecasts.add(dailyForecast)
                            dailyForecast.toString()
                        }
                    }

                    // 获取 hourly 数据
                    val hourly = weatherData.optJSONArray("hourly")
                    // Hourly data is read only when at least six entries exist: five entries add
                    // nothing, while 48 entries add all 48, since there is no cap here as there is
                    // for daily.
                    if (hourly != null && hourly.length() >= 6) {
                        for (i in 0 until hourly.length()) {
                            val hourlyObject = hourly.optJSONObject(i)
                            val hourlyForecast = HourlyForecast()

                            val weather = hourlyObject.optJSONArray("weather").getJSONObject(0).optString("icon")
                            hourlyForecast.iconCode = weather

                            val id = hourlyObject.optJSONArray("weather").getJSONObject(0).optInt("id")
                            hourlyForecast.iconName = WeatherData.conditionIcons()["" + id] as String?
                            var temperature = hourlyObject.optString("temp")
                            // The raw text is stored first so the temperature survives even when
                            // the shortening below throws.
                            hourlyForecast.temp = temperature
                            try {
                                if (temperature != null) {
                                    if (temperature.contains(".") && temperature.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].length >= 2) {
                                        temperature = temperature.substring(0, temperature.indexOf(".") + 2)
                                        hourlyForecast.temp = temperature
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            // Unlike the daily "dt", this time is kept in Unix seconds with no
                            // conversion.
                            hourlyForecast.time = hourlyObject.optLong("dt")
                            data.hourlyForecasts.add(hourlyForecast)
                            hourlyForecast.toString()
                        }
                    }
                }

                return data
            }
            return null
        }

        /** Fetches the weather JSON at the URL and parses it; null when it can't be had. */
        @JvmStatic
        fun parseWeatherData(url: String): WeatherData? {
            return try {
                // The empty Bundle makes openUrlStream add no query string; a null stream gives
                // "", which parseWeatherInfo turns into null, and any network or JSON exception is
                // also mapped to null.
                parseWeatherInfo(readStreamAsString(Bundle(), url))
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Parses the body and, when a city with a non-empty name is given, copies its name and
         * country into the result; parse failures are printed and give null.
         */
        @JvmStatic
        fun parseWeatherInfoWithCity(body: String?, city: WeatherInfo?): WeatherData? {
            var data: WeatherData? = null
            try {
                data = parseWeatherInfo(body)
                if (data != null && city != null && !TextUtils.isEmpty(city.name)) {
                    data.country = city.country
                    data.city = city.name
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return data
        }

        /**
         * An empty context returns f itself; otherwise every element of context is added onto f in
         * turn, and since plus lets the right side win, an element of context with the same key as
         * f replaces f.
         */
        @JvmStatic
        fun plusContext(f: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
            return (if (context === EmptyCoroutineContext) f else context.fold(f as CoroutineContext) { acc, e -> acc + e })
        }

        /*
         * Copies every EXIF APP1 section of a JPEG stream into a temporary JPEG file and reads the
         * orientation from it. Returns 0 when the stream is not a JPEG or has no EXIF section.
         */
        @JvmStatic
        fun getExifRotation(buffer: BufferedInputStream, context: Context): Int {
            var currentTempCopy: File? = null
            var tempOutStream: DataOutputStream? = null
            try {
                val dataInput = DataInputStream(buffer)

                // JPEG SOI marker
                if (dataInput.readShort() != 0xFFD8.toShort()) {
                    return 0
                }
                var marker = dataInput.readShort()
                // Walk through the APPn markers within the first 128 KB.
                var bytesRead = 4
                // The APP0 to APP15 markers are negative as signed shorts (0xFFE0 is -32, 0xFFEF
                // is -17), so the signed range test works; bytesRead starts at 4 for the SOI and
                // the first marker already read.
                while (marker >= 0xFFE0.toShort() && marker <= 0xFFEF.toShort() && bytesRead < 128 * 1024) {
                    val sectionLength = dataInput.readUnsignedShort()
                    // A section length counts its own two bytes, so anything under 2 is malformed;
                    // the IOException is caught below and the method returns 0.
                    if (sectionLength < 2) throw IOException("Invalid header size")
                    // A length of exactly 2 is an empty section with no payload to read or skip.
                    if (sectionLength > 2) {
                        if (marker == 0xFFE1.toShort()) {
                            if (tempOutStream == null) {
                                // First EXIF section: start the temp copy with a SOI marker.
                                currentTempCopy = File.createTempFile("ExifOrientation", ".jpg", context.cacheDir)
                                tempOutStream = DataOutputStream(FileOutputStream(currentTempCopy))
                                tempOutStream.writeShort(0xFFD8)
                            }
                            // Every APP1 section found is appended in order after the one SOI
                            // written above, so several EXIF sections end up in one file.
                            tempOutStream.writeShort(marker.toInt())
                            tempOutStream.writeShort(sectionLength)
                            // Write out our EXIF section.
                            val sectionBuffer = ByteArray(sectionLength - 2)
                            dataInput.readFully(sectionBuffer)
                            tempOutStream.write(sectionBuffer)
                        } else {
                            // Non-EXIF APPn payloads are skipped rather than copied.
                            dataInput.skip(sectionLength - 2.toLong())
                        }
                    }
                    // Adds 2 for the marker bytes: a section length of 16 moves the counter
                    // forward by 18.
                    bytesRead += sectionLength + 2
                    marker = dataInput.readShort()
                }
                // No APP1 section means no temp file was ever created, and the orientation is
                // taken as 0.
                if (tempOutStream == null) return 0

                // Finish the copy with an empty SOS section and the EOI marker.
                tempOutStream.writeShort(0xFFDA)
                tempOutStream.writeShort(2)
                tempOutStream.writeShort(0xFFD9)
                tempOutStream.close()

                // ExifInterface parses the small copied file instead of the whole image stream.
                return getExifOrientationDegrees(currentTempCopy!!.absolutePath)
            } catch (e: IOException) {
                return 0
            } finally {
                // Runs on every exit, including the early returns, so the input stream is closed
                // and any temp file is deleted.
                try {
                    buffer.close()
                } catch (e: IOException) {
                    // The stream is already closed.
                }
                CommonUtils.closeQuietly(tempOutStream)
                currentTempCopy?.delete()
            }
        }

        @JvmStatic
        fun getExifOrientationDegrees(imagePath: String): Int {
            var exif: ExifInterface?
            var orientationID: Int
            try {
                exif = ExifInterface(imagePath)
                orientationID = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            } catch (e: IOException) {
                return 0
            }
            return when (orientationID) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }

        @JvmStatic
        fun getFirst(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            // Looks up a key in a context made of a single element: the element itself when its
            // key matches, otherwise null.
            return if (element.key == key) element else null
        }

        @JvmStatic
        fun getRemoved(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            // Removing the element's own key leaves an empty context; any other key leaves the
            // element unchanged.
            return if (element.key == key) EmptyCoroutineContext else element
        }

        /**
         * Reads a raw resource line by line into one string; the InputStreamReader has no explicit
         * charset, so the platform default decodes the bytes.
         */
        @JvmStatic
        fun readRawResourceAsString(context: Context, resourceId: Int): String {
            val body = StringBuilder()
            try {
                context.resources.openRawResource(resourceId).use { inputStream ->
                    InputStreamReader(inputStream).use { reader ->
                        BufferedReader(reader).use { bufferedReader ->
                            var nextLine: String?
                            while ((bufferedReader.readLine().also { nextLine = it }) != null) {
                                body.append(nextLine)
                                // A newline follows every line, so the result always ends with
                                // '\n' when the resource has at least one line.
                                body.append('\n')
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                // Both failure kinds are rethrown unchecked with the resource id, so callers see a
                // RuntimeException rather than an IOException.
                throw RuntimeException("Could not open resource: $resourceId", e)
            } catch (nfe: Resources.NotFoundException) {
                throw RuntimeException("Resource not found: $resourceId", nfe)
            }
            return body.toString()
        }

        @JvmStatic
        fun buildPathWithQuery(requestUrl: HttpUrl): String {
            val startIndex = requestUrl.scheme.length + 3
            val path = requestUrl.toString()
            val firstSlashIndex = path.indexOf('/', startIndex)
            val endIdx = path.delimiterOffset("?#", firstSlashIndex, path.length)
            val builder = path.substring(firstSlashIndex, endIdx)
            val query = requestUrl.encodedQuery
            // The encoded query is added back after '?', so the example yields "/a/b?x=1" and the
            // fragment is dropped.
            return if (query != null) "$builder?$query" else builder
        }

        @JvmStatic
        fun decryptString(data: String): String? {
            val condition = Bundle()
            var inputStream: InputStream? = null
            var inputArray: ByteArray? = null
            try {
                // Fetches the bytes to decrypt through Utils.openQueryStream with an empty Bundle,
                // then copies the whole stream into memory.
                inputStream = Utils.openQueryStream(condition, data)
                if (inputStream != null) {
                    val buffer = ByteArray(8192)
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    var bytesRead: Int
                    // Reading stops once read returns 0 or -1.
                    while (inputStream.read(buffer, 0, 8192).also { bytesRead = it } > 0) {
                        byteArrayOutputStream.write(buffer, 0, bytesRead)
                    }
                    inputArray = byteArrayOutputStream.toByteArray()
                }
            } finally {
                Utils.closeInputStream(inputStream)
            }
            // With no stream there are no bytes, and the method returns null before any
            // decryption.
            if (inputArray == null) return null

            // 前24个字节取反后是反转的 Base64 密钥种子，其余字节取反后是密文
            val ivArray = ByteArray(24)
            for (i in 0 until 24) {
                ivArray[i] = (inputArray[i].inv())
            }
            val remainingBytes = inputArray.size - 24
            val keyArray = ByteArray(remainingBytes)
            for (i in 0 until remainingBytes) {
                val inputIndex = i + 24
                if (inputIndex >= inputArray.size) break
                keyArray[i] = (inputArray[inputIndex].inv())
            }
            // The remaining bytes, once inverted, are the Base64 text of the cipher text, decoded
            // below before doFinal.
            val sBase64 = String(keyArray)
            val key = String(ivArray)
            val sIvBase64 = StringBuffer(key)
            // Reversing the characters undoes the reversal encryptString applied before inverting
            // them.
            val iv = String(Base64.decode(sIvBase64.reverse().toString(), Base64.DEFAULT))
            try {
                // The AES key is the full 32-byte SHA-256 digest of the seed, and the IV is 16
                // zero bytes, the same IV encryptString uses.
                val sha256 = MessageDigest.getInstance("SHA-256")
                sha256.update(iv.toByteArray(charset("UTF-8")))
                val key16 = ByteArray(32)
                System.arraycopy(sha256.digest(), 0, key16, 0, 32)
                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                val keySpec = SecretKeySpec(key16, "AES")
                val ivSpec = IvParameterSpec(ByteArray(16))
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
                val decoded = Base64.decode(sBase64, Base64.DEFAULT)
                val decryptedBytes = cipher.doFinal(decoded)
                return String(decryptedBytes, charset("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readStreamAsString(condition: Bundle, url: String): String {
            var inputStream: InputStream? = null
            var bufferedReader: BufferedReader? = null
            try {
                inputStream = openUrlStream(condition, url)
                if (inputStream == null) return ""
                bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                val stringBuffer = StringBuffer()
                var line: String?
                while ((bufferedReader.readLine().also { line = it }) != null) stringBuffer.append(line)
                return stringBuffer.toString()
            } finally {
                Utils.closeInputStreamSilently(inputStream)
                try {
                    bufferedReader?.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Each call draws a fresh 18-byte random seed, so the same text encrypts differently every
         * time; the key is the SHA-256 digest of the seed and the IV is 16 zero bytes.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun encryptString(str: String): String? {
            val ivArray = ByteArray(18)
            SecureRandom().nextBytes(ivArray)
            val encrypted: String = try {
                val sha256 = MessageDigest.getInstance("SHA-256")
                sha256.update(ivArray)
                val key = ByteArray(32)
                System.arraycopy(sha256.digest(), 0, key, 0, 32)
                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                val keySpec = SecretKeySpec(key, "AES")
                val ivSpec = IvParameterSpec(ByteArray(16))
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
                val encryptedBytes = cipher.doFinal(str.toByteArray(charset("UTF-8")))
                // Base64.DEFAULT inserts line breaks into the cipher-text text; they are kept, and
                // the Base64 decoder on the reading side accepts them.
                String(Base64.encode(encryptedBytes, Base64.DEFAULT), charset("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            // Whitespace is stripped from the seed's Base64, leaving exactly 24 characters for 18
            // bytes, the width the decrypt methods read.
            var sIvBase64 = String(Base64.encode(ivArray, Base64.DEFAULT)).replace("[\\s*\t\n\r]".toRegex(), "")
            sIvBase64 = StringBuffer(sIvBase64).reverse().toString()
            val finalIv = sIvBase64.toByteArray(charset("UTF-8"))
            val ivLen = finalIv.size
            val cipherBytes = encrypted.toByteArray(charset("UTF-8"))
            val cipherLen = cipherBytes.size
            // Layout: inverted reversed key seed, then inverted cipher text.
            val finalArray = ByteArray(cipherLen + ivLen)
            // Every byte is bitwise inverted: indices below ivLen come from the reversed seed text
            // and the rest from the cipher text.
            for (i in 0 until (cipherLen + ivLen)) {
                if (i < ivLen) {
                    finalArray[i] = (finalIv[i].inv())
                } else {
                    finalArray[i] = (cipherBytes[i - ivLen].inv())
                }
            }
            // The outer Base64 layer has to be decoded to get back the byte layout that
            // decryptBytesToString takes.
            return String(Base64.encode(finalArray, Base64.DEFAULT))
        }

        @JvmStatic
        fun decryptBytesToString(byteStr: ByteArray): String? {
            // 前24个字节取反后是反转的 Base64 密钥种子，其余字节取反后是密文
            val ivArray = ByteArray(24)
            for (i in 0 until 24) {
                ivArray[i] = (byteStr[i].inv())
            }
            val remainingBytes = byteStr.size - 24
            val keyArray = ByteArray(remainingBytes)
            for (i in 0 until remainingBytes) {
                val inputIndex = i + 24
                if (inputIndex >= byteStr.size) break
                keyArray[i] = (byteStr[inputIndex].inv())
            }
            val sBase64 = String(keyArray)
            val key = String(ivArray)
            val sIvBase64 = StringBuffer(key)
            val iv = Base64.decode(sIvBase64.reverse().toString(), Base64.DEFAULT)
            val seedLength = iv.size
            try {
                val sha256 = MessageDigest.getInstance("SHA-256")
                sha256.update(iv)
                val key16 = ByteArray(32)
                System.arraycopy(sha256.digest(), 0, key16, 0, 32)
                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                val keySpec = SecretKeySpec(key16, "AES")
                val ivSpec = IvParameterSpec(ByteArray(16))
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
                val decoded = Base64.decode(sBase64, Base64.DEFAULT)
                val decryptedBytes = cipher.doFinal(decoded)
                return String(decryptedBytes, charset("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun fetchConfigBytes(cond: Bundle): ByteArray? {
            var input: InputStream? = null
            try {
                input = openUrlStream(cond, "https://api.example/personal/config.php")
                if (input != null) {
                    val buffer = ByteArray(8192)
                    val baos = ByteArrayOutputStream()
                    var bytesRead: Int
                    while (input.read(buffer, 0, buffer.size).also { bytesRead = it } > 0) baos.write(buffer, 0, bytesRead)
                    val array = baos.toByteArray()
                    return array
                }
            } finally {
                Utils.closeInputStreamSilently(input)
            }
            return null
        }

        @JvmStatic
        fun startThemeDetail(context: Context, theme: ThemeItem) {
            val intent = Intent(context, ThemeDetailActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK allows the start from a non-Activity context such as the
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val bundle = Bundle()
            // The receiving activity reads the item under "theme_data"; putSerializable requires
            // ThemeItem to be Serializable.
            bundle.putSerializable("theme_data", theme)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Encodes [value] in [unit] as a duration: nanoseconds shifted left when they fit,
         * otherwise clamped milliseconds shifted left with the low bit set.
         */
        @JvmStatic
        fun convertDuration(value: Long, unit: DurationUnit): Long {
            // The fit test converts 4611686018426999999 ns into the caller's unit, truncating: for
            // SECONDS the bound is 4611686018, so 5 s becomes 5000000000 ns, shifted to
            // 10000000000 with the low bit 0.
            val sourceUnit = DurationUnit.NANOSECONDS
            val sourceToTargetUnit = unit.toTimeUnit().convert(4611686018426999999L, sourceUnit.toTimeUnit())
            if (-sourceToTargetUnit <= value && value <= sourceToTargetUnit) {
                return sourceUnit.toTimeUnit().convert(value, unit.toTimeUnit()) shl 1
            }
            // Out-of-range values fall back to milliseconds clamped to plus or minus
            // 4611686018427387903, so the left shift cannot overflow a Long: 10000000000 s becomes
            // 10000000000000 ms, shifted and plus 1.
            val targetUnit = DurationUnit.MILLISECONDS
            val converted = targetUnit.toTimeUnit().convert(value, unit.toTimeUnit())
                .coerceIn(-4611686018427387903L, 4611686018427387903L)
            return (converted shl 1) + 1L
        }

        @JvmStatic
        fun toIntRange(first: Int, second: Int): IntRange {
            // With second at Int.MIN_VALUE, second - 1 would wrap to Int.MAX_VALUE, so the empty
            // range is returned instead.
            if (second <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(first, second - 1)
        }

        @JvmStatic
        fun isNeutralHsl(hsl: FloatArray): Boolean = !(hsl[1] >= 0.25f) && !(hsl[2] < 0.75f)

        @JvmStatic
        fun parsePathData(pathData: String): Path? {
            val path = Path()
            val segments: ArrayList<PathSegment> = ArrayList()
            // Scanning starts at 1 because index 0 is taken as the first command letter.
            var commandStart = 1
            var segmentStart = 0

            while (commandStart < pathData.length) {
                // Parse the char starting from |commandStart| until there is an alphabet character.
                while (commandStart < pathData.length && ((pathData[commandStart].code - 'A'.code) * (pathData[commandStart].code - 'Z'.code) > 0 && (pathData[commandStart].code - 'a'.code) * (pathData[commandStart].code - 'z'.code) > 0 || pathData[commandStart] == 'e' || pathData[commandStart] == 'E')
                ) {
                    commandStart += 1
                }
                // The segment runs from its command letter up to the next one: "M10,20L30 40"
                // yields "M10,20" first.
                val commandAndParams = pathData.substring(segmentStart, commandStart)
                // Parse the relevant command parameters.
                val params: FloatArray
                if (commandAndParams[0] == 'z' || commandAndParams[0] == 'Z') {
                    params = FloatArray(0)
                } else {
                    // Sized by the text length, which bounds the count because every number takes
                    // at least one character.
                    val parsedParams = FloatArray(commandAndParams.length)
                    var lastStart = 1
                    var parsedParamCount = 0
                    // Parameters are separated by a blank space, a comma, or the sign or second dot of the next number.
                    var nextStart = paramEnd(commandAndParams, lastStart)
                    while (nextStart < commandAndParams.length) {
                        // Equal positions come from back-to-back separators such as ", " and add
                        // no value.
                        if (lastStart < nextStart) {
                            parsedParams[parsedParamCount] =
                                commandAndParams.substring(lastStart, nextStart).toFloat()
                            ++parsedParamCount
                        }
                        val separator = commandAndParams[nextStart]
                        // Spaces and commas are consumed, but a '-' or a second '.' starts the
                        // next number, so "1-2" gives 1 and -2, and "0.5.5" gives 0.5 and .5.
                        lastStart = if (separator == ' ' || separator == ',') nextStart + 1 else nextStart
                        nextStart = paramEnd(commandAndParams, lastStart)
                    }
                    // There could be a last value after the final separator.
                    if (lastStart < commandAndParams.length) {
                        parsedParams[parsedParamCount] = commandAndParams.substring(lastStart).toFloat()
                        ++parsedParamCount
                    }
                    // Trims the array to the numbers actually parsed, so later loops see only real
                    // values.
                    params = parsedParams.copyOf(parsedParamCount)
                }
                segments.add(PathSegment(commandAndParams[0], params))
                // Increment to next position for the search of the next alphabet.
                segmentStart = commandStart
                // Moves past the letter just found so the next scan looks for the following
                // command.
                commandStart += 1
            }

            // Need to add the last command str starting from segmentStart, this is a special case handling
            // for input string without any following alphabet, will reach to end of input string.
            if (commandStart - segmentStart == 1 && segmentStart < pathData.length) {
                segments.add(PathSegment(pathData[segmentStart], FloatArray(0)))
            }

            // current holds the current point and the last control point.
            val pathSegments = segments.toTypedArray()
            val current = FloatArray(4)
            var previousCommand = 'm'
            for (pathSegNum in pathSegments.indices) {
                val pathSegment = pathSegments[pathSegNum]
                val segmentCommand = pathSegment.command
                var currentX = current[0]
                var currentY = current[1]
                var ctrlPointX = current[2]
                var ctrlPointY = current[3]
                // incr is the number of values one repetition of the command consumes, so "L1 2 3
                // 4" draws two lines; Z closes the subpath and skips the parameter loop.
                val incr = when (segmentCommand) {
                    'A', 'a' -> 7
                    'C', 'c' -> 6
                    'H', 'V', 'h', 'v' -> 1
                    'Q', 'S', 'q', 's' -> 4
                    'Z', 'z' -> {
                        path.close()
                        previousCommand = pathSegment.command
                        continue
                    }
                    else -> 2
                }
                val params = pathSegment.params
                var k = 0
                while (k < params.size) {
                    when (segmentCommand) {
                        'A' -> {
                            // Absolute arc: values 0 and 1 are the radii, 2 the rotation, 3 and 4
                            // the large-arc and sweep flags (nonzero means true), and 5 and 6 the
                            // end point.
                            PathSegment.arcToCubics(
                                path, currentX, currentY, params[k + 5], params[k + 6],
                                params[k + 0], params[k + 1], params[k + 2],
                                params[k + 3] != 0f, params[k + 4] != 0f
                            )
                            currentX = params[k + 5]
                            currentY = params[k + 6]
                            ctrlPointY = currentY
                            ctrlPointX = currentX
                        }
                        'C' -> {
                            // The second control point (values 2 and 3) is kept so a following S
                            // can reflect it.
                            path.cubicTo(params[k + 0], params[k + 1], params[k + 2], params[k + 3], params[k + 4], params[k + 5])
                            currentX = params[k + 4]
                            currentY = params[k + 5]
                            ctrlPointX = params[k + 2]
                            ctrlPointY = params[k + 3]
                        }
                        'H' -> {
                            path.lineTo(params[k + 0], currentY)
                            currentX = params[k + 0]
                        }
                        'L' -> {
                            path.lineTo(params[k + 0], params[k + 1])
                            currentX = params[k + 0]
                            currentY = params[k + 1]
                        }
                        'M' -> {
                            path.moveTo(params[k + 0], params[k + 1])
                            currentX = params[k + 0]
                            currentY = params[k + 1]
                        }
                        'Q' -> {
                            path.quadTo(params[k + 0], params[k + 1], params[k + 2], params[k + 3])
                            ctrlPointX = params[k + 0]
                            ctrlPointY = params[k + 1]
                            currentX = params[k + 2]
                            currentY = params[k + 3]
                        }
                        'S' -> {
                            // Reflect the previous control point after a cubic segment.
                            if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                                // Reflects the previous control point through the current point:
                                // current (10,10) and control (8,6) give a first control of
                                // (12,14); after any other command the current point itself is the
                                // first control.
                                currentY = currentY * 2.0f - ctrlPointY
                                currentX = currentX * 2.0f - ctrlPointX
                            }
                            path.cubicTo(currentX, currentY, params[k + 0], params[k + 1], params[k + 2], params[k + 3])
                            ctrlPointX = params[k + 0]
                            ctrlPointY = params[k + 1]
                            currentX = params[k + 2]
                            currentY = params[k + 3]
                        }
                        'T' -> {
                            // T reuses a reflected quadratic control only after Q or T; otherwise
                            // the control point is the current point, which makes the curve a
                            // straight line.
                            if (previousCommand != 'q' && previousCommand != 't' && previousCommand != 'Q' && previousCommand != 'T') {
                                ctrlPointX = currentX
                                ctrlPointY = currentY
                            } else {
                                ctrlPointX = currentX * 2.0f - ctrlPointX
                                ctrlPointY = currentY * 2.0f - ctrlPointY
                            }
                            path.quadTo(ctrlPointX, ctrlPointY, params[k + 0], params[k + 1])
                            currentX = params[k + 0]
                            currentY = params[k + 1]
                        }
                        'V' -> {
                            path.lineTo(currentX, params[k + 0])
                            currentY = params[k + 0]
                        }
                        'Z', 'z' -> path.close()
                        'a' -> {
                            PathSegment.arcToCubics(
                                path, currentX, currentY, params[k + 5] + currentX, params[k + 6] + currentY,
                                params[k + 0], params[k + 1], params[k + 2],
                                params[k + 3] != 0f, params[k + 4] != 0f
                            )
                            currentX += params[k + 5]
                            currentY += params[k + 6]
                            ctrlPointY = currentY
                            ctrlPointX = currentX
                        }
                        'c' -> {
                            path.rCubicTo(params[k + 0], params[k + 1], params[k + 2], params[k + 3], params[k + 4], params[k + 5])
                            // The control point is stored absolute, by adding the current point
                            // before that point moves.
                            ctrlPointX = currentX + params[k + 2]
                            ctrlPointY = currentY + params[k + 3]
                            currentX += params[k + 4]
                            currentY += params[k + 5]
                        }
                        'h' -> {
                            path.rLineTo(params[k + 0], 0.0f)
                            currentX += params[k + 0]
                        }
                        'l' -> {
                            path.rLineTo(params[k + 0], params[k + 1])
                            currentX += params[k + 0]
                            currentY += params[k + 1]
                        }
                        'm' -> {
                            path.rMoveTo(params[k + 0], params[k + 1])
                            currentX += params[k + 0]
                            currentY += params[k + 1]
                        }
                        'q' -> {
                            path.rQuadTo(params[k + 0], params[k + 1], params[k + 2], params[k + 3])
                            ctrlPointX = currentX + params[k + 0]
                            ctrlPointY = params[k + 1] + currentY
                            currentX += params[k + 2]
                            currentY += params[k + 3]
                        }
                        's' -> {
                            var reflectiveCtrlPointX = 0.0f
                            var reflectiveCtrlPointY = 0.0f
                            if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                                // Expressed relative to the current point: current (10,10) and
                                // control (8,6) give (2,4), the same point as the absolute
                                // reflection (12,14).
                                reflectiveCtrlPointY = currentY - ctrlPointY
                                reflectiveCtrlPointX = currentX - ctrlPointX
                            }
                            path.rCubicTo(reflectiveCtrlPointX, reflectiveCtrlPointY, params[k + 0], params[k + 1], params[k + 2], params[k + 3])
                            ctrlPointX = currentX + params[k + 0]
                            ctrlPointY = currentY + params[k + 1]
                            currentX += params[k + 2]
                            currentY += params[k + 3]
                        }
                        't' -> {
                            var reflectiveCtrlPointX = 0.0f
                            var reflectiveCtrlPointY = 0.0f
                            if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                                reflectiveCtrlPointX = currentX - ctrlPointX
                                reflectiveCtrlPointY = currentY - ctrlPointY
                            }
                            path.rQuadTo(reflectiveCtrlPointX, reflectiveCtrlPointY, params[k + 0], params[k + 1])
                            // The relative reflected control is made absolute again so a following
                            // T can reflect it.
                            ctrlPointX = reflectiveCtrlPointX + currentX
                            ctrlPointY = reflectiveCtrlPointY + currentY
                            currentX += params[k + 0]
                            currentY += params[k + 1]
                        }
                        'v' -> {
                            path.rLineTo(0.0f, params[k + 0])
                            currentY += params[k + 0]
                        }
                        else -> {}
                    }
                    k += incr
                    // Updated per parameter group, so a repeated s or t group reflects the group
                    // just before it in the same segment.
                    previousCommand = segmentCommand
                }
                current[0] = currentX
                current[1] = currentY
                current[2] = ctrlPointX
                current[3] = ctrlPointY
                // The state is stored back so the next segment continues from where this one
                // ended.
                previousCommand = pathSegments[pathSegNum].command
            }
            return path
        }

        /**
         * Returns the index where the number starting at start ends: at a space or comma, at a '-'
         * that is not at start and not right after e or E, or at a second '.'. For "1.5e-3-2" from
         * 0 it returns 6, because the '-' after 'e' is kept.
         */
        private fun paramEnd(s: String, start: Int): Int {
            var index = start
            var seenDot = false
            var prevExponent = false
            while (index < s.length) {
                val c = s[index]
                if (c == ' ' || c == ',') break
                if (c == '-' && index != start && !prevExponent) break
                if (c == '.') {
                    if (seenDot) break
                    seenDot = true
                }
                prevExponent = c == 'e' || c == 'E'
                index++
            }
            return index
        }

        @JvmStatic
        fun createToggle(activity: Activity, name: String): ControlToggle? {
            if (name == "AirPlane") {
                return SwitchTile(activity, 0)
            }
            if (name == "Data") {
                return SignalToggleTile(activity, 0)
            }
            if (name == "Autosync") {
                return AutosyncTile(activity)
            }
            if (name == "Bluetooth") {
                return ConnectionTile(activity, 0)
            }
            if (name == "Brightness") {
                return ScreenSettingTile(activity, 0)
            }
            if (name == "FlashLight") {
                return SwitchTile(activity, 1)
            }
            if (name == "GPS") {
                return ConnectionTile(activity, 1)
            }
            if (name == "ScreenTimeout") {
                return ScreenSettingTile(activity, 1)
            }
            if (name == "Sound") {
                return SignalToggleTile(activity, 1)
            }
            if (name == "Tiltlock") {
                return SwitchTile(activity, 2)
            }
            if (name == "Wifi") {
                return WifiTile(activity)
            }
            return null
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            // Adding 0.5 before truncating rounds positive results to the nearest pixel: 3 dp at
            // density 1.5 is 4.5, plus 0.5 gives 5.
            return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics) + 0.5f).toInt()
        }

        @JvmStatic
        fun pickContrastColor(palette: Palette): Int {
            val backgroundToMatch = -13619152
            val swatches = Collections.unmodifiableList(palette.swatches)
            val size = swatches.size
            var bestSwatch: Swatch? = null
            for (index in 0 until size) {
                val swatch = swatches[index] as Swatch
                var rgb = swatch.rgb
                if (Color.alpha(backgroundToMatch) != 255) {
                    throw IllegalArgumentException("background can not be translucent")
                }
                // A translucent swatch is composited over the background so the luminance below is
                // measured on the color as it would appear.
                if (Color.alpha(rgb) < 255) {
                    // Composite the translucent swatch color over the opaque background.
                    val alpha = Color.alpha(rgb) / 255.0f
                    val backgroundAlpha = Color.alpha(backgroundToMatch) / 255.0f
                    val inverseAlpha = 1.0f - alpha
                    val red = backgroundAlpha * Color.red(backgroundToMatch) * inverseAlpha + Color.red(rgb) * alpha
                    val green = backgroundAlpha * Color.green(backgroundToMatch) * inverseAlpha + Color.green(rgb) * alpha
                    val blue = backgroundAlpha * Color.blue(backgroundToMatch) * inverseAlpha + alpha * Color.blue(rgb)
                    rgb = Color.argb(
                        ((backgroundAlpha * inverseAlpha + alpha) * 255.0f).toInt(),
                        red.toInt(),
                        green.toInt(),
                        blue.toInt()
                    )
                }
                // Adding 0.05 to both luminances gives the usual contrast-ratio form, max over
                // min.
                val swatchLuminance = CommonUtils.calculateLuminance(rgb) + 0.05
                val backgroundLuminance = CommonUtils.calculateLuminance(backgroundToMatch) + 0.05
                // Only swatches with a ratio above 2.2 become candidates.
                if (!(Math.max(swatchLuminance, backgroundLuminance) / Math.min(swatchLuminance, backgroundLuminance) <= 2.200000047683716)) {
                    if (bestSwatch != null) {
                        val swatchHsl = swatch.getHsl()
                        val bestSwatchHslIsNeutral = isNeutralHsl(bestSwatch.getHsl())
                        val swatchHslIsNeutral = isNeutralHsl(swatchHsl)
                        // A candidate is skipped when it scores no higher or is neutral against a
                        // non-neutral best, unless the best is neutral and the candidate is not;
                        // so a non-neutral swatch always replaces a neutral best, and a neutral
                        // one never replaces a non-neutral best.
                        if ((getSwatchScore(bestSwatch) >= getSwatchScore(swatch) || swatchHslIsNeutral && !bestSwatchHslIsNeutral)
                            && (!bestSwatchHslIsNeutral || swatchHslIsNeutral)
                        ) continue
                    }
                    bestSwatch = swatch
                }
            }
            if (bestSwatch != null) {
                var extractedColor = bestSwatch.rgb
                // A color already at contrast 4.5 or above is returned unchanged.
                if (!(ColorUtils.calculateContrast(extractedColor, backgroundToMatch) >= 4.5)) {
                    val fg = DoubleArray(3)
                    ColorUtils.colorToLAB(extractedColor, fg)
                    val whiteIsBetter = !(ColorUtils.calculateContrast(Color.WHITE, backgroundToMatch) <= ColorUtils.calculateContrast(Color.BLACK, backgroundToMatch))
                    // Binary search on the lightness for a color that reaches the contrast ratio.
                    var min = 0.0
                    var max: Double
                    // The search runs between full lightness (100) or zero and the swatch's own L,
                    // toward whichever of white or black contrasts more with the background; min
                    // always holds the side that passes.
                    if (whiteIsBetter) {
                        min = 100.0
                        max = fg[0]
                    } else {
                        max = fg[0]
                    }
                    var i = 0
                    // At most 15 halvings: a starting gap of 60 shrinks to about 0.0018, unless it
                    // drops below 1e-05 first.
                    while (i < 15 && !(Math.abs(max - min) <= 1e-05)) {
                        val newL = (min + max) / 2.0
                        if (ColorUtils.calculateContrast(ColorUtils.LABToColor(newL, fg[1], fg[2]), backgroundToMatch) > 4.5) {
                            min = newL
                        } else {
                            max = newL
                        }
                        i++
                    }
                    extractedColor = ColorUtils.LABToColor(min, fg[1], fg[2])
                }
                return extractedColor
            }
            return -526345
        }

        @JvmStatic
        fun getSwatchScore(swatch: Swatch): Int {
            val hsl = swatch.getHsl()
            val hue = hsl[0]
            val inTargetHueRange = !(43.0f > hue) && !(hue > 45.0f)
            var score = swatch.population
            if (inTargetHueRange) {
                val saturation = hsl[1]
                if (!(0.9f > saturation) && !(saturation > 1.0f)) {
                    val lightness = hsl[2]
                    if (!(0.55f > lightness) && !(lightness > 0.65f)) {
                        // Lower the weight of swatches in this narrow hue/saturation/lightness band.
                        score = Utils.roundToInt(score * 0.8f)
                    }
                }
            }
            return score
        }

        @JvmStatic
        fun getLabelsUri(account: String): Uri {
            return Uri.parse("content://com.google.android.gm/$account/labels")
        }

        @JvmStatic
        @Throws(Exception::class)
        fun getAdvertisingIdInfo(context: Context): AdvertisingIdInfo {
            // Refuses to run on the main thread; callers must call it from a background thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalStateException("Cannot be called from the main thread")
            }
            // Throws PackageManager.NameNotFoundException when the Play Store package is not
            // installed, before any binding is tried.
            context.packageManager.getPackageInfo("com.android.vending", 0)
            val connection = AdServiceConnection()
            val intent = Intent("com.google.android.gms.ads.identifier.service.START")
            intent.setPackage("com.google.android.gms")
            if (!context.bindService(intent, connection, 1)) {
                throw IOException("Google Play connection failed")
            }
            // The finally block unbinds in every path once binding has succeeded; only the id is
            // returned in the result.
            try {
                val binder = connection.getBinder()
                val adIdInterface = AdIdInterface(binder)
                val id = adIdInterface.getId()
                adIdInterface.isLimitAdTrackingEnabled()
                return AdvertisingIdInfo(id)
            } catch (e: Exception) {
                throw e
            } finally {
                context.unbindService(connection)
            }
        }

        @JvmStatic
        fun getThemeColor(context: Context, attr: Int, defaultColor: Int): Int {
            var typedValue = sharedTypedValue
            if (typedValue == null) {
                typedValue = TypedValue()
                sharedTypedValue = typedValue
            }
            try {
                val theme = context.theme
                if (theme != null && theme.resolveAttribute(attr, typedValue, true)) {
                    val type = typedValue.type
                    // Integer color types
                    if (type >= 16 && type <= 31) {
                        return typedValue.data
                    }
                    // Reference to a color resource
                    if (type == 3) {
                        return context.resources.getColor(typedValue.resourceId)
                    }
                }
            } catch (e: Exception) {
            }
            return defaultColor
        }

        @JvmStatic
        fun getCountryCode(): String {
            val locale = Locale.getDefault()
            var country: String? = null
            if (TextUtils.isEmpty(null)) {
                country = locale.country.lowercase(Locale.getDefault())
            }
            return country ?: "error"
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openUrlStream(bundle: Bundle, url: String): InputStream? {
            val buffer = StringBuffer()
            buffer.append(url)
            val iterator = bundle.keySet().iterator()
            if (iterator.hasNext()) {
                buffer.append("?")
            }
            while (iterator.hasNext()) {
                val key = iterator.next()
                buffer.append(key)
                buffer.append("=")
                val value = bundle.getString(key)
                if (value != null) {
                    var encoded: String? = null
                    try {
                        encoded = URLEncoder.encode(value, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                    }
                    // Percent-encode '*' and spaces, and keep '~' unencoded.
                    val escaped = StringBuffer(encoded!!.length)
                    var i = 0
                    while (i < encoded.length) {
                        val c = encoded[i]
                        if (c == '*') {
                            escaped.append("%2A")
                        } else if (c == '+') {
                            escaped.append("%20")
                        } else if (c == '%' && i + 1 < encoded.length && encoded[i + 1] == '7' && encoded[i + 2] == 'E') {
                            escaped.append('~')
                            i += 2
                        } else {
                            escaped.append(c)
                        }
                        i++
                    }
                    buffer.append(escaped.toString())
                }
                if (iterator.hasNext()) {
                    buffer.append("&")
                }
            }
            val connection = URL(buffer.toString()).openConnection() as HttpURLConnection
            connection.connectTimeout = 30000
            connection.readTimeout = 30000
            connection.addRequestProperty("Cache-Control", "no-cache,max-age=0")
            connection.addRequestProperty("Pragma", "no-cache")
            connection.requestMethod = "GET"
            connection.connect()
            // HttpURLConnection throws IOException here for HTTP error statuses, so only
            // successful responses return a stream.
            return connection.inputStream
        }

        @JvmStatic
        fun getCollatorHelper(): CollatorHelper {
            synchronized(CollatorHelper::class.java) {
                var helper = CollatorHelper.instance
                if (helper == null) {
                    val availableLocales = Collator.getAvailableLocales()
                    for (locale in availableLocales) {
                        if (locale == Locale.CHINESE || locale == Locale.CHINA) {
                            helper = CollatorHelper(true)
                            CollatorHelper.instance = helper
                            return helper
                        }
                    }
                    helper = CollatorHelper(false)
                    CollatorHelper.instance = helper
                }
                return helper
            }
        }

        @JvmStatic
        fun getThemeStyleRes(ctx: Context): Int {
            val attr = intArrayOf(com.model.creative.launcher.R.attr.simpleTheme)
            val typedArray = ctx.theme.obtainStyledAttributes(attr)
            val hasSimpleTheme = try {
                typedArray.hasValue(0)
            } catch (e: Exception) {
                false
            } finally {
                typedArray.recycle()
            }
            return if (hasSimpleTheme) 0 else 2132017542
        }

        @JvmStatic
        fun parseCityList(body: String): ArrayList<WeatherInfo> {
            val list = ArrayList<WeatherInfo>()
            try {
                val root = JSONObject(body)
                if (root.optInt("status") == 200) {
                    val array = root.optJSONArray("data")
                    if (array != null) {
                        for (i in 0 until array.length()) {
                            val cityObject = array.optJSONObject(i)
                            val info = WeatherInfo()
                            info.name = cityObject.optString("name")
                            info.country = cityObject.optString("country", "")
                            info.lon = cityObject.optString("coord_lon")
                            info.lat = cityObject.optString("coord_lat")
                            info.unit = cityObject.optString("unit", "C")
                            list.add(info)
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return list
        }

        @JvmStatic
        fun getCurrentTime(): Long {
            // Equivalent to System.currentTimeMillis(), the epoch time in milliseconds.
            return Date().time
        }

        @JvmStatic
        fun showColorPickerHubSheet(
            launcher: Launcher,
            callback: ColorIconEditBottomDialogFragment.ColorPickerHubCallback?
        ) {
            val fragment = ColorIconEditBottomDialogFragment(launcher)
            fragment.setColorCallback(callback)
            fragment.show(launcher.supportFragmentManager, "ColorIconEditBottomDialogFragment")
            val dragLayer = launcher.getDragLayer()
            if (dragLayer != null) {
                (dragLayer.parent as View).setBackgroundColor(1711276032)
                val dimension = launcher.resources.getDimension(2131165371)
                // Shrink the workspace so it fits above the sheet.
                val scale = (dragLayer.height - dimension - dragLayer.getInsets().top - dragLayer.getInsets().bottom) /
                    dragLayer.height
                dragLayer.setBackgroundResource(2131232991)
                // The scale works about the center, so the scaled top sits at (1 - 0.6) * 2000 / 2
                // = 400; moving up by 400 - 80 = 320 puts it at the top inset.
                val offset = (1 - scale) * dragLayer.height / 2 - dragLayer.getInsets().top
                dragLayer.animate().scaleX(scale).scaleY(scale).translationY(-offset).setDuration(200L).start()
            }
        }

        @JvmStatic
        fun getWallpaperImagePaths(context: Context): ArrayList<String> {
            val list = ArrayList<String>()
            val externalFilesDir = context.getExternalFilesDir(null)
            val dir = File(externalFilesDir, "wallpaper_wall")
            if (dir.exists()) {
                val files = dir.listFiles()
                if (files != null) {
                    for (file in files) {
                        if (file.name.startsWith("wallpaper_image_")) {
                            list.add(file.absolutePath)
                        }
                    }
                }
            }
            return list
        }

        @JvmStatic
        fun buildWeatherUrl(info: WeatherInfo): String {
            // The server address is the weather setting (WidgetWeatherActivity.KEY_SERVER_URL).
            return WidgetWeatherActivity.buildWeatherUrl(LauncherApplication.getContext(), info)
        }

        @JvmStatic
        fun logEvent(context: Context?, eventId: String) {
            if (context == null) {
                return
            }
            try {
                MobclickAgent.onEvent(context, eventId)
            } catch (e: Exception) {
            } catch (e: Error) {
            }
        }

        @JvmStatic
        fun logEventWithType(context: Context?, eventId: String, type: String?) {
            val map = HashMap<String, String?>()
            map["type"] = type
            try {
                MobclickAgent.onEvent(context, eventId, map)
            } catch (e: Exception) {
            } catch (e: Error) {
            }
        }

        @JvmStatic
        fun trackEvent(context: Context?, eventId: String) {
            if (context == null) {
                return
            }
            try {
                MobclickAgent.onEvent(context, eventId)
            } catch (e: Exception) {
            } catch (e: Error) {
            }
        }
    }
}
