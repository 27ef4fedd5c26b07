package com.torlanix.data.model.shoppingcart.prilavik

import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** A sale page offered on the shopping cart's extra-purchase list. */
data class SalePage(
    val id: Int = 0,
    val code: String? = null,
    val salePageKindDef: String? = null,
    val title: String? = null,
    /** Scheme-relative ("//host/path"). */
    val picUrl: String? = null,
    val priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
    val price: BigDecimal = BigDecimal.ZERO,
    val suggestPrice: BigDecimal? = null,
    /** The money part and the points of a PointPay price. */
    val pairsPrice: BigDecimal? = null,
    val pairsPoints: Int? = null,
)

/** The web API's answer with the sale pages the cart offers to add. */
data class ExtraPurchaseListRoot(val ReturnCode: String? = null, val Message: String? = null, val Data: List<SalePage>? = null)
