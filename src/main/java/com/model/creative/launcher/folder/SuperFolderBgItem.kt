/*
 * One folder background entry: download URL, version checked against SUPER_FOLDER_VERSION, and
 * name strings; @Keep stops code shrinking from removing it.
 */
package com.model.creative.launcher.folder

import androidx.annotation.Keep

@Keep
class SuperFolderBgItem {
    var name: String? = null
    var download_url: String? = null
    var version: Int = 1
    var grid_type = 0
    var previewUrl: String? = null
    var filePath: String = ""
    var bg_name: String = ""
    var lt_name: String = ""
    var lb_name: String = ""
    var rt_name: String = ""
    var rb_name: String = ""
    var move_action: String = ""
}
