/*
 * Pairs a possibly null grant with the passcode entered with it.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantData

data class EnterSuccessData(val grant: GrantData?, val passcode: String)
