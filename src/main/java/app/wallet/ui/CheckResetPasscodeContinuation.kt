package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData

/**
 * isConfirmation is false for the first entry (resetPasscode sends the repeat with it true), and
 * the grant is sent wrapped as GrantCode.
 */
suspend fun WalletRepo.checkResetPasscode(
    token: String,
    userId: String,
    verifiedCode: String,
    grant: String,
    isConfirmation: Boolean = false
) = emptyResult {
    client.service.resetPasscode(
        token,
        userId,
        NewPasscodeData(verifiedCode, isConfirmation, GrantCode(grant))
    )
}
