/*
 * Passes a string to MemberCardCallbacks.onStringResult, and ignores it when that callback is
 * null.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.cardmanager.MemberCardCallbacks

class StringCallbackBridge(
    private val callbacks: MemberCardCallbacks,
) : (String) -> Unit {
    override fun invoke(params: String) {
        callbacks.onStringResult?.invoke(params)
    }
}
