package shoppingcart

import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse

/** The cart's promotions as the shop last answered them. */
class ShoppingCartPromotionRepo {
    var promotionResponse: ShoppingCartPromotionResponse? = null
}
