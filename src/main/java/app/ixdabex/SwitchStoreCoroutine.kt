/*
 * Switches the chosen store to delivery through the repository, hands the result to the view
 * model's updateStore, then maps its return code. The two success codes post an ErrorMessage built
 * from sourceCode to switchHolder, three failure codes send the error event, and any other code
 * posts nothing. Thrown failures are optionally logged and sent as the error event, and loading is
 * turned off at the end.
 */
package app.ixdabex

import app.observers.EventUtils
import logging.CrashLogger
import com.torlanix.data.model.px.AvailableLocationReturnCode
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopupViewModel
import kotlinx.coroutines.CoroutineScope
import storage.StoreRepositoryProvider

class SwitchStoreCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: NearbyRetailStoreStocksPopupViewModel,
    private val storeCode: String,
    private val storeId: Int,
    private val storeInfo: StoreRepositoryProvider,
    private val sourceCode: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = kotlin.runCatching {
            viewModel.loading.postValue(LoadingState(true))
            viewModel.deliveryRepository.switchStore(
                storeCode,
                storeId,
                channelId = null,
                switchToDelivery = true
            ).also { deliveryResult ->
                viewModel.updateStore(storeCode, deliveryResult, storeInfo)
                val errorCode = deliveryResult.returnCode
                when (errorCode) {
                    AvailableLocationReturnCode.Success, AvailableLocationReturnCode.SuccessWithStoreChanged -> {
                        viewModel.switchHolder.value.postValue(ErrorMessage(sourceCode))
                    }
                    AvailableLocationReturnCode.NoDeliveryStore, AvailableLocationReturnCode.Failed, AvailableLocationReturnCode.Unknown -> {
                        EventUtils.send(viewModel.errorEvent)
                    }
                    else -> Unit
                }
            }
        }

        // runCatching keeps exceptions from escaping before this block, so the finally step that
        // posts loading off runs whether the switch succeeded, failed by code, or threw.
        try {
            result.exceptionOrNull()?.let {
                if (reportErrors) {
                    CrashLogger.log(it)
                }
                EventUtils.send(viewModel.errorEvent)
            }
        } finally {
            viewModel.loading.postValue(LoadingState(false))
        }
    }
}
