/*
 * Shows one download-button row per entry, inflated through data binding. Each bind attaches a new
 * PreviewDownloadClickListener that captures the row's position, so clicks act on the entry bound
 * at that time.
 */
package app.gallery2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DownloadButtonBase

class WallpaperListAdapter(
    val context: Context,
    val items: ArrayList<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Clicks do nothing until this is set.
     */
    var host: WallpaperHost? = null

    override fun getItemCount(): Int {
        return items.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe to cast, since onCreateViewHolder only creates BindingViewHolder instances.
        val viewHolder = holder as BindingViewHolder;
        viewHolder.binding.downloadButton.setOnClickListener(
            PreviewDownloadClickListener(this, position, viewHolder)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<DownloadButtonBase>(
            LayoutInflater.from(context),
            2131559142,
            parent,
            false);
        // Throws if inflation yields no binding.
        val viewHolder = BindingViewHolder(binding!!)
        return viewHolder
    }
}
