package com.torlanix.module.promotion.ui.v1

/** The promotion page's listener of its rows: an add to cart is noted on the page's [presenter]. */
class PromotionListenerImpl(val presenter: PromotionPresenter) : PromotionItemListener.AddShoppingCartListener
