/*
 * Routes allowed URLs that contain a hot sale ranking path to the hot sale ranking page, trying
 * two patterns after the allowed-URL check.
 */
package com.torlanix.module.hotsale.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.navigation.routes.hotSaleRanking
import app.routes.RouteFactory
import app.poller.UrlChecker

/**
 * Helps decide whether a URL should be routed to the hot sale ranking.
 */
object HotSaleUrlDeterminer : UrlDeterminer() {

    /**
     * Requires at least one word character after the segment, as in /hotsaleranking/weekly or
     * /hotsaleranking/weekly/more.
     */
    val RANKING_PATH_PATTERN = Regex(
        "/hotsaleranking/\\w+(/.*|)",
        RegexOption.IGNORE_CASE
    )

    /**
     * Allows any prefix and no name after the segment, as in /shop/hotsaleranking or
     * /shop/hotsaleranking/.
     */
    val RANKING_SUFFIX_PATTERN = Regex(
        ".*/hotsaleranking(/.*|)",
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean {
        return UrlChecker.isAllowedUrl(target) && (
                matchesPattern(target, RANKING_PATH_PATTERN) ||
                    matchesPattern(target, RANKING_SUFFIX_PATTERN)
                )
    }

    override fun toRouteMeta(target: String, context: Context): RouteMeta {
        return RouteFactory.hotSaleRanking()
    }

}
