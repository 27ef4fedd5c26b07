package services

import android.content.Context
import provider.ResourceProvider

/** App-wide services set at start. */
class AppServices private constructor() {
    var resourceProvider: ResourceProvider? = null

    fun getContext(): Context = resourceProvider!!.getContext()

    fun getResources(): android.content.res.Resources = getContext().resources

    /** The shop's logo, shown where no custom logo is set. */
    fun getDefaultLogo(): android.graphics.drawable.Drawable = resourceProvider!!.getLogoDrawable()

    /** The shop's theme colours. */
    val themeHolder: theme.CartManager
        get() = theme.CartManager.getInstance()

    companion object {
        private val instance = AppServices()

        @JvmStatic
        fun getInstance(): AppServices = instance

        @JvmStatic
        fun getProvider(): ResourceProvider = instance.resourceProvider!!
    }
}
