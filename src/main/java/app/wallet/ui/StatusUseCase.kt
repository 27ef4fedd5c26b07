package app.wallet.ui

/**
 * Sends a verification code over a channel for StatusViewModel; type names the flow the sender
 * serves (1 activation, 3 forgotten passcode), which decides how a failure code is read.
 */
interface StatusUseCase {
    val type: Int

    suspend fun sendVerification(channel: String): WalletResult2<VerificationResult>
}
