package skuviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.math.BigDecimal

/** What the SKU panel shows of the chosen sale page and SKU: stock, image, price and title. */
class ProductViewState : ViewModel() {
    val stockQty = MutableLiveData<Int>()
    val imagePath = MutableLiveData<String?>()
    val price = MutableLiveData<PriceViewState?>()
    val title = MutableLiveData<String?>()
}

/** The SKU panel's price: one price, or a range while no SKU is chosen. */
sealed class PriceViewState {
    data class PriceViewStateRegular(
        val price: BigDecimal,
        val originPrice: BigDecimal?,
        val sellingPrice: BigDecimal? = null,
        val priceType: Int? = null
    ) : PriceViewState()

    data class PriceViewStateSale(
        val lowPrice: BigDecimal,
        val highPrice: BigDecimal,
        val originLowPrice: BigDecimal,
        val originHighPrice: BigDecimal,
        val sellingPrice: BigDecimal? = null,
        val priceType: Int? = null
    ) : PriceViewState()
}
