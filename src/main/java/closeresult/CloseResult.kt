package closeresult

/** Something that can be closed; its close button tells [listener]. */
class CloseResult(val listener: Listener) {
    fun interface Listener {
        fun onClose()
    }
}
