package app.wallet.ui

import com.garravio.sdk.wallet.TokenStatus

/**
 * Failure cases use Nothing, so with covariance they fit any WalletResult2<T>.
 */
sealed interface WalletResult2<out T> {
    data class Success<out T>(val data: T) : WalletResult2<T>
    data class Fail(val errorData: ErrorData) : WalletResult2<Nothing>
    data class SharedFail(val sharedErrorCode: TokenStatus) : WalletResult2<Nothing>
    data class Error(val exception: Exception) : WalletResult2<Nothing>
}
