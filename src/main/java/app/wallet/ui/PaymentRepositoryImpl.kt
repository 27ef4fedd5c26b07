/*
 * Adapts the wallet repository to a passcode-update data source with a fixed access token and
 * user. restore must run first to read the grant code from a Bundle, and request and refresh throw
 * until it has. request calls the repository check directly, while refresh goes through
 * UpdatePasscodeCoroutine. load maps a server error string to an SDK flow error.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.PasscodeVerifyError2
import com.garravio.sdk.wallet.SdkFlowError
import com.garravio.sdk.wallet.User

class PaymentRepositoryImpl(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User
) :
    DataSource2<SdkFlowError> {
    /**
     * Set only by restore, and null until then.
     */
    private var grantCode: String? = null

    override suspend fun request(updateInput: String): WalletResult2<VerificationResult> {
        val grant = grantCode ?: throw IllegalArgumentException("should parse argument first to get grant")
        return repo.checkUpdatePasscode(
                accessToken,
                user.uuid,
                updateInput,
                grant
            )
    }

    /**
     * Names match ignoring case. An unknown or null message becomes SystemError, which, like every
     * unlisted value, maps to UncaughtError.
     */
    override fun load(errorMessage: String?): SdkFlowError =
        when (PasscodeVerifyError2.values().firstOrNull { it.name.equals(errorMessage, true) }
               ?: PasscodeVerifyError2.SystemError) {
            PasscodeVerifyError2.UserStatusIncorrect -> SdkFlowError.UserStatusIncorrect
            PasscodeVerifyError2.PasscodeIncorrect -> SdkFlowError.PasscodeIncorrect
            PasscodeVerifyError2.PasscodeConfirmedIncorrect -> SdkFlowError.PasscodeConfirmedIncorrect
            PasscodeVerifyError2.PasscodeInvalid -> SdkFlowError.PasscodeInvalid
            else -> SdkFlowError.UncaughtError
        }

    override suspend fun refresh(updateInput: String): WalletResult2<VerificationResult> {
        val grant = grantCode ?: throw IllegalArgumentException("should parse argument first to get grant")
        return UpdatePasscodeCoroutine(
                repo,
                accessToken,
                user.uuid,
                updateInput,
                grant
            )()
    }

    /**
     * A missing grantCode key throws before the field is assigned, so any earlier grant is kept.
     */
    override fun restore(fromState: Bundle) {
        (fromState.getString("grantCode") ?: throw Exception("argument should have grant in it"))
            .also { grantCode = it }
    }
}
