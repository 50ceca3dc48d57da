package widgetcolor

/**
 * The colour choices of the compose (Material) widgets. Each entry is one palette: its first element
 * is the colour saved as "pref_widget_color<id>" and matched by LauncherKKWidgetHost, then the
 * container and text colours drawn with it. With no saved match the host uses entry 1.
 */
object WidgetColorStore {
    @JvmField
    val colorEntries: ArrayList<ArrayList<Any>> = arrayListOf(
        arrayListOf(0xFF6750A4.toInt(), 0xFFEADDFF.toInt(), 0xFF21005D.toInt()),
        arrayListOf(0xFF006A6A.toInt(), 0xFF6FF7F6.toInt(), 0xFF002020.toInt()),
        arrayListOf(0xFF8B5000.toInt(), 0xFFFFDCBE.toInt(), 0xFF2C1600.toInt()),
        arrayListOf(0xFF006E1C.toInt(), 0xFF94F990.toInt(), 0xFF002204.toInt())
    )
}
