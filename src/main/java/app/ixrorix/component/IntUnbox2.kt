/*
 * Untyped-to-Int conversion function, usable wherever an (Any?) -> Int is expected.
 */
package app.ixrorix.component

object IntUnbox2 : (Any?) -> Int {
    /**
     * Throws on null or on an argument that is not a Number.
     */
    override fun invoke(number: Any?): Int {
        return (number as Number).toInt()
    }
}
