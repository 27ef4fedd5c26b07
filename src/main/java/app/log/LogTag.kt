package app.log

/** The tag of the app's own log lines. */
object LogTag {
    @JvmStatic
    fun getTag(): String = "Torlanix"
}
