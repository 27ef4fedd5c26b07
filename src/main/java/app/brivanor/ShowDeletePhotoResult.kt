/*
 * Immutable value saying whether a photo deletion succeeded.
 */
package app.brivanor

internal data class ShowDeletePhotoResult(val isSuccess: Boolean)
