/*
 * Bundles the hour text, logo image and temperature text views for one item.
 */
package app.ui.adapter

import android.widget.ImageView
import android.widget.TextView

class ForecastViews(val hourText: TextView, val logoView: ImageView, val tempText: TextView)
