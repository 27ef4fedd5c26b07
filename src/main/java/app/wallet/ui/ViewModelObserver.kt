/*
 * Forwards each LiveData change to viewModel.checkUserStatus, wrapped in an action chosen by type.
 * Type 0 casts the value to UserStatus, 1 casts it to ThemeData, and any other type ignores the
 * value. Every action receives the same MediatorLiveData.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.UserStatus

class ViewModelObserver(
    private val viewModel: WalletViewModel3,
    private val liveData: MediatorLiveData<WalletInitialData>,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(status: Any?) {
        when (type) {
            0 -> viewModel.checkUserStatus(StateUpdater(liveData, status as UserStatus, viewModel))
            1 -> viewModel.checkUserStatus(UpdateCardListAction(liveData, viewModel, status as ThemeData))
            else -> viewModel.checkUserStatus(CombinedLiveDataUpdate(liveData, viewModel))
        }
    }
}
