package com.model.creative.launcher

import android.view.View
import com.model.creative.launcher.widget.`QuickAction$onActionListener`

/** The second item menu (actions 121, 122) hands its choice back to the item menu. */
internal class WorkspaceClosure25x8(private val owner: WorkspaceClosure25) : `QuickAction$onActionListener` {
    override fun onActionClick(view: View?, actionId: Int, tag: Any?) {
        owner.onActionClick(view, actionId, tag)
    }
}
