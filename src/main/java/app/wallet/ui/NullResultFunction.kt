/*
 * Accepts any argument, ignores it and always returns null.
 */
package app.wallet.ui

internal object NullResultFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
