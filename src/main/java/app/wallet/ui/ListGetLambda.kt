package app.wallet.ui

// Reads the item at the given index, then yields no value.
class ListGetLambda(val list: List<*>) : Function1<Int, Any?> {
    /**
     * Indexing still throws IndexOutOfBoundsException for an index outside the list.
     */
    override fun invoke(p1: Int): Any? {
        list[p1]
        return null
    }
}
