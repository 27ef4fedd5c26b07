/*
 * Callback for a list item click that receives its position, title and view type.
 */
package app.listitems

interface ItemClickListener {
    fun onItemClick(position: Int, title: String, type: Int)
}
