/*
 * Turns the listener into a plain function of item and position that forwards each call to
 * onItemClick.
 */
package trace.salepage

import app.favorite.model.FavoriteData

class ItemClickReference(
    private val receiver: FavoriteAdapter.OnItemActionListener
) : (FavoriteData, Int) -> Unit {

    override fun invoke(p1: FavoriteData, p2: Int) {
        receiver.onItemClick(p1, p2)
    }
}
