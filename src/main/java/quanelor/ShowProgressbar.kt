/*
 * Progress bar event payload: true shows the bar and false hides it.
 */
package quanelor

internal data class ShowProgressbar(
    val shouldShow: Boolean,
)
