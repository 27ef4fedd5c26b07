package app.wallet.ui

import com.garravio.sdk.wallet.TokenStatus

/**
 * Failure cases use Nothing, so with covariance they fit any WalletResult<T>.
 */
sealed interface WalletResult<out T> {
    data class Success<out T>(val data: T) : WalletResult<T>
    data class Fail(val errorData: ErrorData) : WalletResult<Nothing>
    data class SharedFail(val sharedErrorCode: TokenStatus) : WalletResult<Nothing>
    data class Error(val exception: Exception) : WalletResult<Nothing>
}
