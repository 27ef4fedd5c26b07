package router

import modules.ModuleApplication
import modules.RouterProviderModule
import nyrouter.RouterConfig

/** A module the app finds at start (META-INF/services) that hands the router its own config. */
interface RouterProvider : ModuleApplication, RouterProviderModule

/** A [RouterProvider] whose config is the router it creates. */
interface CouponModuleRegistry : RouterProvider {
    fun createRouter(): RouterConfig

    override fun getRouterConfig(): RouterConfig = createRouter()
}
