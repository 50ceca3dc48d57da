/*
 * Search bar subclass of CustomInspectLiuDigitalClock that overrides removeSecondUpdate and
 * onDateChange with empty bodies and reports that text colour changes are unsupported.
 */
package com.model.creative.widget.search

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.Keep

import com.weather.widget.CustomInspectLiuDigitalClock

/**
 * Kept by the code shrinker, since the class may be referenced only by name.
 */
@Keep
class SearchBarCustomWeather : CustomInspectLiuDigitalClock {
    /**
     * Each shorter constructor chains on with null attrs and defStyle 0.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun removeSecondUpdate() {
    }

    override fun onDateChange() {
    }

    override fun isSupportChangeTextColor(): Boolean {
        return false
    }
}
