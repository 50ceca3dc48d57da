package app.icon

import androidx.annotation.Keep

/**
 * Outline drawn around themed icons: whether it shows, its colour and style (1 or 2), the colour
 * mode and whether it contrasts with the icon. Kept by field name, as it is stored as JSON under
 * "theme_icon_stroke".
 */
@Keep
class IconStroke {
    var enabled = false
    var color = 0
    var style = 0
    var mode = 0
    var contrasting = false
}
