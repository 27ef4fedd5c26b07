package settings

/** Switches of the shop's remote config: whether updates go through Play's in-app update flow. */
class ConfigSettings {
    @get:JvmName("getIsAndroidInAppUpdateEnabled")
    var isAndroidInAppUpdateEnabled: Boolean = false
}
