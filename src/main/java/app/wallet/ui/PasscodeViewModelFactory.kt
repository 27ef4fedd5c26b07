/*
 * Builds the wallet's view models, each from the same repository, access token and user held by
 * the factory. create tests the requested class against seven known types in a fixed order and
 * casts the new instance to T. Any other class throws IllegalArgumentException naming that class.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.PasscodeEnterViewModel
import com.garravio.sdk.wallet.User

class PasscodeViewModelFactory(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom also matches when modelClass is a supertype of a listed model, so for
     * related types the first matching branch decides which model is built.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The casts to T are unchecked at runtime because of type erasure; the branch test is what
        // makes each cast correct.
        @Suppress("UNCHECKED_CAST")
        return when {
            // Constructor parameter names differ between models (repo or repository, initUser or
            // user), so each call names its arguments to match.
            modelClass.isAssignableFrom(PasscodeEnterViewModel::class.java) ->
                PasscodeEnterViewModel(
                    repo = repo,
                    accessToken = accessToken,
                    initUser = user
                ) as T

            modelClass.isAssignableFrom(PayOfflineViewModel::class.java) ->
                PayOfflineViewModel(
                    repository = repo,
                    accessToken = accessToken,
                    user = user
                ) as T

            modelClass.isAssignableFrom(WalletViewModel2::class.java) ->
                WalletViewModel2(repo, accessToken, user) as T

            modelClass.isAssignableFrom(CreditCardManageViewModel::class.java) ->
                CreditCardManageViewModel(
                    repo = repo,
                    accessToken = accessToken,
                    user = user
                ) as T

            modelClass.isAssignableFrom(WalletViewModel::class.java) ->
                WalletViewModel(repo, accessToken, user) as T

            modelClass.isAssignableFrom(ConfirmToPayViewModel::class.java) ->
                ConfirmToPayViewModel(
                    repo = repo,
                    accessToken = accessToken,
                    user = user
                ) as T

            modelClass.isAssignableFrom(StoredValueViewModel::class.java) ->
                StoredValueViewModel(
                    repository = repo,
                    accessToken = accessToken,
                    user = user
                ) as T

            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
