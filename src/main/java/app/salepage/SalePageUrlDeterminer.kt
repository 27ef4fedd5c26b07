/*
 * Maps a link to the product route: matches tests the link against PATTERN, and toRouteMeta reads
 * the id from the link's path.
 */
package app.salepage

import android.content.Context
import android.net.Uri
import app.navigator.createNavigator
import app.routes.RouteFactory
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/** Opens a sale-page link of the shop (".../SalePage/Index/{salePageId}") on the product page. */
object SalePageUrlDeterminer : UrlDeterminer() {
    private val PATTERN = Regex("/SalePage/Index/(\\d+)/?", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean = matchesPattern(target, PATTERN)

    /**
     * The whole path must fit PATTERN, so "/salepage/index/123/" gives 123; any other path, or an
     * id past Int range, throws.
     */
    override fun toRouteMeta(target: String, context: Context): RouteMeta =
        RouteFactory.createNavigator(PATTERN.matchEntire(Uri.parse(target).path!!)!!.groupValues[1].toInt(), null, false, null)
}
