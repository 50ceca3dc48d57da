/*
 * A RecyclerView holder that keeps a typed reference to its BubbleTextView.
 */
package com.model.creative.launcher.folder

import androidx.recyclerview.widget.RecyclerView

import com.model.creative.launcher.BubbleTextView

class SuperFolderItemHolder(val bubbleTextView: BubbleTextView) :
    RecyclerView.ViewHolder(bubbleTextView)
