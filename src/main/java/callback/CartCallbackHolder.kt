package callback

/** The callback of whoever opened the web cart; cleared when the cart closes. */
object CartCallbackHolder {
    @JvmStatic
    var callback: (() -> Unit)? = null
        private set

    @JvmStatic
    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }
}
