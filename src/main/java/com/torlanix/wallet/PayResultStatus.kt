/*
 * Five payment result states; the empty companion object lets other code add companion extensions.
 */
package com.torlanix.wallet

enum class PayResultStatus {
    Redirect,
    PayResultFail,
    PayResultError,
    PayResultTimeout,
    PayResultSuccess,
    ;

    companion object
}
