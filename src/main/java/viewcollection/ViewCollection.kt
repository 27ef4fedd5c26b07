package viewcollection

/** The sale pages a list has shown, each once, so that a view is reported only the first time. */
class ViewCollection {
    private val seen = HashSet<Int>()

    /** True the first time [salePageId] is added. */
    fun add(salePageId: Int): Boolean = seen.add(salePageId)

    fun clear() = seen.clear()
}
