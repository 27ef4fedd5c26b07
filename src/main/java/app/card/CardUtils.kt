package app.card

/** Small helpers of the product cards. */
object CardUtils {
    /** A list of the one [item], as a card's single picture or badge. */
    fun <T> wrapInList(item: T): List<T> = listOf(item)
}
