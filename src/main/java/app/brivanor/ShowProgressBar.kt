/*
 * Immutable value saying whether the progress bar should be shown.
 */
package app.brivanor

internal data class ShowProgressBar(val shouldShow: Boolean)
