/*
 * Accepts one untyped number and converts it to Float, then discards it.
 */
package app.ixrorix.component

object FloatNoopCallback : (Any?) -> Unit {
    /**
     * Throws on null or on a non-Number argument.
     */
    override fun invoke(number: Any?) {
        val floatValue = (number as Number).toFloat()
    }

}
