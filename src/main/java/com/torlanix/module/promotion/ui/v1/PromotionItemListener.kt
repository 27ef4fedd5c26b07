package com.torlanix.module.promotion.ui.v1

/** The listeners a promotion's sale-page rows (promotion.PromotionItemView) take. */
interface PromotionItemListener {
    /** Hears that a row's sale page went into the cart. */
    interface AddShoppingCartListener
}
