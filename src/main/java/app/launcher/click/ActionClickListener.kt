/*
 * Dispatches a view click on the action code. Code 0 starts the recent-app item at index from an
 * IconGridAdapter, with special routes for the launcher's own entries and a restart-intent
 * fallback. Code 1 clears the crop for a frame slot and opens the image picker. Any other code
 * selects a color swatch: the first tap selects and may preview, and tapping the already selected
 * color confirms it and dismisses the dialog.
 */
package app.launcher.click

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.colorswatch.ColorSwatchDialog
import app.colorswatch.ColorSwatchViewHolder
import app.landetia.ui.LandeTiaView
import app.pager2.MediaPickerUtils
import com.gallery.imageselector.ImageSelectorActivity
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.model.creative.launcher.LauncherSetting
import com.dalnorio.lib.landetia.FrameEditActivity

/**
 * Click listener shared by several views: [action] selects the behaviour, [target] is the
 * object the click acts on and [index] the clicked position.
 */
class ActionClickListener(
    private val index: Int,
    /**
     * 0 = launch a recent app item, 1 = pick an image for a frame slot, any other value = select a color swatch.
     */
    private val action: Int,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val index = this.index
        val action = this.action
        val target = this.target
        when (action) {
            0 -> run<Unit> {
                val adapter = target as IconGridAdapter
                try {
                    val launchIntent = adapter.items[index] as RecentAppItem
                    val info = launchIntent.info
                    val intent = info.intent
                    val packageName = (adapter.items[index] as RecentAppItem).packageName
                    val context = adapter.context
                    // The intent is read before the package check so the same instance is used for
                    // the string tests below.
                    android.support.v4.media.Outlines.ignore(intent)
                    // For the launcher's own package the intent's string form picks the route:
                    // "launcher_setting" opens launcher settings, otherwise "theme" opens the
                    // store tab. Either route returns without starting the intent.
                    if (TextUtils.equals(packageName, "com.model.creative.launcher") && intent != null) {
                        val intentStr = intent.toString()
                        if (intentStr.contains("launcher_setting")) {
                            LauncherSetting.startLauncherSetting(context)
                            return@run
                        } else if (intentStr.contains("theme")) {
                            KKStoreTabHostActivity.startTab(context, null, 0, false)
                            return@run
                        }
                    }
                    // startOk stays false when the intent is null or startActivity throws, which
                    // selects the restart fallback.
                    var startOk = false
                    try {
                        val originalIntent = (adapter.items[index] as RecentAppItem).info.intent
                        if (originalIntent != null) {
                            context.startActivity(originalIntent)
                            startOk = true
                        }
                    } catch (ee: Exception) {
                        // fall back to restarting the component below
                    }
                    if (!startOk) {
                        // unflattenFromString needs a "package/class" form; a bare package name
                        // without a slash gives null and nothing is started.
                        val componentName = ComponentName.unflattenFromString(packageName)
                        if (componentName != null) {
                            val restartIntent = Intent.makeRestartActivityTask(componentName)
                            if (restartIntent != null) {
                                try {
                                    // Restricts the restart intent to the component's own package
                                    // before starting it.
                                    restartIntent.setPackage(restartIntent.component!!.packageName)
                                    context.startActivity(restartIntent)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // The outer catch takes Throwable, so a wrong target type, a non-RecentAppItem
                    // entry or an out-of-range index is printed instead of crashing the click.
                    e.printStackTrace()
                }
                Unit
            }
            1 -> run<Unit> {
                val landeTia = target as LandeTiaView
                val intent = Intent(landeTia.context, ImageSelectorActivity::class.java)
                // Extras record the frame type, the view's state and the selected image for
                // ImageSelectorActivity.
                intent.putExtra("type_frame", "Frame14")
                intent.putExtra("theme_frame", landeTia.state)
                intent.putExtra("which_photo", landeTia.selectedImage)
                val crop = landeTia.bean.getFrame_item_crop()
                // Putting Uri.EMPTY at index resets the crop stored for this slot before a new
                // image is picked.
                crop.put(index, Uri.EMPTY)
                if (landeTia.context is FrameEditActivity) {
                    val frameEditActivity = landeTia.context as FrameEditActivity
                    // The picker only runs when the view's context is a FrameEditActivity, and it
                    // requires that activity's pickImageLauncher to be non-null.
                    MediaPickerUtils.launchImagePicker(
                        PickVisualMediaRequest.Builder(),
                        ActivityResultContracts.PickVisualMedia.ImageOnly,
                        frameEditActivity.pickImageLauncher!!,
                    )
                }
                Unit
            }
            else -> run<Unit> {
                val viewHolder = target as ColorSwatchViewHolder
                val adapter = viewHolder.adapter
                // The adapter is redrawn only when the selection actually moves, so a repeat tap
                // causes no refresh.
                if (adapter.selectedPosition != index) {
                    adapter.selectedPosition = index
                    adapter.notifyDataSetChanged()
                }
                val colorSwatchHolder = viewHolder.adapter.callback
                val colorValue = viewHolder.adapter.colors[index]
                val colorSwatchDialog = colorSwatchHolder.dialog as ColorSwatchDialog
                val oldColorValue = colorSwatchDialog.selectedColor
                // A tap on the color that is already selected confirms it: onColorPicked gets that
                // color and the dialog closes. Any other color only becomes the new selection, and
                // is previewed when livePreview is on.
                if (oldColorValue == colorValue) {
                    ColorSwatchDialog.onColorPicked(colorSwatchDialog, oldColorValue)
                    colorSwatchDialog.dismiss()
                } else {
                    colorSwatchDialog.selectedColor = colorValue
                    if (colorSwatchDialog.livePreview) {
                        colorSwatchDialog.previewColor(colorValue)
                    }
                }
                Unit
            }
        }
    }
}
