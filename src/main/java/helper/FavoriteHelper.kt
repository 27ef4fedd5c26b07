package helper

import android.content.Context

/** The sale pages the member follows, as this device last heard from the server. */
class FavoriteHelper(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.favorite", Context.MODE_PRIVATE)

    fun isFavorite(salePageId: Int): Boolean = prefs.getBoolean(salePageId.toString(), false)

    fun setFavorite(salePageId: Int, favorite: Boolean) {
        prefs.edit().putBoolean(salePageId.toString(), favorite).apply()
    }

    /** Follows exactly [salePageIds]. */
    fun setFavorites(salePageIds: Collection<Int>) {
        prefs.edit().clear().apply { salePageIds.forEach { putBoolean(it.toString(), true) } }.apply()
    }
}
