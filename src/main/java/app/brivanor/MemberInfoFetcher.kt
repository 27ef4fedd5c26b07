/*
 * Fetches member details and maps them to a MemberPersonalInfo carrying the avatar URL and the
 * default membership card. It emits once, or not at all when the response body is null.
 */
package app.brivanor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.brivanor.info.MemberPersonalInfo
import app.webapi.MemberInfoCoroutine

class MemberInfoFetcher(
    private val memberId: Int
) {
    suspend operator fun invoke(collector: FlowCollector<MemberPersonalInfo>) {
        // Only the request runs on Dispatchers.IO; the emit below happens in the caller's context.
        val response = withContext(Dispatchers.IO) {
            MemberInfoCoroutine(memberId).invoke(this)
        }

        // Missing data yields an empty avatarUrl. selectedCard is the first card with isDefault
        // set, or null when none is, and its imageUrl is always empty.
        response.body()?.let {
            collector.emit(
                MemberPersonalInfo(
                    avatarUrl = it.data?.avatarUrl ?: "",
                    selectedCard = it.data?.membershipCards?.firstOrNull { card -> card.isDefault }?.let { selectedCard ->
                        MemberPersonalInfo.SelectedCard(
                            id = selectedCard.cardMetaId,
                            code = selectedCard.membershipCardCode,
                            imageUrl = ""
                        )
                    }
                )
            )
        }
    }
}
