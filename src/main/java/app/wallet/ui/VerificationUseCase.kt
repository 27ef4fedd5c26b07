package app.wallet.ui

/**
 * Sends a verification request (a code, a channel or a passcode, by implementation) and returns
 * the wallet API's result.
 */
interface VerificationUseCase<T> {
    suspend fun request(key: String): WalletResult2<T>
}
