package com.torlanix.data.model.shoppingcart.v4

/** Category of a cart promotion. */
enum class PromotionTypeDef { PromotionEngine }
