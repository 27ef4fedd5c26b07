package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeData

/**
 * The first entry of a new passcode is checked with isConfirmation false; confirmPasscode sends the
 * repeated entry with it true.
 */
suspend fun WalletRepo.verifyPasscode(
  userId: String,
  code: String,
  token: String
) = emptyResult { client.service.createPasscode(token, userId, PasscodeData(code, false)) }

suspend fun WalletRepo.confirmPasscode(code: String, token: String, userId: String) =
  emptyResult { client.service.createPasscode(token, userId, PasscodeData(code, true)) }
