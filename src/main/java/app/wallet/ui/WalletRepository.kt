/*
 * Serves the passcode reset flow for one user, using a grant code that must be read from a bundle
 * before any server call. Request checks a verified code against that grant, refresh performs the
 * reset, and load maps a server error name to a passcode error action.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.PasscodeErrorAction
import com.garravio.sdk.wallet.PasscodeVerifyResult
import com.garravio.sdk.wallet.User

class WalletRepository(
    private val repository: WalletRepo,
    private val token: String,
    private val user: User
) : DataSource2<PasscodeErrorAction> {
    /**
     * Grant code set only by restore, and null until then.
     */
    private var code: String? = null

    override suspend fun refresh(key: String): WalletResult2<VerificationResult> {
        // Both calls throw IllegalArgumentException if restore has not yet stored a grant.
        val code = code ?: throw IllegalArgumentException("should parse argument first to get grant")
        return repository.resetPasscode(
            verifiedCode = key,
            grant = code,
            token = token,
            userId = user.uuid
        )
    }

    override suspend fun request(key: String): WalletResult2<VerificationResult> {
        val code = code ?: throw IllegalArgumentException("should parse argument first to get grant")
        return repository.checkResetPasscode(
            verifiedCode = key,
            grant = code,
            token = token,
            userId = user.uuid
        )
    }

    override fun restore(bundle: Bundle) {
        // A bundle without a "grantCode" string throws here, leaving any earlier grant unchanged.
        code = bundle.getString("grantCode") ?: throw Exception("argument should have grant in it")
    }

    override fun load(key: String?): PasscodeErrorAction {
        val error = PasscodeVerifyResult.values().firstOrNull { it.name.equals(key, true) }
            ?: PasscodeVerifyResult.SystemError
        return when (error) {
            PasscodeVerifyResult.UserStatusIncorrect -> PasscodeErrorAction.UserStatusIncorrect
            PasscodeVerifyResult.PasscodeInvalid -> PasscodeErrorAction.PasscodeInvalid
            PasscodeVerifyResult.PasscodeConfirmedIncorrect -> PasscodeErrorAction.PasscodeConfirmedIncorrect
            else -> PasscodeErrorAction.UncaughtError
        }
    }
}
