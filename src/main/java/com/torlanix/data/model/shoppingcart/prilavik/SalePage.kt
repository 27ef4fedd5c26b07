package com.torlanix.data.model.shoppingcart.prilavik

/** A sale page offered on the shopping cart's extra-purchase list. */
data class SalePage(
    val id: Int = 0,
    val code: String? = null,
    val salePageKindDef: String? = null,
)
