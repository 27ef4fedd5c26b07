/*
 * Recognizes this shop's daily or weekly hot sale referral URLs and routes both to the hot sale
 * ranking page.
 */
package com.torlanix.module.hotsale.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.config.AppConfig
import app.navigation.routes.hotSaleRanking
import app.routes.RouteFactory
import app.poller.UrlChecker

object HotSaleRefUrlDeterminer : UrlDeterminer() {

    /**
     * The shop id is read once, when the object is initialized. For shop 123 this gives
     * /ref/123/hotsaledaily, with the trailing slash optional.
     */
    val DAILY_PATTERN = Regex(
        "/ref/${AppConfig.getShopId()}/hotsaledaily/?",
        RegexOption.IGNORE_CASE
    )

    /**
     * The empty alternative makes the /v2/official prefix optional, so both /ref/123/hotsaleweekly
     * and /v2/official/ref/123/hotsaleweekly fit.
     */
    val WEEKLY_PATTERN = Regex(
        "(?:/v2/official|)/ref/${AppConfig.getShopId()}/hotsaleweekly/?",
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean {
        return UrlChecker.isAllowedUrl(target) && (
                matchesPattern(target, DAILY_PATTERN) ||
                    matchesPattern(target, WEEKLY_PATTERN)
                )
    }

    override fun toRouteMeta(target: String, context: Context): RouteMeta {
        return RouteFactory.hotSaleRanking()
    }

}
