/*
 * Holds the back-in-stock screen state as LiveData: the subscription list with its count, the
 * result of the last request and the item just cancelled; the list and cancel extensions in this
 * package fill them.
 */
package backinstock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.StockStatus
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.trace.backinstock.BackInStockStatus
import java.math.BigDecimal

class BackInStockViewModel : ViewModel() {
    val repository = BackInStockRepository()

    /**
     * Null when the last list response carried no back-in-stock object.
     */
    val backInStockList = MutableLiveData<BackInStockWrapper?>()

    /** 用來偵測背景請求是否成功 **/
    val status: MutableLiveData<BackInStockStatus> = MutableLiveData()
    /**
     * Set to the cancelled subscription just before status turns SUCCESS, so a status observer can
     * read which row went away.
     */
    val selectedItem: MutableLiveData<BackInStockInfo> = MutableLiveData()

    /**
     * Placeholder row with -1 ids and empty text, marked sold out with the back-in-stock alert
     * action and zero prices.
     */
    val headerItem = BackInStockInfo(
        salePageId = -1,
        saleProductSkuId = -1,
        salePageCode = "",
        salePageStatusDef = SalePageKindDef.Normal.name,
        saleProductTitle = "",
        saleProductSkuName = "",
        saleProductImage = "",
        saleProductPrice = 0.0.toBigDecimal(),
        saleProductSuggestPrice = null,
        backInStockSubscribedTime = null,
        isSoldOut = true,
        soldOutActionType = StockStatus.BACK_IN_STOCK_ALERT,
        priceDisplayType = PriceDisplayType.Price,
        pairsPrice = BigDecimal.ZERO,
        pairsPoint = 0,
        displayTags = emptyList()
    )
}
