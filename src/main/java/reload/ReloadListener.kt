package reload

/** Told when the user asks to reload the page (the menu's reload item). */
interface ReloadListener {
    fun onReload()
}
