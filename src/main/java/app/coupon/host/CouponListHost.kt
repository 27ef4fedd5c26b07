package app.coupon.host

import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import app.ui.LoginTimer

/** What the coupon lists need from their screen: its snackbar and the way to the login page. */
class CouponListHost(val snackbarHostState: SnackbarHostState, val navToLogin: () -> Unit) {
    /** Shows [message] (with [actionLabel] as its button) until it times out or its button is pressed. */
    suspend fun show(message: LoginTimer.SnackbarMessage, actionLabel: String? = null) {
        if (snackbarHostState.showSnackbar(message.message, actionLabel) == SnackbarResult.ActionPerformed) {
            message.onAction()
        } else {
            message.dismiss()
        }
    }
}

/** A snackbar message with nothing more to do. */
class PlainSnackbarMessage(override val message: String) : LoginTimer.SnackbarMessage {
    override fun onAction() = Unit

    override fun dismiss() = Unit
}
