/*
 * Maps a position to a key by applying mapper to items[key].
 */
package app.category.ui

@Suppress("KotlinFunctionalExpressionAsField")
class IndexedMapper(
    private val mapper: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(key: Int): Any = mapper.invoke(items[key])
}
