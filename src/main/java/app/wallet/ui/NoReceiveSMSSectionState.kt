/*
 * Immutable state for the SMS-not-received section: click and restriction flags, nullable
 * countdown texts and two callbacks, all with defaults.
 */
package app.wallet.ui

data class NoReceiveSMSSectionState(
    val isNoReceiveSMSClicked: Boolean = false,
    val initCountdown: String? = null,
    val resendCountdown: String? = null,
    val restricted: Boolean = false,
    val resendVerification: () -> Unit = EmptyAction4,
    val onNoReceiveSMSClick: () -> Unit = NoOpAction,
)
