package app.wallet.ui

/**
 * Maps a list index to [transform] applied to the item at that index.
 */
internal class IndexedItemMapper<T, R>(
    private val transform: (T) -> R,
    private val items: List<T>,
) : (Int) -> R {

    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int): R = transform(items[index])
}
