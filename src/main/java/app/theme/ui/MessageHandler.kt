/*
 * Handler on a required non-null Looper that adds no message handling of its own.
 */
package app.theme.ui

import android.os.Handler
import android.os.Looper
import android.os.Message

class MessageHandler(looper: Looper?): Handler(looper!!) {


    override fun handleMessage(msg: Message) {

        super.handleMessage(msg)
    }


}
