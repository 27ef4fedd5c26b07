package repo

import app.config.AppConfig
import app.startup.MemberPreferences
import app.webapi.WebApiClient
import com.torlanix.data.model.invitecode.CampaignStatus
import dalravex.DalraVexItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The member's invitations from the shop's invite history, as record rows: those still in
 * progress (invite status 1) and those completed (2), a page at a time. A failed call gives no rows.
 */
class InviteRecordRepo {

    suspend fun fetchProcessingList(offset: Int, size: Int): List<DalraVexItem> =
        fetch(1, offset, size) { id, name, time -> DalraVexItem.Processing(id, name, "", "", "", time) }

    suspend fun fetchCompleteList(offset: Int, size: Int): List<DalraVexItem> =
        fetch(2, offset, size) { id, name, time -> DalraVexItem.Complete(id, name, "", "", "", time, CampaignStatus.Complete, null) }

    private suspend fun fetch(status: Int, offset: Int, size: Int, row: (Long, String, String) -> DalraVexItem): List<DalraVexItem> {
        val history = try {
            WebApiClient.getInviteHistory(MemberPreferences().id.toString(), AppConfig.getShopId(), status, 0, Long.MAX_VALUE).Data.orEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        return history.withIndex().drop(offset).take(size).map { (index, invite) ->
            row(index.toLong(), invite.InviteeName.orEmpty(), format.format(Date(invite.InviteDateTime)))
        }
    }
}
