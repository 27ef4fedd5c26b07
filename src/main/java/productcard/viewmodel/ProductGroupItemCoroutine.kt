/*
 * Fetches one product-group item for a product and group, and stores it in the view model's
 * product group store under the product id.
 */
package productcard.viewmodel

import productcard.ProductCardEvent
import logging.CrashLogger

class ProductGroupItemCoroutine(
    private val logErrors: Boolean,
    private val viewModel: ProductCardViewModel,
    private val productId: Int,
    private val groupId: Int,
    private val errorEventId: Int,
) {

    suspend operator fun invoke() {
        val eventStore = viewModel.eventStore
        try {
            val item = viewModel.repository.fetchProductGroupItem(productId, groupId)
            if (item != null) {
                viewModel.productGroupStore.put(productId, item)
            } else {
                eventStore.put(
                    productId,
                    ProductCardEvent.Failure(viewModel.repository.defaultErrorMessage())
                )
            }
        } catch (t: Throwable) {
            if (logErrors) {
                CrashLogger.logError(t)
            }
            eventStore.put(
                errorEventId,
                ProductCardEvent.Failure(viewModel.repository.defaultErrorMessage())
            )
        }
    }

}
