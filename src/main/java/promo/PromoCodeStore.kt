package promo

import android.content.Context

/** The promo code the member entered in the cart, with its code pool's group, kept in SharedPreferences. */
class PromoCodeStore(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.promo.code", Context.MODE_PRIVATE)

    fun getPromoCode(): String? = prefs.getString("promoCode", null)

    fun getPromoCodePoolGroupId(): String? = prefs.getString("promoCodePoolGroupId", null)
}
