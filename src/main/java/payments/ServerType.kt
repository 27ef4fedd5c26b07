package payments

import app.config.AppConfig

/**
 * The wallet server type as kept in the prefs "garravio.servertype" (by name), and the domain its
 * REST API lives under. Both point at the shop's API host (the setting `torlanix.server`).
 */
enum class ServerType {
    Sandbox,
    Production;

    val domain: String get() = "http://${AppConfig.getApiServerHostName()}/"

    companion object {
        /** An unknown or missing name means Production. */
        fun fromValue(value: String?): ServerType = values().find { it.name == value } ?: Production
    }
}
