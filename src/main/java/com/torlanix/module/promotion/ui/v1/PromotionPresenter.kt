package com.torlanix.module.promotion.ui.v1

import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import app.webapi.WebApiClient
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * The promotion page's presenter: loads the promotion's rules and its sale pages into [view], and
 * notes whether a row put a sale page into the cart ([hasAddedToCart]).
 */
class PromotionPresenter(private val view: PromotionDetailFragment) {
    var hasAddedToCart = false

    fun load(promotionId: Int) {
        view.viewLifecycleOwner.lifecycleScope.launch {
            // a promotion that can't be had shows without its rules or pages
            val info = runCatching { WebApiClient.getPromotionAdditionalInfo(AppConfig.shopId, promotionId).Data }.getOrNull()
            val pages = runCatching { WebApiClient.webCdnService.getPromotionSalePages(AppConfig.shopId, promotionId).body() }.getOrNull()
            ensureActive()
            view.showPromotion(info?.Title.orEmpty(), info?.Rules.orEmpty(), pages.orEmpty())
        }
    }
}
