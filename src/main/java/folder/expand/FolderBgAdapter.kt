/*
 * Feeds a RecyclerView of folder background choices, one ImageView per FolderExpandBgBean. The
 * size and preview of each image depend on the folder's expanded style. Clicking an image hands
 * the bean to ClickHandler in mode 0, which saves and applies it and dismisses the dialog.
 */
package folder.expand

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.nordelor.launcher.folder.FolderExpandBgBean
import com.lib.request.Request
import com.model.creative.launcher.`Folder$FolderShapeHolder` as FolderShapeHolder
import com.model.creative.launcher.FolderIcon

class FolderBgAdapter(
    private val context: Context,
    private val icon: FolderIcon,
    private val bgList: ArrayList<*>,
    dialog: AlertDialog,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stored as a Dialog but cast back to AlertDialog when the click handler is built.
     */
    private val dialog: Dialog = dialog

    override fun getItemCount(): Int = bgList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as FolderShapeHolder
        val layout = icon.expandLayout
        val iv = holder.iv
        // Style 0 gives a 120×120 dp square, and other styles give 120×60 dp. For example, at
        // density 2 that is 240×240 or 240×120 px. The system density is used, not the context's.
        val layoutParams =
            if (layout != null && layout.expandStyle == 0) {
                ViewGroup.LayoutParams(
                    (120 * Resources.getSystem().displayMetrics.density).toInt(),
                    (120 * Resources.getSystem().displayMetrics.density).toInt(),
                )
            } else {
                ViewGroup.LayoutParams(
                    (120 * Resources.getSystem().displayMetrics.density).toInt(),
                    (60 * Resources.getSystem().displayMetrics.density).toInt(),
                )
            }
        iv.layoutParams = layoutParams
        val mBean = bgList[position] as FolderExpandBgBean
        // The preview is picked to match the shape above: preview2 for the square style, preview1
        // otherwise.
        val path = if (layout != null && layout.expandStyle == 0) mBean.preview2 else mBean.preview1
        Request.setPreview(context, iv, path, mBean.previewUrl, 0)
        // The click handler's parent is this adapter's context, so that context must be usable as
        // the Context expected in mode 0.
        iv.setOnClickListener(ClickHandler(context, icon, mBean, dialog as AlertDialog, 0))
    }

    /**
     * Each holder wraps a bare ImageView. Its size is set later, in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = FolderShapeHolder(ImageView(context))
}
