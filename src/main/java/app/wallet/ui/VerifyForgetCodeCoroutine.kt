/*
 * Holds the arguments for one call to the confirmPasscodeVerification endpoint, with the last two
 * strings sent as a VerificationVerify body. verifyForgetCode builds it and runs it inside result.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerificationVerify

internal class VerifyForgetCodeCoroutine(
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
            repo.client.service.confirmPasscodeVerification(
                    email,
                    code,
                    VerificationVerify(secret, secretConfirm)
            )
}

/** The forgot-passcode SMS code check; its grant lets the passcode be reset. */
suspend fun WalletRepo.verifyForgetCode(token: String, userId: String, code: String, verificationId: String) =
        result { VerifyForgetCodeCoroutine(this, token, userId, code, verificationId)() }
