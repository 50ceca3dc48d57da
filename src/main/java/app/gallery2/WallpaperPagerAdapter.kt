/*
 * Supplies the four fixed pages of the main pager. Positions 1, 2 and 3 map to the wallpaper, live
 * wallpaper tabs and mine pages, and position 0 or any other index falls back to the theme store.
 */
package app.gallery2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.pager2.LiveWallpaperTabsFragment
import app.pager2.MineFragment
import app.pager2.ThemeStoreFragment
import app.pager2.WallpaperFragment

class WallpaperPagerAdapter(fragmentActivity: FragmentActivity, val currentTheme: Int) :
    FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(i: Int): Fragment {
        when (i) {
            1 -> {
                return WallpaperFragment()
            }
            2 -> {
                return LiveWallpaperTabsFragment()
            }
            3 -> {
                val mineFragment = MineFragment()
                // MineFragment receives an EXTRA_CURRENT_THEME argument only when the theme is 3;
                // for any other value it gets no arguments at all.
                if (currentTheme == 3) {
                    val args = Bundle()
                    args.putInt("EXTRA_CURRENT_THEME", currentTheme)
                    mineFragment.arguments = args
                }
                return mineFragment
            }
            else -> {
                return ThemeStoreFragment()
            }
        }
    }

    /**
     * Must stay equal to the number of pages covered by createFragment's branches.
     */
    override fun    getItemCount(): Int {
        return 4
    }
}
