/*
 * Untyped-to-Int conversion function, usable wherever an (Any?) -> Int is expected.
 */
package app.ixrorix.component

object IntUnbox1 : (Any?) -> Int {
    /**
     * Fractional values are truncated toward zero by toInt, so 2.9 becomes 2.
     */
    override fun invoke(number: Any?): Int {
        return (number as Number).toInt()
    }
}
