/*
 * Registers the hot sale ranking page as a router provider found through AutoService, labelled
 * with the fragment's class name. bind must run before createRouter to supply the package name;
 * otherwise the router receives an empty string.
 */
package hotsale.ui

import android.content.Context
import com.google.auto.service.AutoService
import com.torlanix.module.hotsale.HotSaleRankingFragment
import com.torlanix.module.hotsale.router.HotSaleRouteProvider as HotSaleRouter
import app.customui.contract.CustomUiBindable
import nyrouter.RouterConfig
import router.CouponModuleRegistry
import router.RouterProvider

/**
 * Provides the router for the hot sale ranking page.
 */
@AutoService(RouterProvider::class)
class HotSaleRouteProvider : CouponModuleRegistry, CustomUiBindable {
    override fun getLabel(): String = HotSaleRankingFragment::class.java.name

    private var packageName: String? = null

    override fun bind(context: Context) {
        packageName = context.packageName
    }

    override fun createRouter(): RouterConfig {
        return HotSaleRouter(packageName ?: "")
    }
}
