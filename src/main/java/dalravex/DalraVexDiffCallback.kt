/*
 * Tells DiffUtil how invite code records compare between paged list updates.
 */
package dalravex

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import dalravex.DalraVexItem.Complete
import dalravex.DalraVexItem.Processing

@StabilityInferred(parameters = 0)
class DalraVexDiffCallback : DiffUtil.ItemCallback<DalraVexItem>() {
    /**
     * Records of different subclasses are never the same item, even with equal ids, so a record
     * that turns from processing to complete is removed and inserted rather than changed in place.
     */
    override fun areItemsTheSame(oldItem: DalraVexItem, newItem: DalraVexItem): Boolean {
        return if (newItem is Processing && oldItem is Processing) {
            newItem.id == oldItem.id
        } else if (newItem is Complete && oldItem is Complete) {
            newItem.id == oldItem.id
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: DalraVexItem, newItem: DalraVexItem): Boolean {
        return if (newItem is Processing && oldItem is Processing) {
            newItem == oldItem
        } else if (newItem is Complete && oldItem is Complete) {
            newItem == oldItem
        } else {
            false
        }
    }
}
