package app.numeric

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.poller.ResettableDebounceTrigger
import app.productcard.ProductCardScrollHelper
import app.startup.AppContextHolder
import app.ui.observer.SingleLiveEvent
import app.webapi.WebApiClient
import com.torlanix.retrofit.ApiResponseHelper
import kotlinx.coroutines.launch
import uistate.MapEntityStore
import uistate.ProductCardRepository
import uistate.UiState

/**
 * The view model of one product card component: the card's product, its add to cart and the
 * cart quantity the member sets on it, with the events (loading, message, error, product page)
 * that the card shows.
 */
class ProductCardViewModel : ViewModel() {
    private val repository by lazy { ProductCardRepository(AppContextHolder.context, MapEntityStore()) }

    val productCardLiveData = MutableLiveData<ProductCardEntity>()
    val loadingEvent = lazy { MutableLiveData<Boolean>() }
    val messageEvent = lazy { SingleLiveEvent<String>() }
    val errorEvent = lazy { SingleLiveEvent<String>() }

    /** The product page to open, for a product whose SKU has to be chosen first. */
    val navigateEvent = lazy { SingleLiveEvent<ProductCardEntity>() }
    val qtyDebouncer = lazy { ResettableDebounceTrigger() }
    var qtyController: ProductCardScrollHelper? = null

    private val addToCartResult = SingleLiveEvent<UiState>()

    /** Quantities set on the card and not yet in the cart, by sale page id. */
    private val pendingQty = mutableMapOf<Int, Int>()

    fun addToCartResult(): LiveData<UiState> = addToCartResult

    fun currentProductCard(): ProductCardEntity? = productCardLiveData.value

    fun currentProduct(): ProductCardEntity? = currentProductCard()

    fun cartQty(entity: ProductCardEntity): Int = pendingQty[entity.salePageId] ?: entity.productCartQtyWrapper.qty

    fun updateQty(salePageId: Int, qty: Int) {
        pendingQty[salePageId] = qty
    }

    /** Puts one of the card's product into the cart; without a SKU, opens its product page instead. */
    fun addToCart() {
        val entity = currentProductCard() ?: return
        val skuId = entity.skuId ?: return navigateEvent.value.postValue(entity)
        viewModelScope.launch {
            loadingEvent.value.value = true
            try {
                val state = repository.addToCart(entity.salePageId, skuId)
                if (state == UiState.Initial) {
                    val current = currentProductCard() ?: entity
                    productCardLiveData.value = current.copy(productCartQtyWrapper = CartRepository(current.productCartQtyWrapper.qty + 1))
                }
                addToCartResult.value = state
            } catch (e: Exception) {
                errorEvent.value.value = e.message ?: repository.defaultErrorMessage()
            } finally {
                loadingEvent.value.value = false
            }
        }
    }

    /** Brings the cart to [qty] of the card's product, by adding the difference. */
    fun commitQty(qty: Int) {
        viewModelScope.launch {
            val entity = currentProductCard() ?: return@launch
            val skuId = entity.skuId ?: return@launch navigateEvent.value.setValue(entity)
            val added = qty - entity.productCartQtyWrapper.qty
            if (added == 0) return@launch
            try {
                val result = ApiResponseHelper.unwrap(
                    WebApiClient.webApiService.addToCart(AppConfig.getShopId(), entity.salePageId, skuId, added)
                )
                if (result.ReturnCode == "API0001") {
                    pendingQty.remove(entity.salePageId)
                    productCardLiveData.value = entity.copy(productCartQtyWrapper = CartRepository(qty))
                } else {
                    messageEvent.value.value = result.Message ?: repository.defaultErrorMessage()
                }
            } catch (e: Exception) {
                errorEvent.value.value = e.message ?: repository.defaultErrorMessage()
            }
        }
    }
}
