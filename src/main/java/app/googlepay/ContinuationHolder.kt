/*
 * Holds the single pending continuation that waits for a Google Pay activity result.
 */
package app.googlepay

import kotlin.coroutines.Continuation

class ContinuationHolder {
    var continuation: Continuation<GooglePayOnActivityResult>? = null
}
