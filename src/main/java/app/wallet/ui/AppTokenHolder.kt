package app.wallet.ui

/** The payloads the wallet pages hand back to the app (TriggerPayload, TriggerAppCloseData, TriggerAppTokenData). */
interface AppTokenHolder
