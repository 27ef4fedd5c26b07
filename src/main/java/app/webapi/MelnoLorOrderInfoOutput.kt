package app.webapi

import com.torlanix.module.shoppingcart.ui.melnolor.CouponInfoEntity
import com.torlanix.module.shoppingcart.ui.melnolor.InvoiceInfoEntity
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorError
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorPopup
import com.torlanix.module.shoppingcart.ui.melnolor.OrderSummaryEntity
import com.torlanix.module.shoppingcart.ui.melnolor.PaymentMethodEntity
import com.torlanix.module.shoppingcart.ui.melnolor.ShippingInfoEntity
import com.torlanix.module.shoppingcart.ui.melnolor.StoreInfoEntity
import com.torlanix.module.shoppingcart.ui.melnolor.TaxInfoEntity

/** The quick checkout of the member's cart: what it holds, where it goes, how it is paid and what it costs. */
data class MelnoLorOrderInfoOutput(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data? = null,
) {
    data class Data(
        val melnoLorId: String? = null,
        val storeInfo: StoreInfoEntity? = null,
        val invoiceInfo: InvoiceInfoEntity? = null,
        val shippingInfo: ShippingInfoEntity? = null,
        val paymentMethod: PaymentMethodEntity? = null,
        val couponInfo: CouponInfoEntity? = null,
        val taxInfo: TaxInfoEntity? = null,
        val orderSummary: OrderSummaryEntity? = null,
        val error: MelnoLorError? = null,
        val popup: MelnoLorPopup? = null,
    )
}

/** A page of the sale pages that match a cart's promotion. */
data class MatchedCartSalePageList(val salePages: List<MatchedSalePage> = emptyList(), val totalCount: Int = 0) {
    data class MatchedSalePage(val salePageId: Int = 0, val title: String? = null, val price: java.math.BigDecimal? = null)
}
