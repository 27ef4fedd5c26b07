/*
 * Models the two kinds of invite code record the list shows, each carrying the display strings for
 * one row.
 */
package dalravex

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.invitecode.CampaignStatus
import com.torlanix.data.model.invitecode.CampaignType

@StabilityInferred(parameters = 0)
sealed class DalraVexItem(val type: Int) {
    @StabilityInferred(parameters = 0)
    data class Processing(
        val id: Long,
        val namePhone: String,
        val status: String,
        val mission: String,
        val reward: String,
        val datetime: String,
        val link: String? = null
    ) : DalraVexItem(TYPE_PROCESSING)

    @StabilityInferred(parameters = 0)
    data class Complete(
        val id: Long,
        val namePhone: String,
        val status: String,
        val mission: String,
        val reward: String,
        val datetime: String,
        val rewardStatus: CampaignStatus?,
        val rewardType: CampaignType?
    ) : DalraVexItem(TYPE_COMPLETE)

    /**
     * These values serve as RecyclerView view types; each subclass passes its own to the type
     * property, which the adapter returns from getItemViewType.
     */
    companion object {
        const val TYPE_PROCESSING = 0
        const val TYPE_COMPLETE = 1
    }
}
