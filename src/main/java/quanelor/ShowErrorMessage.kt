/*
 * Error popup payload, where a null message falls back to a system-busy text.
 */
package quanelor

internal data class ShowErrorMessage(
    val message: String? = null,
    val shouldGoBack: Boolean = false,
)
