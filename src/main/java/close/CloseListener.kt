package close

/** Told when the user asks to close the page (the menu's close item). */
interface CloseListener {
    fun onClose()
}
