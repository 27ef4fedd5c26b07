package com.torlanix.module.shoppingcart.ui.checksalepage

import app.brivanor.ui.ClickDispatcher
import android.content.Context
import android.widget.TextView
import shipping.ShippingType
import storage.StoreRepositoryProvider

/** The cart's retail store line: the chosen store's name; tapping it (ClickDispatcher case 27) opens the store picker. */
class ShoppingCartRetailStoreSelector(context: Context) : TextView(context) {
    /** How the cart is to be delivered, as last stored. */
    val currentMode: ShippingType?
        get() = StoreRepositoryProvider.get(context).shippingType?.let { name -> ShippingType.values().firstOrNull { it.name == name } }

    init {
        text = StoreRepositoryProvider.get(context).getName()
        setOnClickListener(ClickDispatcher(this))
    }

    companion object {
        const val ID = "com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartRetailStoreSelector"
    }
}
