/*
 * Removes a product from favorites through the repository, tells the view model, and then posts
 * the favorite-cancel message under the product id.
 */
package productcard.viewmodel

import app.startup.R
import productcard.ProductCardEvent
import logging.CrashLogger

class RemoveFavoriteProductCoroutine(
    private val logErrors: Boolean,
    private val viewModel: ProductCardViewModel,
    private val productId: Int,
    private val errorEventId: Int,
) {

    suspend operator fun invoke() {
        val eventStore = viewModel.eventStore
        try {
            viewModel.repository.removeFavorite(productId)
            // This runs only after removeFavorite returns: if removal throws, the view model is
            // not notified, and the default error message goes to errorEventId instead.
            viewModel.onFavoriteRemoved(productId)
            eventStore.put(
                productId,
                ProductCardEvent.Failure(viewModel.repository.context.getString(R.string.toast_favorite_cancel))
            )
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
