/*
 * Data class carrying a message string, equal when the messages match.
 */
package app.startup

data class ShowForceLogout(val message: String)
