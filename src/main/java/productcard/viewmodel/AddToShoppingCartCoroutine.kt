/*
 * Runs one add-to-cart request for a product as a suspend call, reporting progress and results as
 * events in the view model's event store. It posts Loading under the product id, resolves a SKU,
 * asks the repository to add it, and always posts Empty under loadingEventId at the end.
 */
package productcard.viewmodel

import app.startup.R
import productcard.ProductCardEvent
import logging.CrashLogger
import analytics.AnalyticsTracker
import uistate.UiState

class AddToShoppingCartCoroutine(
    private val logErrors: Boolean,
    private val viewModel: ProductCardViewModel,
    private val productId: Int,
    private val errorEventId: Int,
    private val loadingEventId: Int,
) {

    suspend operator fun invoke() {
        val eventStore = viewModel.eventStore
        try {
            eventStore.put(productId, ProductCardEvent.Loading)
            // When no wrapper comes back, the method returns here: the finally block still posts
            // Empty for loadingEventId, but no Hidden event is posted for the product.
            val wrapper = viewModel.prepareSalePageWrapperOrSendEvent(productId) ?: return
            val cachedSkuId = viewModel.repository.dataSource.getEntity(productId)?.skuId
            // Without a stored SKU, the first SKU of the sale page is used
            val skuId = cachedSkuId ?: wrapper.skuPropertySetList.first().SaleProductSKUId
            // Only Initial and Failed results post an event here, and any other state posts
            // nothing.
            when (val uiState = viewModel.repository.addToCart(wrapper.salePageId, skuId)) {
                is UiState.Initial -> {
                    eventStore.put(
                        productId,
                        ProductCardEvent.Failure(viewModel.repository.context.getString(R.string.add_cart_success))
                    )
                    viewModel.repository.updateCachedWrapper(productId, wrapper)
                }
                is UiState.Failed -> {
                    eventStore.put(
                        productId,
                        ProductCardEvent.Error(uiState.message)
                    )
                }
                else -> {}
            }
            AnalyticsTracker.trackAddToCart(null)
            // Hidden is posted for every result that reaches this point, including Failed.
            eventStore.put(productId, ProductCardEvent.Hidden)
        } catch (t: Throwable) {
            if (logErrors) {
                CrashLogger.logError(t)
            }
            eventStore.put(
                errorEventId,
                ProductCardEvent.Failure(viewModel.repository.defaultErrorMessage())
            )
        } finally {
            eventStore.put(loadingEventId, ProductCardEvent.Empty)
        }
    }

}
