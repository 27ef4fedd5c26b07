package com.torlanix.module.promotion.ui.v2

/** What a promotion page shows; the promotion engine's page lists the promotion's sale pages. */
enum class PromotionPageType { PromotionSalePage }
