/*
 * Interface for two argument-free actions, retry and close, that an implementer handles.
 */
package app.membercard.ui

interface MemberCardCallback {
    fun onRetry()
    fun onClose()
}
