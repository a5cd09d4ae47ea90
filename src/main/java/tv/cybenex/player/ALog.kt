package tv.cybenex.player

import android.util.Log

/**
 * The player's log, switched on by ApolloInitOptions.showLog. Errors and warnings are written
 * whatever the switch.
 */
object ALog {
    private var logSwitch = false

    fun setLogSwitch(on: Boolean) {
        logSwitch = on
    }

    fun i(tag: String, msg: String) {
        if (logSwitch) Log.i(tag, msg)
    }

    fun d(tag: String, msg: String) {
        if (logSwitch) Log.d(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
