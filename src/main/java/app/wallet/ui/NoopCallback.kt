/*
 * Callback object whose invoke accepts any nullable string and returns null.
 */
package app.wallet.ui

object NoopCallback : Function1<String?, Any?> {
    override fun invoke(p1: String?): Any? {
        return null
    }
}
