/*
 * Plain mutable holder for one folder background entry: every string field starts empty, bg_color
 * starts at a fixed integer, and @Keep keeps the class through code shrinking.
 */
package com.nordelor.launcher.folder

import androidx.annotation.Keep

@Keep
class FolderExpandBgBean {
    var name: String = ""
    var previewUrl: String = ""
    var preview1: String = ""
    var preview2: String = ""
    var bg_color: Int = -210176
    var lt: String = ""
    var lb: String = ""
    var rt: String = ""
    var rb: String = ""

}
