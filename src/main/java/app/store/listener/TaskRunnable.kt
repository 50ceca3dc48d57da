/*
 * Runs one of several posted tasks, chosen by the integer type, with target and payload cast for
 * each task. The tasks animate a view along a scroller, answer a billing products request, cancel
 * a slow future and size a teaching arrow. Others start an activity, copy picked images into app
 * storage, insert a notification into a notification center and re-enable the wallpaper button
 * once a load finishes. Type 5 hands its result back through runOnUiThread, and type 0 keeps
 * reposting itself until its scroller stops.
 */
package app.store.listener

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import app.firework.ActionRunnable
import app.firework.MultiTaskRunnable
import app.helper.LauncherUtils2
import crop.LoadRequest
import app.util5.AppUtils
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.wallpaperpicker.WallpaperPickerActivity
import com.google.android.gms.internal.play_billing.zzb
import com.welrovan.theme.store.view.WallpaperDetailScrollBehavior
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity
import com.model.creative.blurfilter.TeachingView
import com.model.creative.notificationtoolbar.NotificationCenterView
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Future

class TaskRunnable : Runnable {
    val type: Int
    var target: Any?
    val payload: Any?
    
    constructor(type: Int, target: Any?, payload: Any?) {
        this.type = type
        this.target = target
        this.payload = payload
    }
    
    /**
     * Builds the type 0 scroll task, with the behavior as payload and the animated view as target.
     */
    constructor(behavior: WallpaperDetailScrollBehavior, view: View) {
        this.type = 0
        this.payload = behavior
        this.target = view
    }
    
    /**
     * Fills the same fields as the first constructor, but takes payload first in the argument
     * list.
     */
    constructor(payload: Any?, type: Int, target: Any?, flag: Boolean) {
        this.type = type
        this.payload = payload
        this.target = target
    }
    
    override fun run() {
        when (type) {
            0 -> {
                val behavior = (payload as WallpaperDetailScrollBehavior)
                // computeScrollOffset returns false once the scroller is done, which ends the
                // chain of reposts.
                if (behavior.scroller.computeScrollOffset()) {
                    val currentY = behavior.scroller.getCurrY().toFloat()
                    val view = (target as View)
                    view.setTranslationY(currentY)
                    // Each repost moves the view one more step, using postOnAnimation when
                    // supportRtl is set and plain post otherwise.
                    if (LauncherUtils2.supportRtl) {
                        view.postOnAnimation(this)
                    } else {
                        view.post(this)
                    }
                }
            }
            1 -> {
                val client = (target as com.android.billingclient.api.a_2)
                val result = com.android.billingclient.api.g0_2.m
                // The request is answered with the shared result and an empty product list, so the
                // listener still gets a callback.
                client.k(com.android.billingclient.api.e0_2.a(24, 7, result))
                (payload as ProductDetailsResponseListener).onProductDetailsResponse(result, ArrayList<Any>())
            }
            2 -> {
                val future = (target as Future<*>)
                // A future that has already finished or been cancelled is left alone; otherwise it
                // is interrupted, a log line is written and the optional timeout callback runs.
                if (!future.isDone && !future.isCancelled) {
                    future.cancel(true)
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!")
                    val onTimeout = (payload as Runnable?)
                    if (onTimeout != null) {
                        onTimeout.run()
                    }
                }
            }
            3 -> {
                val teachingView = (payload as TeachingView)
                val layoutParams = teachingView.mArrowUp.getLayoutParams() as RelativeLayout.LayoutParams
                // The height is the distance between the left arrow's translationY and 80 dp:
                // density 2 and translationY 300 give |300 - 160| = 140 pixels.
                layoutParams.height = Math.abs(
                    teachingView.mArrowLeft.getTranslationY() - (target as DisplayMetrics).density * 80.0f
                ).toInt()
                teachingView.mArrowUp.setLayoutParams(layoutParams)
            }
            4 -> {
                try {
                    (target as Context).startActivity(payload as Intent)
                } catch (e: java.lang.Exception) {
                    // Launch failures are printed and dropped, so the posted task does not throw.
                    e.printStackTrace()
                }
            }
            5 -> {
                val uris = (target as List<*>)
                // An empty list skips copying, but the UI callback at the end still runs.
                val notEmpty = AppUtils.isNotEmptyCollection(uris)
                val activity = (payload as WallpaperWallPreviewActivity)
                if (notEmpty) {
                    for (index in 0 until uris.size) {
                        val uri = uris[index] as Uri?
                        if (uri != null) {
                            val path = uri.getPath()
                            // Only copy images that are not already stored in the wallpaper folder
                            if (TextUtils.isEmpty(path) || !path!!.contains("wallpaper_image_")) {
                                // Without an external files directory, the image is skipped.
                                val externalFiles = activity.getExternalFilesDir(null)
                                val absolutePath: String
                                if (externalFiles != null) {
                                    // Millisecond timestamp and index names keep copies apart; if a
                                    // name already exists createNewFile returns false and that image
                                    // is skipped.
                                    val fileName = SimpleDateFormat("yyyy_MM_dd_HH_mm_ssSSS").format(Date()) + "_" + index + ".png"
                                    val wallpaperDir = File(externalFiles, "wallpaper_wall")
                                    if (!wallpaperDir.exists()) {
                                        wallpaperDir.mkdirs()
                                    }
                                    // Files are named wallpaper_image_ plus the timestamp, an
                                    // underscore, the index and .png, so the path check above
                                    // recognises them on later runs.
                                    val destFile = File(wallpaperDir, "wallpaper_image_" + fileName)
                                    absolutePath = try {
                                        // An empty path marks a skipped image: the name was
                                        // already taken, there was no input stream, or an
                                        // IOException occurred, and that last case also deletes
                                        // the partial file.
                                        if (destFile.createNewFile()) {
                                            val inputStream = activity.getContentResolver().openInputStream(uri)
                                            if (inputStream != null) {
                                                inputStream.use {
                                                    val fileStream = FileOutputStream(destFile)
                                                    val outputStream = BufferedOutputStream(fileStream)
                                                    outputStream.use {
                                                        val bufferedInputStream = BufferedInputStream(inputStream)
                                                        val buffer = ByteArray(8192)
                                                        var bytesRead: Int
                                                        // Copies in 8192-byte chunks until read returns 0 or
                                                        // -1.
                                                        do {
                                                            bytesRead = (bufferedInputStream.read(buffer, 0, 8192))
                                                            if (bytesRead > 0) {
                                                                outputStream.write(buffer, 0, bytesRead)
                                                            }
                                                        } while (bytesRead > 0)
                                                        outputStream.flush()
                                                        bufferedInputStream.close()
                                                        inputStream.close()
                                                        fileStream.close()
                                                        outputStream.close()
                                                    }
                                                }
                                                destFile.getAbsolutePath()
                                            } else {
                                                ""
                                            }
                                        } else {
                                            ""
                                        }
                                    } catch (e: IOException) {
                                        destFile.delete()
                                        ""
                                    }
                                } else {
                                    absolutePath = ""
                                }
                                if (!TextUtils.isEmpty(absolutePath)) {
                                    // Only successful copies reach activity.wallpapers, in list
                                    // order.
                                    activity.wallpapers.add(absolutePath)
                                }
                            }
                        }
                    }
                }
                // After every copy is done, this task is handed to MultiTaskRunnable with code 18
                // on the UI thread.
                activity.runOnUiThread(MultiTaskRunnable(this, 18))
            }
            7 -> {
                val holder = (payload as ActionRunnable)
                (holder.target as NotificationCenterView).notifications.add(0, target as StatusBarNotification)
                (holder.target as NotificationCenterView).adapter.notifyItemInserted(1)
            }
            else -> {
                // Every type not handled above, including 6, lands here, and the button is enabled
                // only when the request's state equals 2.
                val task = (target as LoadRequest)
                if (task.state == 2) {
                    (payload as WallpaperPickerActivity).setWallpaperButtonEnabled(true)
                }
            }
        }
    }
}
