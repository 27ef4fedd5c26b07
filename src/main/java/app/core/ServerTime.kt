package app.core

/** The shop server's clock: this device's clock moved by the offset last learned from the server. */
class ServerTime private constructor() {
    @Volatile
    var offsetMillis: Long = 0L

    fun currentTimeMillis(): Long = System.currentTimeMillis() + offsetMillis

    companion object {
        private val instance = ServerTime()

        @JvmStatic
        fun getInstance(): ServerTime = instance
    }
}
