package cardutils

/** Small list helpers. */
object CardUtils {
    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.toList()
}
