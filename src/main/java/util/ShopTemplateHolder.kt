package util

import com.torlanix.data.model.shopapp.home.ShopHomeTemplate

/** The shop's home template read at start from res/raw. */
class ShopTemplateHolder private constructor() {
    var shopHomeTemplate: ShopHomeTemplate? = null

    companion object {
        private val instance = ShopTemplateHolder()

        @JvmStatic
        fun getInstance(): ShopTemplateHolder = instance
    }
}
