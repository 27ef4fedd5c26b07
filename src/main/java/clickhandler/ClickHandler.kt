package clickhandler

/** A clickable item; a tap on it tells [listener]. */
class ClickHandler(val listener: Listener) {
    fun interface Listener {
        fun onItemClick()
    }
}
