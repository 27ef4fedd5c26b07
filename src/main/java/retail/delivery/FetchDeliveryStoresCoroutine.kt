/*
 * Fetches delivery stores for an address and publishes one of three outcomes. It calls emptyStores
 * when none are returned, posts a sorted list when shopId is among them, and otherwise posts
 * storeListError with the raw list. The finally block always resets loadingState, even after a
 * caught failure.
 */
package retail.delivery

import livedata.consume
import logging.CrashLogger

internal class FetchDeliveryStoresCoroutine(
    private val viewModel: RetailStoreDeliveryViewModel,
    private val address: String,
    private val error: Boolean,
    private val shopId: Int,
) {

    suspend operator fun invoke() {
        try {
            viewModel.loadingState.postValue(LoadingState(true))
            val storeList = viewModel.repository.fetchDeliveryStores(address)
            if (storeList.isEmpty()) {
                viewModel.emptyStores.consume()
            } else {
                val selected = storeList.any { it.id == shopId }
                if (selected) {
                    viewModel.storeListState.postValue(
                        DeliveryStoreListState(
                            storeList.map {
                                // apply changes each store in place and marks only the one whose
                                // id equals shopId. DistanceComparator then moves that store to
                                // the front: ids [3,7,9] with shopId 7 become [7,3,9], because the
                                // sort is stable.
                                it.apply { isSelected = it.id == shopId }
                            }.sortedWith(DistanceComparator()),
                        ),
                    )
                } else {
                    viewModel.storeListError.postValue(DeliveryStoreListError(storeList))
                }
            }
        } catch (e: Throwable) {
            if (error) {
                CrashLogger.log(e)
            }
        } finally {
            viewModel.loadingState.postValue(LoadingState(false))
        }
    }
}
