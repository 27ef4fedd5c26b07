package router

import android.util.Log

/** The router's logger: [logger] is what the router and its navigators write to. */
object ErrorMessage {

    var logger = Logger()

    open class Logger {
        open fun tag(): String = "NyRouter"

        open fun log(tag: String = tag(), message: String) {
            Log.d(tag, message)
        }

        open fun e(tag: String, message: String) {
            Log.e(tag, message)
        }
    }
}
