/*
 * Groups a shop's pay type display settings and payment channel settings for checkout; both lists
 * default to empty but may be set to null.
 */
package checkout

import com.torlanix.data.model.shoppingcart.v4.PayTypeChannelDetail
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail

data class CheckoutPaySettingDetail(
    val shopPayTypeDisplaySettingDetailList: List<ShopPayTypeDisplaySettingDetail>? = emptyList(),
    val shopPayTypeChannelSettingList: List<PayTypeChannelDetail>? = emptyList()
)
