/*
 * Backs the passcode and verification flows with one repository, token and user, where the integer
 * type picks which server call a code is sent to. Request sends or verifies a code, refresh
 * confirms a new passcode, and load turns a server error code into a passcode error action.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.PasscodeErrorAction
import com.garravio.sdk.wallet.PasscodeVerifyError
import com.garravio.sdk.wallet.User

class RemoveAddressDialogEvent(
    val repository: WalletRepo,
    val token: String,
    val user: User,
    val typeValue: Int = 0
) : DataSource2<PasscodeErrorAction>, VerificationUseCase<VerificationResult>, StatusUseCase {
    override val type get() = typeValue

    /**
     * Delegates to request, so the channel goes through the same type-based switch.
     */
    override suspend fun sendVerification(channel: String) = request(channel)

    override suspend fun request(key: String): WalletResult2<VerificationResult> {
        // typeValue selects the endpoint that receives the code
        return when (typeValue) {
            0 -> repository.verifyPasscode(
                userId = user.uuid,
                code = key,
                token = token
            )

            // Types 1 and 2 make the same send call, while type 3 and any other value besides 0
            // send a forget verification.
            1 -> repository.sendVerifications(
                accessToken = token,
                userId = user.uuid,
                target = key
            )

            2 -> repository.sendVerifications(
                accessToken = token,
                userId = user.uuid,
                target = key
            )

            3 -> repository.sendForgetVerifications(
                accessToken = token,
                userId = user.uuid,
                target = key
            )

            else -> repository.sendForgetVerifications(
                accessToken = token,
                userId = user.uuid,
                target = key
            )
        }
    }

    override fun load(key: String?): PasscodeErrorAction {
        // Matches the key to an enum name ignoring case, and a null or unknown key becomes
        // SystemError; for example "passcodeinvalid" maps to PasscodeInvalid while "foo" maps to
        // UncaughtError.
        val error = PasscodeVerifyError.values().firstOrNull { it.name.equals(key, true) }
            ?: PasscodeVerifyError.SystemError
        return when (error) {
            PasscodeVerifyError.UserStatusIncorrect -> PasscodeErrorAction.UserStatusIncorrect
            PasscodeVerifyError.PasscodeInvalid -> PasscodeErrorAction.PasscodeInvalid
            PasscodeVerifyError.PasscodeConfirmedIncorrect -> PasscodeErrorAction.PasscodeConfirmedIncorrect
            else -> PasscodeErrorAction.UncaughtError
        }
    }

    override suspend fun refresh(key: String): WalletResult2<VerificationResult> {
       return repository.confirmPasscode(code = key, token = token, userId = user.uuid)
    }

    override fun restore(bundle: Bundle) {

    }

}
