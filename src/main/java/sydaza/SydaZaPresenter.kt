package sydaza

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.module.promotion.ui.v3.SydaZaFragment

/** The promotion page's presenter: the promotion shown, and the page's saved flags. */
class SydaZaPresenter(val view: SydaZaFragment) {
    val promotionId: Int get() = view.arguments?.getInt("com.torlanix.sydaza.promotionid") ?: 0
    val prefsHolder by lazy { PrefsHolder(view.context) }

    /** The promotion pages' preferences, once the page has a context. */
    class PrefsHolder(context: Context?) {
        val prefs: SharedPreferences? = context?.getSharedPreferences("com.torlanix.promotion", Context.MODE_PRIVATE)
    }
}
