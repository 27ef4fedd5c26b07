/*
 * Wraps a Float callback so it can be passed as an untyped one-argument function.
 */
package app.ixrorix.component

class FloatCallbackAdapter(private val onValueChange: (Float) -> Unit) : (Any?) -> Unit {
    /**
     * Throws on null or on an argument that is not a Number.
     */
    override fun invoke(number: Any?) {
        val v = (number as Number).toFloat()
        onValueChange(v)
    }
}
