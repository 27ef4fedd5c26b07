/*
 * Exposes five settings as properties, each delegated to a PreferenceProperty bound to a private
 * SharedPreferences file, a key and a default value.
 */
package uistate

import android.content.Context
import preference.PreferenceProperty

class ProductCardConfig(
    private val context: Context,
) {
    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.productcard.Config", Context.MODE_PRIVATE)
    }

    /**
     * The stored key says isSuggestPriceFirstEnable, not isPriceFirst; changing key strings
     * orphans previously saved values.
     */
    var isPriceFirst by PreferenceProperty(prefs, "com.torlanix.productcard.Config.isSuggestPriceFirstEnable", false)
    var isEnableComingSoon by PreferenceProperty(prefs, "com.torlanix.productcard.Config.isEnableComingSoon", true)

    var isTalmeRiaEnable by PreferenceProperty(prefs, "com.torlanix.productcard.Config.isTalmeRiaEnable", false)

    var talmeRiaIconStyle by PreferenceProperty(prefs, "com.torlanix.productcard.Config.talmeRiaIconStyle", "")

    var talmeRiaShowType by PreferenceProperty(prefs, "com.torlanix.productcard.Config.talmeRiaShowType", "")
}
