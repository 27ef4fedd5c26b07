package app.censor

/**
 * The adult-content censor: this build's mode (1: the censor sync runs at start) and the censor
 * settings last fetched from the server.
 */
class CensorConfig(val mode: Int) {
    companion object {
        @JvmStatic
        var instance: CensorConfig? = null

        @JvmStatic
        var expireTime: Int = 0

        @JvmStatic
        var versionCode: Int = 0

        @JvmStatic
        var cancelable: Boolean = true
    }
}
