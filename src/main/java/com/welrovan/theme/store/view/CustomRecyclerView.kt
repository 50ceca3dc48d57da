/*
 * RecyclerView that remembers the last listener given to setOnScrollListener in scrollListener, so
 * other code can read it back.
 */
package com.welrovan.theme.store.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?,
                                                      defStyleAttr: Int = 0)
    : RecyclerView(context, attrs, defStyleAttr) {

    var scrollListener: OnScrollListener? = null

    override fun removeOnScrollListener(listener: OnScrollListener) {
        super.removeOnScrollListener(listener)
    }

    /**
     * A null listener also clears the stored field. Listeners added through addOnScrollListener
     * are not stored.
     */
    override fun setOnScrollListener(listener: OnScrollListener?) {
        super.setOnScrollListener(listener)
        scrollListener = listener
    }

}
