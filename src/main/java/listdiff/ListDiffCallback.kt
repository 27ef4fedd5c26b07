/*
 * Tells DiffUtil how an adapter's old and new rows differ, comparing them with equals.
 */
package listdiff

import androidx.recyclerview.widget.DiffUtil

/** Compares an adapter's old and new rows by equality, for DiffUtil. */
open class ListDiffCallback(private val oldList: List<*>, private val newList: List<*>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Identity and contents both use equals, so a changed row counts as removed and inserted
     * rather than updated.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
