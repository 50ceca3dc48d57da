/*
 * Orders items in one of two ways, chosen by type. Type 0 sorts ShortcutInfo by trimmed title,
 * using the Collator passed in arr. Any other type sorts AppInfo for the ABCChoseAppsActivity in
 * arr: selected apps come first, then apps are ordered by a sort key. Ties fall back to the
 * component name.
 */
package com.model.creative.launcher

import com.model.creative.launcher.util.WordLocaleUtils

import java.text.Collator
import java.util.Comparator

class LauncherModelClosure17(val arr: Any?, val type: Int) : Comparator<Any?> {
        override fun compare(lhs: Any?, rhs: Any?): Int {
            if (type == 0){
                lhs as ShortcutInfo
                rhs as ShortcutInfo
                // Null titles sort after all titled items, and two null titles are equal.
                if (lhs.title == null) {
                    return if (rhs.title == null) 0 else 1
                } else if (rhs.title == null) {
                    return -1
                } else {
                    // trim { it <= ' ' } strips spaces and control characters from both ends.
                    val lhsTitle = lhs.title.toString().trim { it <= ' ' }
                    val rhsTitle = rhs.title.toString().trim { it <= ' ' }
                    var compareResult = (arr as Collator).compare(lhsTitle, rhsTitle)
                    if (compareResult == 0) {
                        try {
                            // If either intent has no component, the exception is caught and the
                            // result stays 0.
                            compareResult = lhs.intent.component!!.compareTo(rhs.intent.component!!)
                        } catch (e: Exception) {
                        }
                    }
                    return compareResult
                }
            }else{
                lhs as AppInfo?
                rhs as AppInfo?
                if (lhs == null || rhs == null) {
                    // A null app compares equal to anything.
                    return 0
                }
                val mySelectAPpWithR: Boolean
                val otherSelectAppWithR: Boolean

                // This branch uses a default-locale Collator, not arr.
                val collator = Collator.getInstance()
                arr as ABCChoseAppsActivity
                // mSelectApps is checked first; mSelectAppsWithUser is used only when mSelectApps
                // is null or empty.
                if (arr.mSelectApps != null && !arr.mSelectApps.isEmpty()) {
                    mySelectAPpWithR = arr.mSelectApps.indexOf(lhs.componentName) > -1
                    otherSelectAppWithR = arr.mSelectApps.indexOf(rhs.componentName) > -1
                } else if (arr.mSelectAppsWithUser == null || arr.mSelectAppsWithUser.isEmpty()) {
                    mySelectAPpWithR = false
                    otherSelectAppWithR = false
                } else {
                    mySelectAPpWithR = ABCChoseAppsActivity.indexOfComponent(
                        arr.mSelectAppsWithUser,
                        lhs.componentName
                    ) > -1
                    otherSelectAppWithR = ABCChoseAppsActivity.indexOfComponent(
                        arr.mSelectAppsWithUser,
                        rhs.componentName
                    ) > -1
                }
                // selected apps come first
                if (mySelectAPpWithR && !otherSelectAppWithR) return -1
                if (otherSelectAppWithR && !mySelectAPpWithR) return 1
                val mySign: String = (if (lhs.title != null) lhs.title.toString().trim { it <= ' ' } else "")
                val other: String
                var mySort = ""
                if (mySign.isEmpty()) {
                    mySort = ""
                } else if (mySign.substring(0, 1).matches("[a-zA-Z]+".toRegex())) {
                    mySort = mySign
                } else {
                    mySort = WordLocaleUtils.getIntance().getFirstLetter(mySign)
                }
                other = (if (rhs.title != null) rhs.title.toString().trim { it <= ' ' } else "")
                var otherSort = ""
                if (other.isEmpty()) {
                    otherSort = ""
                } else if (other.substring(0, 1).matches("[a-zA-Z]+".toRegex())) {
                    otherSort = other
                } else {
                    otherSort = WordLocaleUtils.getIntance().getFirstLetter(other)
                }
                var r = collator.compare(mySort, otherSort)

                // Equal keys fall back to componentName, so distinct apps do not compare equal.
                if (r == 0) r = lhs.componentName.compareTo(rhs.componentName)
                return r
            }

        }
    }
