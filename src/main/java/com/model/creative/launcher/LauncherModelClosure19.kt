/*
 * With type 0, orders ItemInfo so the newest firstInstallTime comes first, and equal times compare
 * as 0. Any other type orders FolderInfo by trimmed title with a default-locale Collator.
 */
package com.model.creative.launcher

import java.text.Collator
import java.util.Comparator

class LauncherModelClosure19(val type: Int) : Comparator<Any?> {
    override fun compare(befKid: Any?, othKid: Any?): Int {
        if (type == 0) {
            befKid as ItemInfo
            othKid as ItemInfo
            val befUpdateTime = befKid.firstInstallTime
            val othUpdateTime = othKid.firstInstallTime
            // newest install first
            return if (befUpdateTime < othUpdateTime) 1
            else {
                if (befUpdateTime > othUpdateTime) {
                    -1
                } else {
                    0
                }
            }
        }else{
            befKid as FolderInfo
            othKid as FolderInfo
            // Titles are trimmed of spaces and control characters at both ends before comparison.
            val befSign = befKid.title.toString().trim { it <= ' ' }
            val othSign = othKid.title.toString().trim { it <= ' ' }
            val r = Collator.getInstance().compare(befSign, othSign)

            return r
        }

    }
}
