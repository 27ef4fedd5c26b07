package app.shell

import app.routing.Router
import modules.RouterProviderModule

/** A module whose routes join the app's router at start. */
interface CouponModuleRegistry : RouterProviderModule {
    fun createRouter(): Router

    override fun getRouterConfig(): Router = createRouter()
}
