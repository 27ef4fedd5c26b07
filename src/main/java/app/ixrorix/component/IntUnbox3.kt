/*
 * Untyped-to-Int conversion function, usable wherever an (Any?) -> Int is expected.
 */
package app.ixrorix.component

object IntUnbox3 : (Any?) -> Int {
    /**
     * A Long larger than Int.MAX_VALUE wraps when narrowed by toInt.
     */
    override fun invoke(number: Any?): Int {
        return (number as Number).toInt()
    }
}
