package com.torlanix.module.shoppingcart.ui.preview

/** The kind of cart the member shops in, by its stored name (CartRepositoryProvider.cartType); an unknown name is Normal. */
enum class CartPreviewType {
    Normal, RetailStore;

    companion object {
        fun from(value: String?): CartPreviewType = values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Normal
    }
}
