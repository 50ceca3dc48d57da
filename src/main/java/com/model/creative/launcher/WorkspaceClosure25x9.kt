package com.model.creative.launcher

import android.preference.Preference
import android.widget.ImageView

/**
 * Preference change listener shared by several screens; kind picks the screen. Kind 0: the folder
 * colour picked in the item menu tints the folder's preview background, and an expanded folder's card.
 * Kind 2: the desktop's vertical margin shows its choice. Kind 3: the search bar colour picked in
 * SearchStyleActivity is kept and previewed.
 */
internal class WorkspaceClosure25x9(private val kind: Int, private val owner: Any, private val target: Any) :
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        when (kind) {
            0 -> {
                val folderIcon = target as FolderIcon
                val color = newValue as? Int ?: return false
                // an expanded folder's card takes the colour in place of its background pictures, and keeps it
                folderIcon.expandLayout?.let {
                    com.model.creative.launcher.setting.data.SettingData.setFolderExpandBgColor(folderIcon.context, folderIcon.mInfo.id.toInt(), color)
                    it.setCustomColor(color)
                }
                folderIcon.findViewById<ImageView>(R.id.preview_background)?.setColorFilter(color)
                folderIcon.invalidate()
            }
            2 -> (target as Preference).summary = (owner as android.content.Context).resources
                .getStringArray(R.array.high_grid_entry_values)[(newValue as String).toInt()]
            3 -> {
                val activity = owner as SearchStyleActivity
                val color = newValue as? Int ?: return false
                SearchStyleActivity.setColor(activity, color)
                com.model.creative.launcher.setting.data.SettingData.setSearchBarColor(activity, color)
                SearchStyleActivity.getBgColorIcon(activity).setImageDrawable(colorpicker.ColorCircleDrawable(activity.resources, color, 0))
                SearchStyleActivity.applyPreSearchBg(activity)
            }
        }
        return true
    }
}
