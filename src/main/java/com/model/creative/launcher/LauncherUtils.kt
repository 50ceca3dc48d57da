/*
 * Top-level helpers that Java callers reach through the LauncherUtils class. They set up
 * edge-to-edge window bars, pick a representative colour from a bitmap in three different ways,
 * remove a dragged item from the launcher's model and database, and open the system uninstall or
 * app-details screens. The functions do not call one another and take all their input from their
 * parameters. Shared state is limited to the cached EdgeToEdgeCompat.Impl and LauncherModel's
 * background data, which removeItem changes under sBgLock.
 */
@file:JvmName("LauncherUtils")

package com.model.creative.launcher

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.SparseArray
import android.view.Window

/**
 * Works out once, from the decor view's resources, whether each bar style is dark. It then gives
 * both styles and both flags to an implementation chosen by SDK level. An implementation already
 * stored in EdgeToEdgeCompat.Impl wins over the SDK check.
 */
fun Window.enableEdgeToEdge(
    statusBarStyle: EdgeToEdgeCompat.SystemBarStyle,
    navigationBarStyle: EdgeToEdgeCompat.SystemBarStyle,
) {
    val view = decorView
    val statusBarIsDark = statusBarStyle.detectDarkMode(view.resources)
    val navigationBarIsDark = navigationBarStyle.detectDarkMode(view.resources)

    // Only the pre-Marshmallow implementations are cached
    val impl = EdgeToEdgeCompat.Impl ?: when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> EdgeToEdgeCompat.EdgeToEdgeApi29()
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> EdgeToEdgeCompat.EdgeToEdgeApi26()
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> EdgeToEdgeCompat.EdgeToEdgeApi23()
        else -> (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            EdgeToEdgeCompat.EdgeToEdgeApi21()
        } else {
            LauncherClosure23()
        }).also { EdgeToEdgeCompat.Impl = it }
    }

    impl.setUp(
        statusBarStyle,
        navigationBarStyle,
        this,
        view,
        statusBarIsDark,
        navigationBarIsDark,
    )
}

/**
 * Returns -1 for a null bitmap. The first pass samples a grid of pixels and finds the hue whose
 * summed saturation×value is largest. The second pass looks only at the stored samples of that
 * hue, groups them by saturation and brightness, and returns the sample whose group has the
 * largest summed saturation×value. If no stored sample has the dominant hue, it returns the
 * starting colour -16777216.
 */
fun Bitmap?.findDominantColorByHue(): Int {
    if (this == null) {
        return -1
    }
    var color = -16777216
    var pixel: Int
    val hsv = FloatArray(3)
    val hueWeights = FloatArray(360)
    val height = getHeight()
    val width = getWidth()
    // The grid step is sqrt(width*height/20), so there are about 20 samples. For example, 100×100
    // gives 10000/20=500, sqrt gives 22, and the grid is x,y in 0,22,44,66,88, which is 25
    // samples. Very small bitmaps are held to a step of 1.
    var stepSize = (width * height / 20)
    stepSize = Math.sqrt(stepSize.toDouble()).toInt()
    if (stepSize < 1) {
        stepSize = 1
    }
    val colors = IntArray(20)
    var colorCount = 0
    var maxSat = -1.0f
    var dominantHue = -1
    for (y in 0 until height step stepSize) {
        for (x in 0 until width step stepSize) {
            pixel = getPixel(x, y)
            // Pixels whose alpha byte is below 128 are left out of both passes.
            if ((pixel shr 24 and 255) < 128) {
                continue
            }
            // ORing with -16777216 sets every bit of the top (alpha) byte, so the HSV conversion
            // and the stored colour ignore partial transparency.
            pixel = pixel or -16777216
            android.graphics.Color.colorToHSV(pixel, hsv)
            val hue = hsv[0].toInt()
            if (hue < 0 || hue >= 360) {
                continue
            }
            // Only the first 20 accepted samples are kept for the second pass. The dominant hue
            // can still come from later samples, and then the second pass matches nothing.
            if (colorCount < 20) {
                colors[colorCount] = pixel
                colorCount++
            }
            // Each sample adds saturation×value to its hue bucket, so vivid, bright pixels count
            // more. Because the comparison is strict, a tie keeps the hue that reached the maximum
            // first.
            val currySat = hueWeights[hue] + hsv[1] * hsv[2]
            hueWeights[hue] = currySat
            if (currySat > maxSat) {
                maxSat = currySat
                dominantHue = hue
            }
        }
    }
    val map = SparseArray<Float>()
    var maxBright = -1.0f
    var resultColor = color
    for (i in 0 until colorCount) {
        pixel = colors[i]
        android.graphics.Color.colorToHSV(pixel, hsv)
        if (hsv[0].toInt() != dominantHue) {
            continue
        }
        maxSat = hsv[1]
        val bright = hsv[2]
        // The key merges both values into one integer. For example, s=0.5 and v=0.8 give
        // 50+8000=8050, and samples with equal rounded values build up in the same entry.
        val key = (maxSat * 100.0f).toInt() + (bright * 10000.0f).toInt()
        var currBright = map[key]
        currBright = if (currBright != null) {
            bright * maxSat + currBright
        } else {
            bright * maxSat
        }
        map.put(key, currBright)
        if (currBright > maxBright) {
            maxBright = currBright
            resultColor = pixel
        }
    }
    return resultColor
}

/**
 * Same two-pass algorithm as findDominantColorByHue, but for a non-null receiver, and it returns 0
 * when no stored sample has the dominant hue.
 */
fun Bitmap.findDominantColorByHueNonNull(): Int {
    val hsv = FloatArray(3)
    val hueWeights = FloatArray(360)
    val height = getHeight()
    val width = getWidth()
    var stepSize = (width * height / 20)
    stepSize = Math.sqrt(stepSize.toDouble()).toInt()
    if (stepSize < 1) {
        stepSize = 1
    }
    val colors = IntArray(20)
    var colorCount = 0
    var maxSat = -1.0f
    var dominantHue = -1
    for (y in 0 until height step stepSize) {
        for (x in 0 until width step stepSize) {
            val pixel = getPixel(x, y)
            if ((pixel shr 24 and 255) < 128) {
                continue
            }
            val newPixel = pixel or -16777216
            android.graphics.Color.colorToHSV(newPixel, hsv)
            val hue = hsv[0].toInt()
            if (hue < 0 || hue >= 360) {
                continue
            }
            if (colorCount < 20) {
                colors[colorCount] = newPixel
                colorCount++
            }
            val currySat = hueWeights[hue] + hsv[1] * hsv[2]
            hueWeights[hue] = currySat
            if (currySat > maxSat) {
                maxSat = currySat
                dominantHue = hue
            }
        }
    }
    val map = SparseArray<Float>()
    var maxBright = -1.0f
    var resultColor = 0
    for (i in 0 until colorCount) {
        val pixel = colors[i]
        android.graphics.Color.colorToHSV(pixel, hsv)
        if (hsv[0].toInt() != dominantHue) {
            continue
        }
        maxSat = hsv[1]
        val bright = hsv[2]
        val key = (maxSat * 100.0f).toInt() + (bright * 10000.0f).toInt()
        var currBright = map[key]
        currBright = if (currBright != null) {
            bright * maxSat + currBright
        } else {
            bright * maxSat
        }
        map.put(key, currBright)
        if (currBright > maxBright) {
            maxBright = currBright
            resultColor = pixel
        }
    }
    return resultColor
}

/**
 * Collects up to 20 non-zero pixels from the middle row and middle column, scanning each in both
 * directions. It removes samples that differ by more than 10 in any channel from the average of
 * the others still kept, and returns the average of what is left. It returns -15584170 for a null
 * bitmap, an empty sample list, or five or more removed samples.
 */
fun Bitmap?.getAroundSameColor(): Int {
    var bitmap = this
    val default = -15584170
    if (bitmap == null) {
        return default
    }
    val width = bitmap.width
    val height = bitmap.height
    // On each of the four scans, the first 5 non-zero pixels are skipped before any are collected.
    var key = 5
    val colorList = ArrayList<Int>()
    for (x in 0 until width) {
        val pixel = bitmap.getPixel(x, height / 2)
        if (pixel != 0 && colorList.size < 5) {
            if (key > 0) {
                key--
            } else {
                colorList.add(pixel)
            }
        }
    }
    key = 5
    for (y in 0 until height) {
        val pixel = bitmap.getPixel(width / 2, y)
        // The caps of 5, 10, 15 and 20 count the whole list, so a scan that collected fewer than 5
        // lets the next scan collect more.
        if (pixel != 0 && colorList.size < 10) {
            if (key > 0) {
                key--
            } else {
                colorList.add(pixel)
            }
        }
    }
    key = 5
    for (x in width - 1 downTo 0) {
        val pixel = bitmap.getPixel(x, height / 2)
        if (pixel != 0 && colorList.size < 15) {
            if (key > 0) {
                key--
            } else {
                colorList.add(pixel)
            }
        }
    }
    key = 5
    var y = height - 1
    while (y >= 0) {
        val pixel = bitmap.getPixel(width / 2, y)
        if (pixel != 0 && colorList.size < 20) {
            if (key > 0) {
                key--
            } else {
                colorList.add(pixel)
            }
        }
        y += -1
    }
    var numr = 0
    var nump = 0
    var numb = 0
    for (color in colorList) {
        numr += android.graphics.Color.red(color)
        nump += android.graphics.Color.green(color)
        numb += android.graphics.Color.blue(color)
    }
    // Samples are checked in order against sums that already leave out earlier rejects. For
    // example, if the others average red 100, a sample with red 115 is 15 away, more than 10, so
    // it is rejected.
    var index = 0
    var numwrong = 0
    while (index < colorList.size) {
        val color = colorList[index]
        val pr = android.graphics.Color.red(color)
        val pg = android.graphics.Color.green(color)
        val pb = android.graphics.Color.blue(color)
        // Stopping when numwrong reaches size-1 keeps the divisor size-1-numwrong at least 1. A
        // one-sample list stops at once and returns that sample's colour.
        if (numwrong > colorList.size - 2) {
            break
        }
        val newR = numr - pr
        val newG = nump - pg
        val newB = numb - pb
        val aveR = newR / (colorList.size - 1 - numwrong)
        val aveG = newG / (colorList.size - 1 - numwrong)
        val aveB = newB / (colorList.size - 1 - numwrong)
        // A color far from the average of the others is dropped from the sums
        if (Math.abs(pr - aveR) > 10
            || Math.abs(pg - aveG) > 10
            || Math.abs(pb - aveB) > 10
        ) {
            numwrong++
            numr = newR
            nump = newG
            numb = newB
        }
        index += 1
    }
    // Five or more rejected colors means the edges are not uniform, so the default is returned;
    // the sums are divided by the number of colors kept.
    return if (numwrong < 5 && colorList.isNotEmpty()) {
        android.graphics.Color.rgb(
            numr / (colorList.size - numwrong),
            nump / (colorList.size - numwrong),
            numb / (colorList.size - numwrong)
        )
    } else {
        default
    }
}

/**
 * Walks down the diagonal to the first non-transparent pixel (i,i). It then samples four points
 * inset by i+4 from each corner and returns the top-left sample if every RGB channel differs by at
 * most 5 across the four. Otherwise, or for a null or fully transparent diagonal, it returns
 * -15584170. Only that first non-zero diagonal step is ever tested.
 */
fun Bitmap?.getCornerSameColor(): Int {
    var bitmap = this
    val default = -15584170
    if (bitmap == null) {
        return default
    }
    val width = bitmap.width
    val height = bitmap.height
    var i = 0
    while (i < width && i < height) {
        if (bitmap.getPixel(i, i) == 0) {
            i += 1
            continue
        }
        // For example, with a 100×100 bitmap and i=2, the samples are at (6,6), (94,6), (6,94) and
        // (94,94).
        val lt = bitmap.getPixel(i + 4, i + 4)
        val rt = bitmap.getPixel(width - i - 4, i + 4)
        val lb = bitmap.getPixel(i + 4, height - i - 4)
        val rb = bitmap.getPixel(width - i - 4, height - i - 4)
        val maxR = Math.max(
            Math.max(android.graphics.Color.red(lt), android.graphics.Color.red(lb)),
            Math.max(android.graphics.Color.red(rt), android.graphics.Color.red(rb))
        )
        val minR = Math.min(
            Math.min(android.graphics.Color.red(lt), android.graphics.Color.red(lb)),
            Math.min(android.graphics.Color.red(rt), android.graphics.Color.red(rb))
        )
        val maxG = Math.max(
            Math.max(android.graphics.Color.green(lt), android.graphics.Color.green(lb)),
            Math.max(android.graphics.Color.green(rt), android.graphics.Color.green(rb))
        )
        val minG = Math.min(
            Math.min(android.graphics.Color.green(lt), android.graphics.Color.green(lb)),
            Math.min(android.graphics.Color.green(rt), android.graphics.Color.green(rb))
        )
        val maxB = Math.max(
            Math.max(android.graphics.Color.blue(lt), android.graphics.Color.blue(lb)),
            Math.max(android.graphics.Color.blue(rt), android.graphics.Color.blue(rb))
        )
        val minB = Math.min(
            Math.min(android.graphics.Color.blue(lt), android.graphics.Color.blue(lb)),
            Math.min(android.graphics.Color.blue(rt), android.graphics.Color.blue(rb))
        )
        if (Math.abs(maxR - minR) > 5
            || Math.abs(maxB - minB) > 5
            || Math.abs(maxG - minG) > 5
        ) {
            return default
        }
        return lt
    }
    return default
}

/**
 * Picks the deletion path from the drag: an application from the workspace or a folder loses only
 * its database row. A workspace folder is also removed from the in-memory folder map, and its
 * contents are deleted. A widget dragged from a Workspace or Folder is removed and its host ID
 * released. Other drags change nothing.
 */
fun removeItem(launcher: Launcher, dragObject: DropTarget.DragObject, info: ItemInfo?) {
    if (DeleteDropTarget.isWorkspaceOrFolderApplication(dragObject)) {
        LauncherModel.deleteItemFromDatabase(launcher, info)
    } else if (DeleteDropTarget.isWorkspaceFolder(dragObject)) {
        val folderInfo = info as FolderInfo
        // The folder map is shared background data, so it is changed only while holding sBgLock.
        synchronized(LauncherModel.sBgLock) {
            LauncherModel.sBgDataModel.folders.remove(folderInfo.id)
        }
        LauncherModel.deleteFolderContentsFromDatabase(launcher, folderInfo)
    } else {
        val source = dragObject.dragSource
        if ((source is Workspace || source is Folder) && dragObject.dragInfo is LauncherAppWidgetInfo) {
            info as LauncherAppWidgetInfo

            val widgetInfo = info
            // The host view reference is cleared before the row is deleted, so the info no longer
            // holds on to the view.
            widgetInfo.hostView = null
            LauncherModel.deleteItemFromDatabase(launcher, info)
            val widget = info
            val appWidgetHost = launcher.appWidgetHost
            if (appWidgetHost != null) {
                // The ID is released on a separate thread after the database delete. If the
                // launcher has no widget host, the ID is left allocated.
                AppWidgetDeleteThread(appWidgetHost, widget, launcher).start()
            }
        }
    }
}

/**
 * Asks the system to uninstall the package through ACTION_DELETE with a package: URI. Any failure
 * to start the activity is printed and not rethrown.
 */
fun Context.uninstallApp(packageName: String) {
    val packageURI = Uri.parse("package:$packageName")
    val uninstallIntent = Intent(Intent.ACTION_DELETE, packageURI)
    try {
        startActivity(uninstallIntent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.viewAppDetail(packageName: String) {
    val intent = Intent()
    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    // NEW_TASK is needed to start an activity from a Context that is not an Activity. A failure to
    // start is printed and not rethrown.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
