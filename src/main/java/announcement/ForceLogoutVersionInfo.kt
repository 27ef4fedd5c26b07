package announcement

/** A forced-logout version with its parsed parts. */
class ForceLogoutVersionInfo {
    var version: String? = null
    var message: String? = null
    var versionParts: List<Int> = emptyList()
}
