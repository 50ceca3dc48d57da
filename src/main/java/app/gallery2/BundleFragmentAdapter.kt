/*
 * Wraps a copied list of argument bundles as pager pages, creating one WallpaperDetailFragment per
 * position with that position's bundle as its arguments. Each created fragment is remembered by
 * position through a weak reference, so callers can reach live pages without keeping them in
 * memory.
 */
package app.gallery2

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.pager2.WallpaperDetailFragment
import java.lang.ref.WeakReference

class BundleFragmentAdapter(
    fragmentActivity: FragmentActivity, bundles: ArrayList<*>
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Copied in init, so later changes to the constructor list do not change the page count.
     */
    val bundles = ArrayList<Any?>()
    val fragments = SparseArray<WeakReference<Fragment?>>()

    init {
        if (!bundles.isEmpty()) {
            this.bundles.addAll(bundles)
        }
    }

    override fun createFragment(position: Int): Fragment {
        // Every entry must be a Bundle, or this cast throws.
        val bundle = bundles[position] as Bundle
        val wallpaperDetailFragment = WallpaperDetailFragment()
        wallpaperDetailFragment.arguments = bundle
        // Re-creating a position replaces its entry, so the array holds only the most recent
        // fragment for each index.
        fragments.put(position, WeakReference(wallpaperDetailFragment));
        return wallpaperDetailFragment
    }

    override fun getItemCount(): Int {
        return bundles.size;
    }
}
