/*
 * Holds whether the favorite button shows and whether it is checked.
 */
package productcard

data class FavoriteButtonStatus(
    val isShowFavButton: Boolean,
    val isChecked: Boolean
)
