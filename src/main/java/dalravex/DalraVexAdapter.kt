/*
 * Shows invite code records from a paged list, one row per DalraVexItem, with a single row layout
 * for both processing and complete records. The item's type picks the view type,
 * onCreateViewHolder inflates the shared row for either known type, and onBindViewHolder fills the
 * fields according to the record's subclass. Processing rows get cleaned mission and reward text
 * plus a click listener, while complete rows hide status, reward and the detail button and drop
 * the click listener.
 */
package dalravex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import unnamed.MultiClickListener
import app.startup.R
import dalravex.DalraVexItem.Complete
import dalravex.DalraVexItem.Processing

@StabilityInferred(parameters = 0)
class DalraVexAdapter(
) : PagedListAdapter<DalraVexItem, RecyclerView.ViewHolder>(DalraVexDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        val recordItem: DalraVexItem? = getItem(position)

        // A null item, which a paged list can hold for a position not yet loaded, is treated as a
        // processing row.
        return recordItem?.type ?: DalraVexItem.TYPE_PROCESSING
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast. It holds because every branch of onCreateViewHolder returns an
        // DalraVexViewHolder.
        val holder = holder as DalraVexViewHolder
        val recordItem: DalraVexItem? = getItem(position)

        if (recordItem is Processing) {
            holder.namePhone.text = recordItem.namePhone
            val item = recordItem.mission
            // The replace removes the optional space between the currency prefix and the amount,
            // e.g. "NT$ 1,200" becomes "NT$1,200"; empty text or a thrown exception leaves the
            // field empty.
            val missionString = if (item.isNotEmpty()) {
                try {
                    // Matches amounts prefixed with NT$, RM or HK$
                    Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(item) { it.groupValues[1] + it.groupValues[2].trim() }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ""
                }
            } else
                ""

            holder.mission.text = missionString
            holder.status.isVisible = false

            val rewardItem = recordItem.reward
            var finalAmount = ""
            // The reward gets the same cleanup, and finalAmount stays empty on empty input or
            // failure.
            if (rewardItem.isNotEmpty()) {
                try {
                    finalAmount = Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(rewardItem) { it.groupValues[1] + it.groupValues[2].trim() }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            holder.reward.text = finalAmount

            holder.datetime.text = recordItem.datetime
            holder.detailButton.text = holder.itemView.context.getString((R.string.invite_code_detail_page_title))
            // Clicking a processing row passes the whole record to MultiClickListener.
            holder.itemView.setOnClickListener(MultiClickListener(recordItem))
        }
        if (recordItem is Complete) {
            holder.namePhone.text = recordItem.namePhone
            holder.mission.text = recordItem.mission
            holder.datetime.text = recordItem.datetime
            holder.status.isVisible = false
            holder.reward.isVisible = false
            holder.detailButton.isVisible = false
            // The listener is cleared because a recycled holder may still carry one from a
            // processing row.
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            DalraVexItem.TYPE_COMPLETE -> {
                val view: View =
                    layoutInflater.inflate(R.layout.invite_code_record_list_item, parent, false)
                DalraVexViewHolder(view)
            }

            DalraVexItem.TYPE_PROCESSING -> {
                val view: View =
                    layoutInflater.inflate(R.layout.invite_code_record_list_item, parent, false)
                DalraVexViewHolder(view)
            }

            else -> {
                val view: View = View(parent.context)
                DalraVexViewHolder(view)
            }
        }
    }
}
