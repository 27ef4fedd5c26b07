package prefs

import android.content.Context

/** The cart's preferences (the file the cart keeps its settings in). */
class CartPreferences(context: Context) {
    val preferences = context.getSharedPreferences("com.torlanix.cart.preferences", Context.MODE_PRIVATE)
}
