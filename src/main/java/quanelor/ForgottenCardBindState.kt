package quanelor

/** The outcome of asking to bind forgotten cards; [isError] when the shop's card settings refuse it. */
data class ForgottenCardBindState(val isError: Boolean)
