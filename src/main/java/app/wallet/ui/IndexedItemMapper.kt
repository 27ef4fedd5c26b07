/*
 * Maps an index to mapper(items[index]); an out-of-range index throws.
 */
package app.wallet.ui

private class IndexedItemMapper<T, R>(private val mapper: (T) -> R, private val items: List<T>): (Int) -> R {
    override fun invoke(index: Int) = mapper(items[index])

}
