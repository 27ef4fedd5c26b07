package modules

import ads.AdsProviderShell
import android.app.Application
import android.content.Context
import classifier.AdsRouterImpl
import contextmodule.ContextProviderShell
import coremodule.CoreModuleProvider
import moduleshell.ModuleProviderShell
import plugin.PluginProviderShell
import productinfo.ProductInfoProviderShell

/**
 * The app's own module, listed in META-INF/services/modules.ModuleApplication: it fills the six
 * shells NyApp asks for.
 */
class AppModules : ModuleApplication, ModuleProviderShell, CoreModuleProvider, AdsProviderShell,
    ContextProviderShell, PluginProviderShell, ProductInfoProviderShell {
    var application: Application? = null
        private set
    var ready = false
        private set

    override fun init(application: Application) {
        this.application = application
        if (AdsHandlerRegistry.classifier == null) AdsHandlerRegistry.classifier = AdsRouterImpl()
    }

    override fun setup() {
        ready = application != null
    }

    /** On exit the member's session cookie of this run is dropped. */
    override fun getLoginHelper() = ModuleProviderShell.LoginHelper {
        application?.getSharedPreferences("com.torlanix.session", Context.MODE_PRIVATE)?.edit()?.clear()?.apply()
    }
}
