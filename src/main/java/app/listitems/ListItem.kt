/*
 * Common contract for list entries: an optional position, a payload and a numeric view type.
 */
package app.listitems

interface ListItem<D> {
    fun getPosition(): Int?
    fun getData(): D
    fun getType(): Int
}
