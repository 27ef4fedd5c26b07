/*
 * Maps an index to mapper(values[index]); out-of-range indexes throw.
 */
package app.wallet.ui

class IndexedItemMapper2<T, out R>(
    private val mapper: (T) -> R,
    private val values: List<T>,
) : (Int) -> R {
    override fun invoke(index: Int): R = mapper(values.get(index))
}
