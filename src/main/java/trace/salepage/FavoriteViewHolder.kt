/*
 * Base holder type for FavoriteAdapter; each subclass fills its row from one FavoriteData.
 */
package trace.salepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.favorite.model.FavoriteData

abstract class FavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(favoriteData: FavoriteData)
}
