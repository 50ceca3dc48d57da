/*
 * Handles clicks in two modes, and the constructor arguments are read differently in each. In mode
 * 0 a folder background is chosen. Its bean is saved as JSON, applied to the folder's expanded
 * layout, the folder's saved color is cleared and the dialog is dismissed. Any other mode opens
 * the system image picker for a compose widget and registers a closure to receive the picked
 * image. Each branch casts the untyped fields, so passing the wrong types for a mode throws
 * ClassCastException.
 */
package folder.expand

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.nordelor.launcher.folder.FolderExpandBgBean
import com.google.gson.Gson
import com.model.creative.launcher.FolderIcon
import com.model.creative.launcher.Launcher
import com.model.creative.launcher.setting.data.SettingData
import com.model.creative.launcher.widget.ComposeWidgetView
import com.model.creative.launcher.widget.ComposeWidgetViewConfigGalleryClosure1x1
import app.core.FeatureFlags
import app.gallery.GalleryLaunchers
import app.gallery.ResultCache
import app.pager2.MediaPickerUtils
import app.prefs.PrefsManager

class ClickHandler(
    private val parent: Any,
    private val target: View,
    private val data: Any?,
    private val view: Any,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Mode 0 expects target to be a FolderIcon, data a FolderExpandBgBean, parent a
                // Context and view a Dialog.
                val folderIcon = target as FolderIcon
                val info = folderIcon.mInfo
                val json = Gson().toJson(data as FolderExpandBgBean)
                // The key includes the folder's id, so each folder keeps its own background under
                // the "folder_expand_pref" group.
                PrefsManager.getInstance(parent as Context).setStringTracked("folder_expand_pref", "folder_bg_" + info.id, json)
                val rl = folderIcon.expandLayout
                // This throws if the folder has no expanded layout. The preference was already
                // written by then.
                rl!!.setFolderBg(data)
                // Clears the folder's separate background color setting, using the folder's id as
                // an Int.
                SettingData.removeFolderExpandBgColor(parent, folderIcon.mInfo.id.toInt())
                (view as Dialog).dismiss()
            }

            else -> {
                // Other modes expect parent to be a ComposeWidgetView, target an ImageView, data a
                // nullable Bitmap and view a String.
                val composeView = parent as ComposeWidgetView
                val context = composeView.context
                // context phải hiện thực ResultCache
                context as ResultCache

                val adapter = ComposeWidgetViewConfigGalleryClosure1x1(
                    composeView,
                    target as ImageView,
                    data as Bitmap?,
                    view as String
                )

                // The widget's context must also be a Launcher, because it is the key into
                // ResultCache.CACHE.
                val t = context as Launcher

                val gals = ResultCache.CACHE[t] as GalleryLaunchers?
                if (FeatureFlags.canPickVisualMedia && gals != null) {
                    val launcher = gals.resultLauncher
                    if (launcher != null) {
                        MediaPickerUtils.launchImagePicker(
                            PickVisualMediaRequest.Builder(),
                            ActivityResultContracts.PickVisualMedia.ImageOnly,
                            launcher,
                        )
                        // The callback is set only after the picker has been launched, and it
                        // replaces any earlier callback.
                        gals.galleryCallback = adapter
                    }
                }
            }
        }
    }
}
