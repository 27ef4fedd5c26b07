package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData

/**
 * The new passcode is not compared with repeatPasscode here; both go to the service, and its
 * result or exception reaches the caller unchanged.
 */
suspend fun WalletRepo.checkUpdatePasscode(walletId: String, oldPasscode: String, newPasscode: String, repeatPasscode: String): UpdatePasscodeResult {
    return client.getService().updatePasscode(
        walletId, oldPasscode,
    NewPasscodeData(newPasscode, false, GrantCode(repeatPasscode))
    )
}
