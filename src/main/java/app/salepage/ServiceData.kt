/*
 * Pairs a service's display text with its ServiceType classification.
 */
package app.salepage

data class ServiceData(
    val text: String,
    val type: ServiceType
)
