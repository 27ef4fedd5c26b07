package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData

class UpdatePasscodeCoroutine(
    private val repo: WalletRepo,
    private val cpf: String,
    private val verificationCode: String,
    private val override: String,
    private val otp: String,
) {
    /**
     * Each call sends a new updatePasscode request; the flag is always true and otp goes in as
     * GrantCode.
     */
    suspend operator fun invoke() = emptyResult {
        repo.client.service.updatePasscode(
            cpf,
            verificationCode,
            NewPasscodeData(
                override,
                true,
                GrantCode(otp)
            )
        )
    }
}
