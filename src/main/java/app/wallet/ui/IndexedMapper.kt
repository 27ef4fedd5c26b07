/*
 * Turns a transform and a list into a function from index to transformed item.
 */
package app.wallet.ui

class IndexedMapper<T, R>(
    private val transform: (T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    override fun invoke(index: Int): R = transform(items[index])
}
