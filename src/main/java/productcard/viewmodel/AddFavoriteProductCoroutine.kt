/*
 * Adds a card's product to favourites, then puts the card again so it is mapped afresh, and sends
 * the added toast under the card's id; any throw sends the default error message instead.
 */
package productcard.viewmodel

import app.startup.R
import logging.CrashLogger
import productcard.ProductCardEvent

/** Follows a card's sale page: the mirror of [RemoveFavoriteProductCoroutine]. */
class AddFavoriteProductCoroutine(
    private val logErrors: Boolean,
    private val viewModel: ProductCardViewModel,
    private val productId: Int,
    private val errorEventId: Int,
) {

    suspend operator fun invoke() {
        val eventStore = viewModel.eventStore
        try {
            // The card is put again only after this call returns, so a throw here skips both that
            // and the toast.
            viewModel.repository.addFavorite(productId)
            viewModel.onFavoriteAdded(productId)
            eventStore.put(
                productId,
                ProductCardEvent.Failure(viewModel.repository.context.getString(R.string.toast_favorite_add))
            )
        } catch (t: Throwable) {
            // Logging depends on logErrors; the error event goes under errorEventId rather than
            // productId.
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
