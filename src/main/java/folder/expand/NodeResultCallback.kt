/*
 * Receives background node lists from Request. Each node's resources bean is filled with the
 * node's name and preview URL. The collected beans, the item list, the anchor and the recycler are
 * then posted to the container in a new zx built with value 2.
 */
package folder.expand

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordelor.launcher.folder.FolderExpandBgBean
import com.ironsource.zx
import com.lib.request.NodeBean
import com.lib.request.Request

class NodeResultCallback(
    private val container: ViewGroup,
    private val items: ArrayList<*>,
    private val anchor: View,
    private val recycler: RecyclerView,
) : Request.Callback<FolderExpandBgBean> {
    /**
     * This throws if a node has no resources. Beans are changed in place rather than copied.
     */
    override fun onResult(list: ArrayList<NodeBean<FolderExpandBgBean>>) {
        val beans = ArrayList<FolderExpandBgBean>()
        val i = list.iterator()
        while (i.hasNext()) {
            val bean = i.next()
            val fbg = bean.resources!!
            fbg.name = bean.name
            fbg.previewUrl = bean.preview
            beans.add(fbg)
        }
        // Posting moves this work onto the container's message queue, so list updates happen on
        // the view's thread.
        container.post(zx(items, beans, anchor, recycler, 2))
    }

    /**
     * Runs the same steps as onResult, so both kinds of result update the list the same way.
     */
    override fun onUpgrade(list: ArrayList<NodeBean<FolderExpandBgBean>>) {
        val beans = ArrayList<FolderExpandBgBean>()
        val i = list.iterator()
        while (i.hasNext()) {
            val bean = i.next()
            val fbg = bean.resources!!
            fbg.name = bean.name
            fbg.previewUrl = bean.preview
            beans.add(fbg)
        }
        container.post(zx(items, beans, anchor, recycler, 2))
    }

    /**
     * Leaves failures to the interface's default handling and adds nothing.
     */
    override fun onFail(t: Throwable) {
        super.onFail(t)
    }
}
