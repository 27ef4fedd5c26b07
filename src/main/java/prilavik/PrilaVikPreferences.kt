package prilavik

import android.content.Context
import preference.PreferenceProperty

/** The new cart's add-on purchase (PrilaVik) switch, which the debug menu sets. */
class PrilaVikPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.prilavik", Context.MODE_PRIVATE)

    var isEnabled by PreferenceProperty(prefs, "com.torlanix.prilavik.isEnable", false)

    /** The switched-on add-on purchase shows its items as sale-page cards (PrilaVikSalePageView). */
    val useSalePageView: Boolean get() = isEnabled
}
