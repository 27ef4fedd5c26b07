package wk

/** A row that reports its click to [listener]. */
class ItemClickHolder(val listener: ItemClickListener) {
    fun interface ItemClickListener {
        fun onItemClick()
    }
}
