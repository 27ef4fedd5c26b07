package share

/** Told when the user asks to share the page (the menu's share item). */
interface ShareListener {
    fun onShare()
}
