package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData

/**
 * offlinePayment is always false here, and grantCode is sent wrapped as pCode.
 */
suspend fun WalletRepo.checkResetPasscode(
    uuid: String,
    bank: String,
    passcode: String,
    grantCode: String
) = client.getService().checkResetPasscode(
    uuid,
    bank,
    NewPasscodeData(
        passcode = passcode,
        offlinePayment = false,
        pCode = GrantCode(grantCode)
    )
)
