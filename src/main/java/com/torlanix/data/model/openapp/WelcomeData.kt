package com.torlanix.data.model.openapp

/** The welcome page's content: the shop's name and welcome image. */
data class WelcomeData(
    val shopName: String? = null,
    val imageUrl: String? = null,
)
