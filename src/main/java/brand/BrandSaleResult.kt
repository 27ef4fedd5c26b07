package brand

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

/** Where a tap on a brand or its sale page leads: the [route] is opened from the screen's context. */
class BrandSaleResult(val route: RouteMeta) {
    fun handle(context: Context) {
        route.navigate(context)
    }
}
