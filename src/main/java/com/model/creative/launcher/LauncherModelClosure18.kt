/*
 * Sorts ItemInfo by a key built from the trimmed title, compared with the given Collator. A title
 * starting with an ASCII letter is used as is, any other title goes through getFirstLetter, and an
 * empty or null title gives an empty key.
 */
package com.model.creative.launcher

import com.model.creative.launcher.util.WordLocaleUtils

import java.text.Collator
import java.util.Comparator

class LauncherModelClosure18(var collator: Collator) :
        Comparator<Any?> {
        override fun compare(thisApp: Any?, other: Any?): Int {
            thisApp as ItemInfo
            other as ItemInfo
            val mySign: String = (if (thisApp.title == null) "" else thisApp.title.toString().trim { it <= ' ' })
            var mySort = ""
            if (mySign.isEmpty()) {
                mySort = ""
            } else if (mySign.substring(0, 1).matches("[a-zA-Z]+".toRegex())) {
                mySort = mySign
            } else {
                mySort = WordLocaleUtils.getIntance().getFirstLetter(mySign)
            }
            val otherSign: String = if (other.title == null) "" else other.title.toString().trim { it <= ' ' }
            var otherSort = ""
            if (otherSign.isEmpty()) {
                otherSort = ""
            } else if (otherSign.substring(0, 1).matches("[a-zA-Z]+".toRegex())) {
                otherSort = otherSign
            } else {
                otherSort = WordLocaleUtils.getIntance().getFirstLetter(otherSign)
            }
            val result = collator.compare(mySort, otherSort)
            return if (result == 0) {
                // Equal keys fall back to componentName, so two distinct items are not treated as
                // equal.
                thisApp.componentName.compareTo(other.componentName)
            } else {
                result
            }
        }
    }
