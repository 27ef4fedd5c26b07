package com.torlanix.ui

/** The product page's bottom buttons; [AddShoppingCartListener] hears that their product went into the cart. */
interface ProductBottomButton {
    fun interface AddShoppingCartListener {
        fun onAddShoppingCart()
    }
}
