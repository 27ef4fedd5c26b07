/*
 * Posts a new WalletInitialData built from the state's current active status and the captured
 * card. This is a LiveData value set, so it must run on the main thread.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import com.garravio.sdk.wallet.ThemeData

internal class UpdateCardListAction(private val data: MediatorLiveData<WalletInitialData>, private val state: WalletViewModel3, private val selectedCard: ThemeData) : () -> Unit {
    override fun invoke() { data.value = WalletInitialData(state.activeStatus.value, selectedCard) }
}
