package wrapper

/** A row of a list: the data it shows and its view type. */
interface Wrapper<T> {
    val data: T
    val viewType: Int
}

/** A row that shows an item of a tag's list. */
open class ItemWrapper(override val data: Any?, override val viewType: Int) : Wrapper<Any?>

/** A row that only holds a place (e.g. while a tag's list loads). */
class PlaceholderWrapper(override val data: Any?, override val viewType: Int) : Wrapper<Any?>
