/*
 * Something that can reload its content when asked.
 */
package coupon.list

interface Refreshable {
    fun refresh()
}
