package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData

/**
 * The first entry of the new passcode goes to the service with isConfirmation false, together with
 * the grant; its result reaches the caller unchanged.
 */
suspend fun WalletRepo.checkUpdatePasscode(walletId: String, oldPasscode: String, newPasscode: String, repeatPasscode: String): WalletResult2<StyleIds> {
    return emptyResult { client.service.updatePasscode(
        walletId, oldPasscode,
    NewPasscodeData(newPasscode, false, GrantCode(repeatPasscode))
    ) }
}
