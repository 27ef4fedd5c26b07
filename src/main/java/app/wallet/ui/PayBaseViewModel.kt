/*
 * Gives view models one way to route a repository result to the matching callback, copying parts
 * of it into two LiveData fields for observers.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garravio.sdk.wallet.TokenStatus

open class WalletViewModel4 : ViewModel() {
    val grantLiveData = MutableLiveData<TokenStatus>()
    val messageLiveData = MutableLiveData<String>()

    inline fun <T : VerificationResult> WalletResult2<T>.handleResult(
            onFail: (ErrorData) -> Unit = {},
            onError: (Exception) -> Unit = {},
            onSharedFail: () -> Unit = {},
            onFinal: () -> Unit = {},
            onSuccess: (T) -> Unit
    ) {
        // Setting LiveData value must happen on the main thread, so call this from there.
        when (this) {
            is WalletResult2.Success ->
                    data.message?.let { messageLiveData.value = it }.also {
                        onSuccess(data)
                    }
            is WalletResult2.Fail -> onFail(errorData)
            is WalletResult2.Error -> onError(exception)
            is WalletResult2.SharedFail -> {
                // The shared error code is posted before onSharedFail runs.
                grantLiveData.value = sharedErrorCode
                onSharedFail()
            }
        }
        // Runs after whichever branch matched, unless a callback throws.
        onFinal()
    }
}
