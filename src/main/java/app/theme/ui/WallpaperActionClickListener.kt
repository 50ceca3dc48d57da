/*
 * Click handler for entries of a downloaded-wallpapers list, created per item with an action code
 * and an adapter position. Action 1 opens an image picker. Action 2 opens the system chooser for
 * setting a wallpaper. Any other action opens WallpaperSetActivity for the matching item, but only
 * when that item's type is "normal".
 */
package app.theme.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.pager2.MediaPickerUtils
import com.welrovan.theme.store.MineWallpaperView
import com.welrovan.theme.store.SimpleStoreActivity
import com.welrovan.theme.store.WallpaperSetActivity
import java.io.File
import app.theme.ui.WallpaperItem2

class WallpaperActionClickListener(val adapter: MineWallpaperAdapter, val action: Int, val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (action == 1) {
            adapter.view.manageMyDownloads(MineWallpaperView.DEFAULT_COLUMNS)
        } else if (action == 2) {
            adapter.view.manageDownloads(MineWallpaperView.DEFAULT_COLUMNS)
        } else {
            // Adapter positions are two ahead of indices in items, so position 2 maps to items[0].
            // The cast throws if the entry is not a WallpaperItem2.
            val wallpaperItem = adapter.view.items[position - 2] as WallpaperItem2
            // Only items of type "normal" react to a click; all others do nothing.
            if (wallpaperItem.type == "normal") {
                val intent = Intent(adapter.view.context, WallpaperSetActivity::class.java)
                // Points at the full image instead of its thumbnail. For example, a/thumb/b.png
                // becomes a/b.jpg.
                val uri = Uri.fromFile(File(wallpaperItem.filePath.replace("thumb/", "").replace(".png", ".jpg")))
                intent.data = uri
                adapter.view.activity.startActivityForResult(intent, 1)
            }
        }
    }

    private fun MineWallpaperView.manageDownloads(column: Int) {
        val intent = Intent.createChooser(
            Intent("android.intent.action.SET_WALLPAPER"),
            resources.getString(2131953385)
        )
        // Any exception from starting the chooser, such as no activity handling the intent, is
        // caught and ignored.
        try {
            activity.startActivity(intent)
        } catch (ignored: Exception) {
        }
    }

    private fun MineWallpaperView.manageMyDownloads(column: Int) {
        var intent: Intent
        // Inside a SimpleStoreActivity, the activity's picker launcher is used; the !! throws if
        // pickLauncher is null.
        if (this.context is SimpleStoreActivity) {
            val launcher = (this.context as SimpleStoreActivity).pickLauncher!!
            MediaPickerUtils.launchImagePicker(
                PickVisualMediaRequest.Builder(),
                ActivityResultContracts.PickVisualMedia.ImageOnly,
                launcher
            )
        } else {
            // Other hosts use OPEN_DOCUMENT with the openable category on KitKat and newer, except
            // on the one brand named in the check, which gets GET_CONTENT instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !TextUtils.equals("Xiaomi", Build.BRAND)) {
                intent = Intent("android.intent.action.OPEN_DOCUMENT")
                intent.addCategory("android.intent.category.OPENABLE")
            } else {
                intent = Intent("android.intent.action.GET_CONTENT")
            }
            intent.setType("image/*")
            // Multiple images may be chosen, and the result comes back with request code 1.
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
            activity.startActivityForResult(intent, 1)
        }
    }
}
