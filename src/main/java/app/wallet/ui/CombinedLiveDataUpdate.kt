/*
 * Rebuilds the mediator's WalletInitialData from the source's current activeStatus and statusData
 * values, either of which may be null.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData

class CombinedLiveDataUpdate(
    private val data: MediatorLiveData<WalletInitialData>,
    private val source: WalletViewModel3,
) : () -> Unit {
    override fun invoke() {
        data.value = WalletInitialData(source.activeStatus.value, source.statusData.value)
    }
}
