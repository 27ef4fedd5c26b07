package app.brivanor

import dr.s0_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.brivanor.info.MemberPersonalInfo
import app.webapi.MemberInfoCoroutine

class MemberInfoFetcher(
    private val memberId: Int
) {
    suspend operator fun invoke(collector: FlowCollector<MemberPersonalInfo>) {
        // Only the request runs on s0_2.b_3; the emit below happens in the caller's context.
        val response = withContext(s0_2.b_3) {
            MemberInfoCoroutine(memberId).invoke(this)
        }

        response.body()?.let {
            collector.emit(
                MemberPersonalInfo(
                    profileImageUrl = it.data?.avatarUrl ?: "",
                    selectedCard = it.data?.membershipCards?.firstOrNull { card -> card.isDefault }?.let { selectedCard ->
                        MemberPersonalInfo.SelectedCard(
                            id = selectedCard.cardMetaId,
                            membershipCardCode = selectedCard.membershipCardCode,
                            cardNo = ""
                        )
                    }
                )
            )
        }
    }
}
