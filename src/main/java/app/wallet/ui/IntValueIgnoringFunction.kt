/*
 * Casts its argument to Number and converts it to Int, discarding the result; a null or
 * non-numeric argument throws.
 */
package app.wallet.ui

internal object IntValueIgnoringFunction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as Number).toInt()
    }
}
