package app.garvinor

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import app.salepage.ServiceType
import app.ui.observer.HolderLiveData
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class ShoppingPriceViewModel(val repo: ShoppingPriceRepo = ShoppingPriceRepo()) : ViewModel() {

    var request: ServiceType? = null

    /**
     * MelnoLor is chosen when the user has a last order; otherwise GoToCart.
     */
    enum class CheckoutAction {
        GoToCart,
        MelnoLor,
    }

    // 以 lazy 建立的 observable value
    val hintVisible by lazy { HolderLiveData<Boolean>() }
    /**
     * Posted only for a non-zero price; a zero price hides the hint instead.
     */
    val price by lazy { HolderLiveData<BigDecimal>() }
    val checkoutAction by lazy { HolderLiveData<CheckoutAction>() }
    val cartState by lazy { HolderLiveData<GoToShoppingCart>() }
    val extraState by lazy { HolderLiveData<Any>() }

    // fetch shopping price 執行期間為 false
    var fetchEnabled = true

    @JvmName("cartStateOf")
    fun getCartState(): HolderLiveData<GoToShoppingCart> = cartState

    suspend fun fetchShoppingInfo(serviceType: ServiceType) = fetchShoppingInfoJob(true, this, serviceType)
}
