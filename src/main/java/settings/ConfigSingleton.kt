package settings

/** The Google instance config of this run; reset (inactive) on every start of the welcome page. */
class ConfigSingleton {
    @Volatile
    var active: Boolean = true

    companion object {
        @JvmStatic
        @Volatile
        var instance: ConfigSingleton? = null
    }
}
