/*
 * Holds the text views of one invite code record row, each obtained through findView by its id in
 * the row layout.
 */
package dalravex

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.poller.findView
import app.startup.R

@StabilityInferred(parameters = 0)
class DalraVexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The ids belong to the invite_code_record_list_item layout that the adapter inflates for both
     * record types.
     */
    val namePhone by itemView.findView<TextView>(R.id.record_list_name_phone)
    val mission by itemView.findView<TextView>(R.id.record_list_mission)
    val status by itemView.findView<TextView>(R.id.record_list_status)
    val reward by itemView.findView<TextView>(R.id.record_list_reward)
    val datetime by itemView.findView<TextView>(R.id.record_list_datetime)
    val detailButton by itemView.findView<TextView>(R.id.invite_code_item_go_to_detail_button)
}
