package env

import app.config.AppConfig
import app.salepage.ServiceType
import app.startup.AppContextHolder
import storage.StoreRepositoryProvider

/** Which service the app runs as: a Px retail store once a store is chosen, else the normal shop. */
object AppEnvironment {
    @JvmStatic
    fun serviceType(): ServiceType =
        if (AppConfig.isPxEnabled() && StoreRepositoryProvider(AppContextHolder.context).storeId != 0) ServiceType.RetailStore
        else ServiceType.Normal
}
