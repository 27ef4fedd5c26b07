/*
 * Callable that publishes a WalletInitialData from the stored user status and whatever statusData
 * holds at the moment it is invoked.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import com.garravio.sdk.wallet.UserStatus

class StateUpdater(
    val data: MediatorLiveData<WalletInitialData>,
    val amount: UserStatus,
    val viewModel: WalletViewModel3
) : Function0<Unit> {
    override fun invoke() {
        data.value = WalletInitialData(userStatus = amount, theme = viewModel.statusData.value)
    }
}
