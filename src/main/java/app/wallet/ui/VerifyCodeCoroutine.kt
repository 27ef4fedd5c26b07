/*
 * Holds the arguments for one call to the verifyVerification endpoint, with the last two strings
 * sent as a VerificationVerify body. verifyCode builds it and runs it inside emptyResult.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerificationVerify

internal class VerifyCodeCoroutine(
        private val repo: WalletRepo,
        private val email: String,
        private val code: String,
        private val secret: String,
        private val secretConfirm: String,
) {
    /**
     * Each invoke makes a fresh request and keeps no result.
     */
    suspend operator fun invoke() =
            repo.client.service.verifyVerification(
                    email,
                    code,
                    VerificationVerify(secret, secretConfirm)
            )
}

/** The activation SMS code check (users/{uuid}/verifications/verify); verificationId is the channel. */
suspend fun WalletRepo.verifyCode(token: String, userId: String, code: String, verificationId: String) =
        emptyResult { VerifyCodeCoroutine(this, token, userId, code, verificationId)() }
