package productcard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.numeric.ProductCardEntity
import cardstore.MutableStore
import cardstore.ReadOnlyStore
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import productcard.ProductCardEvent
import productcard.ProductCardViewInfo
import productcard.ProductCardViewInfoMapper
import uistate.ProductCardRepository

/**
 * The product cards of one screen, keyed by card id: what each card shows, and the events (toasts,
 * loading, SKU dialog) its actions send. The jobs themselves are the coroutines of this package.
 */
class ProductCardViewModel(val repository: ProductCardRepository) : ViewModel() {

    val eventStore = MutableStore<Int, ProductCardEvent>()
    val productCardEvent: ReadOnlyStore<Int, ProductCardEvent> = eventStore

    /** The product each card shows; a product-group pick puts the picked sale page here. */
    val productGroupStore = MutableStore<Int, ProductCardEntity>()

    private val mapper = ProductCardViewInfoMapper(repository.context)
    private val ids = mutableSetOf<Int>()

    /** What each card shows, mapped again whenever its product is put. */
    val productCardData: ReadOnlyStore<Int, ProductCardViewInfo> = object : ReadOnlyStore<Int, ProductCardViewInfo> {
        override fun liveData(key: Int) = productGroupStore.liveData(key).map { mapper.toViewInfo(it) }
    }

    /** Shows card [id] from the screen's entity store (nothing while the store has none). */
    fun initialize(id: Int) {
        ids.add(id)
        repository.dataSource.getEntity(id)?.let { productGroupStore.put(id, it) }
    }

    /** Maps every shown card again, so prices, favourites and coming-soon covers are current. */
    fun refetchPrice() {
        ids.forEach { id -> repository.dataSource.getEntity(id)?.let { productGroupStore.put(id, it) } }
    }

    fun onFavoriteRemoved(id: Int) {
        productGroupStore.liveData(id).value?.let { productGroupStore.put(id, it) }
    }

    fun onFavoriteAdded(id: Int) = onFavoriteRemoved(id)

    /**
     * The card's sale page when it can go into the cart as it is (the card names its SKU, or the
     * page has one); otherwise sends [ProductCardEvent.AddToCartReady] for the SKU dialog and
     * answers null.
     */
    suspend fun prepareSalePageWrapperOrSendEvent(id: Int): SalePageWrapper? {
        val wrapper = repository.getSalePageWrapper(id)
        if (repository.dataSource.getEntity(id)?.skuId != null || wrapper.skuPropertySetList.size <= 1) return wrapper
        eventStore.put(id, ProductCardEvent.AddToCartReady(wrapper, repository.dataSource.getAdapter(id), null))
        return null
    }
}
