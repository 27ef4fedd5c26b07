package theme

import android.app.Application
import util.ShopTemplateHolder

/** The app's theme colours: those of the shop's home template, by [ThemeColorKey] name. */
class CartManager(val application: Application) {
    private val colors: Map<String, String>
        get() = ShopTemplateHolder.getInstance().shopHomeTemplate?.themeColors.orEmpty()

    fun hasThemeColors(): Boolean = colors.isNotEmpty()

    fun getColorString(key: String): String? = colors[key]

    companion object {
        @JvmField
        var instance: CartManager? = null

        /** The first colour string seen for each key. */
        @JvmField
        val colorCache = HashMap<String, String?>()

        @JvmStatic
        fun getInstance(): CartManager = instance!!
    }
}
