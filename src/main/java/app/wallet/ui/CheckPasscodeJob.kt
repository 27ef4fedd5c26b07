package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeData

/**
 * The session token travels inside PasscodeData, with its flag always false.
 */
private suspend fun CheckPasscodeJob(
  repo: WalletRepo,
  passcode: String,
  walletId: String,
  sessionToken: String
) = repo.client.getService()
  .checkPasscode(passcode, walletId, PasscodeData(sessionToken, false))
