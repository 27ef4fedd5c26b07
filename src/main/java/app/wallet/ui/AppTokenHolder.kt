package app.wallet.ui

/**
 * The payloads the wallet pages hand back to the app (TriggerPayload.data): TriggerAppTokenData
 * carries a new access token, TriggerAppCloseData none.
 */
interface AppTokenHolder {
    val accessToken: String? get() = null
}
