package com.torlanix.module.shoppingcart.ui.checksalepage

import app.brivanor.ui.ClickDispatcher
import android.content.Context
import android.widget.TextView
import shipping.ShippingType
import storage.StoreRepositoryProvider
import app.startup.R.string as StringRes2

/**
 * The cart's retail store line: the chosen store's name (or the call to choose one); tapping it
 * (ClickDispatcher case 27) opens the store picker, and [refresh] shows what was chosen there.
 */
class ShoppingCartRetailStoreSelector(context: Context) : TextView(context) {
    /** How the cart is to be delivered, as last stored. */
    val currentMode: ShippingType?
        get() = StoreRepositoryProvider.get(context).shippingType?.let { name -> ShippingType.values().firstOrNull { it.name == name } }

    init {
        refresh()
        setOnClickListener(ClickDispatcher(this))
    }

    fun refresh() {
        text = StoreRepositoryProvider.get(context).getName() ?: context.getString(StringRes2.select_retail_store_title)
    }

    companion object {
        const val ID = "com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartRetailStoreSelector"
    }
}
