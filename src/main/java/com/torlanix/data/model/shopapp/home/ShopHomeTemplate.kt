package com.torlanix.data.model.shopapp.home

/** The shop's home template: its name and theme colours by key. */
data class ShopHomeTemplate(
    val name: String? = null,
    val themeColors: Map<String, String>? = null,
)
