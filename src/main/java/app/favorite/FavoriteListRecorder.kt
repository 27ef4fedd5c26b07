package app.favorite

import android.content.Context
import app.favorite.model.FavoriteData
import helper.FavoriteHelper

/** Keeps the member's favourites list, as last loaded or changed, as the device's followed sale pages. */
class FavoriteListRecorder(private val context: Context?) {
    /** A null list (no member) follows nothing. */
    fun record(list: List<FavoriteData>?) {
        context?.let { FavoriteHelper(it).setFavorites(list.orEmpty().mapNotNull { item -> item.salePageId }) }
    }
}
