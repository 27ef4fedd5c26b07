/*
 * Returns mapper applied to items[index]; an out-of-range index throws.
 */
package app.wallet.ui

class ListItemMapper(
    private val mapper: Any.() -> Any,
    private val items: List<Any>
): (Int) -> Any {
    override fun invoke(index: Int): Any = mapper(items[index])
}
