/*
 * TextWatcher that removes every "F" and "C" character from a TextView held in an AtomicReference;
 * the reference must hold a view whenever the text changes, or the non-null assertions throw.
 */
package com.model.creative.launcher.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import java.util.concurrent.atomic.AtomicReference

class ComposeWidgetViewParseWeatherWidgetClosure1x1(private val view: AtomicReference<TextView?>) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Strip the temperature unit letters without re-triggering this watcher
        view.get()!!.removeTextChangedListener(this)
        // Works on the view's current text rather than s, so "72F" becomes "72".
        var temp = view.get()!!.text.toString()
        temp = temp.replace("F", "")
        temp = temp.replace("C", "")
        view.get()!!.text = temp
        // Registering again keeps later edits stripped as well.
        view.get()!!.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
        after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
        count: Int) {
    }

}
