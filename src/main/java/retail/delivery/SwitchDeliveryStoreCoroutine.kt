/*
 * Waits 200 ms, consumes the pending switchStoreEvent, then confirms again with the store name as
 * the address and the chosen store id. Errors, including cancellation during the delay, are logged
 * only when error is true.
 */
package retail.delivery

import kotlinx.coroutines.delay
import livedata.consume
import logging.CrashLogger

internal class SwitchDeliveryStoreCoroutine(
    private val viewModel: RetailStoreDeliveryViewModel,
    private val error: Boolean,
    private val storeName: String,
    private val storeId: Int,
) {

    suspend operator fun invoke() {
        try {
            delay(200)
            viewModel.switchStoreEvent.consume()
            viewModel.confirmAddress(address = storeName, shopId = storeId)
        } catch (e: Throwable) {
            if (error) {
                CrashLogger.log(e)
            }
        }
    }
}
