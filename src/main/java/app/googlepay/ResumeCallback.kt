/*
 * Adapts the ready-to-pay listener to a coroutine by resuming it with the readiness flag and
 * message as one pair.
 */
package app.googlepay

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import paycallback.ReadyToPayListener

class ResumeCallback(private val continuation: Continuation<Pair<Boolean, String?>>): ReadyToPayListener {

    override fun onReadyToPayChecked(isReadyToPay: Boolean, message: String?) {
        continuation.resume(Pair(isReadyToPay, message))
    }
}
