package app.wallet.ui

/**
 * Base of every wallet API response: `result {}` copies the `n1-access-token` response header into
 * accessToken, and handleResult publishes a non-null message.
 */
open class VerificationResult {
    open var accessToken: String? = null
    var message: String? = null
}
