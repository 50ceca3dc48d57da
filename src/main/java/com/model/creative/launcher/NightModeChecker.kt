/*
 * A function object that returns true only when the night bits of the resources' uiMode, taken
 * alone, equal UI_MODE_NIGHT_YES.
 */
package com.model.creative.launcher

import android.content.res.Configuration
import android.content.res.Resources

class NightModeChecker : (Resources) -> Boolean {

    override fun invoke(resources: Resources): Boolean {
        val configuration = resources.getConfiguration()
        val currentNightMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }
}
