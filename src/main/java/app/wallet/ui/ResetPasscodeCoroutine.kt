package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData

/**
 * The flag in NewPasscodeData is always true here, and grantCode may be null.
 */
suspend fun WalletRepo.ResetPasscodeCoroutine(
    accessToken: String,
    sessionKey: String,
    reader: String,
    grantCode: String?
) = client.service.resetPasscode(
    accessToken, sessionKey, NewPasscodeData(reader, true, GrantCode(grantCode))
)
