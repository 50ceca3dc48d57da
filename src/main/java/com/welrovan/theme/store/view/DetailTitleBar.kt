/*
 * Title bar that inflates its own content with data binding and sends back-button clicks to a
 * ClickActionListener.
 */
package com.welrovan.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import databinding.DetailTitleBinding
import app.store.listener.ClickActionListener

class DetailTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?,
                                                  defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        // With attachToParent set to true, this RelativeLayout becomes the parent, so the inflated
        // views are its children.
        val binding: DetailTitleBinding = DataBindingUtil
            .inflate(LayoutInflater.from(context), 2131558614, this, true)
        val listener = ClickActionListener(context, 0)
        binding.backButton.setOnClickListener(listener)
    }

}
