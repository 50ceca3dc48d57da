/*
 * Dispatches navigation and toggle clicks by integer type, casting target to the screen or view
 * each action needs. Types 0 to 4 open store tabs, finish the toolbar screen, open the sidebar
 * editor or start a pick with code 1002. Types 5 to 8 switch a theme tab page, toggle a theme
 * like, reset the search bar and show a sort dialog. Any other type finishes the notification
 * toolbar's activity.
 */
package app.store.listener

import com.welrovan.theme.ThemeHelper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import app.pager2.ChoiceAdapter
import app.pager2.LiveWallpaperTabsFragment
import app.theme.ui.SortOptionClickListener
import app.theme.ui.ThemeListAdapter2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.LiveWallpaperActivity
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.ThemeTabActivity
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.welrovan.theme.store.view.ThemeFeedView
import com.midelor.ToolbarActivity
import com.model.creative.notificationtoolbar.NotificationToolbarMoreActivity
import com.model.creative.slidingmenu.custom.SidebarEditActivity
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom
import com.videoclip.MainActivity

class NavClickListener : View.OnClickListener {
    val target: Any?
    val type: Int
    
    constructor(target: Any?, type: Int) {
        this.target = target
        this.type = type
    }
    
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                KKStoreTabHostActivity.startTab((target as LiveWallpaperFeedView).getContext(), "LIVE_WALLPAPER", 0, false)
            }
            1 -> {
                KKStoreTabHostActivity.startTab((target as ThemeFeedView).getContext(), "THEME", 0, false)
            }
            2 -> {
                (target as ToolbarActivity).finish()
            }
            3 -> {
                val context = (target as SidebarLayoutCustom).getContext()
                val editIntent = Intent(context, SidebarEditActivity::class.java)
                editIntent.putExtra("isDark", false)
                context.startActivity(editIntent)
            }
            4 -> (target as MainActivity).startPick(1002)
            5 -> {
                val activity = (target as ThemeListAdapter2).activity
                // If the adapter belongs to any other activity, this click does nothing.
                if (activity is ThemeTabActivity) {
                    activity.selectPage(1)
                }
            }
            6 -> {
                val activity = (target as ThemePreviewActivity)
                // The flag flips first and the branch reads the new value: liked false with count
                // 10 becomes liked true with count 11, the filled tag icon and an up vote.
                activity.bean.liked = !activity.bean.liked
                if (activity.bean.liked) {
                    activity.bean.likeCount++
                    activity.binding.themeTag.setImageResource(2131231871)
                    ThemeHelper.voteUp(activity, activity.bean)
                } else {
                    activity.bean.likeCount--
                    activity.binding.themeTag.setImageResource(2131231870)
                    ThemeHelper.voteDown(activity, activity.bean)
                }
                // After the vote, the new count and liked flag go to ThemeHelper keyed by
                // bean.name, and the shown count is refreshed last so it matches what was passed.
                val themeId = activity.bean.name
                ThemeHelper.setLikeNum(activity, activity.bean.likeCount, themeId)
                ThemeHelper.setLiked(activity, activity.bean.name, activity.bean.liked)
                val binding = activity.binding
                val countText = activity.bean.likeCount.toString()
                binding.themeRate.setText(countText)
            }
            7 -> {
                val activity = (target as ThemeSearchMainActivity)
                // Clearing the input, hiding the cancel button and showing the filters again put
                // the search screen back in its idle layout.
                activity.binding.inputEdit.setText("")
                activity.binding.cancelButton.setVisibility(View.GONE)
                activity.binding.filterContainer.setVisibility(View.VISIBLE)
            }
            8 -> {
                val fragment = (target as LiveWallpaperTabsFragment)
                val builder = MaterialAlertDialogBuilder(fragment.requireContext(), 2132017543)
                builder.setTitle(2131953560)
                val sortModes = intArrayOf(0, 1, 2)
                val strings = fragment.getResources().getStringArray(2130903050)
                // The current sort mode from LiveWallpaperActivity preselects one of the three
                // modes 0, 1 and 2, whose labels come from the string array.
                val sortMode = LiveWallpaperActivity.getSortMode(fragment.requireContext())
                val choiceAdapter = ChoiceAdapter(builder, sortModes, sortMode, strings)
                val sortList = ListView(fragment.getContext())
                sortList.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                sortList.setAdapter(choiceAdapter)
                sortList.setDividerHeight(0)
                val alertDialog = builder.setView(sortList).show()
                // The item click listener is set after show() because it is built with the shown
                // dialog.
                sortList.setOnItemClickListener(SortOptionClickListener(sortModes, fragment, alertDialog))
            }
            else -> {
                (target as NotificationToolbarMoreActivity).activity.finish()
            }
        }
    }
}
