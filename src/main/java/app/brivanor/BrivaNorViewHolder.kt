/*
 * Base RecyclerView holder whose bind does nothing unless a subclass overrides it.
 */
package app.brivanor

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BrivaNorViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    open fun bind(data: BrivaNorData, homeShopDataId: Int) {
        // do nothing
    }

}
