package app.wallet.ui

/**
 * The flag in NewPasscodeData is always true here: this confirms the new passcode.
 */
suspend fun WalletRepo.resetPasscode(
    token: String,
    userId: String,
    verifiedCode: String,
    grant: String
) = checkResetPasscode(token, userId, verifiedCode, grant, isConfirmation = true)
