package modules

import nyrouter.RouterConfig

/** A module that brings its own route table. */
interface RouterProviderModule {
    fun getRouterConfig(): RouterConfig
}
