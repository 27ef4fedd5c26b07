/*
 * Callback notified with the new position when a custom page changes.
 */
package app.cms

interface CustomPageCallback {
    fun onPageChanged(position: Int)
}
