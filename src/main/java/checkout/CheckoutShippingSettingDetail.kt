/*
 * Wraps a shop's shipping type display settings; the list defaults to empty but accepts null.
 */
package checkout

import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail

data class CheckoutShippingSettingDetail(
    val shopPayTypeShippingSettingDetailList: List<ShopShippingTypeDisplaySettingDetail>? = emptyList()
)
