/*
 * Loads a member's personal info into the repository store and returns a flow of the store's UI
 * state. If member cards are disabled, only the stamp count is fetched. Otherwise, card meta, card
 * detail and stamp data are combined for the selected card. Each fetching path stores a new
 * MemberPersonalInfo through setMemberPersonalInfo before emitting viewModel.repo.uiState.
 */
package app.brivanor

import app.config.AppConfig
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.brivanor.info.MemberPersonalInfo
import app.memberdata.CardInfoItem as BrivaNorUiState

/**
 * Uses the view model only to reach its repo and its login session's preferences.
 */
class MemberPersonalInfoLoader(private val viewModel: BrivaNorViewModelV3) {

    suspend fun load(personalInfo: MemberPersonalInfo): Flow<BrivaNorUiState> {
        // In the stamp-only path the stored info sets only stampCount, so the name and card fields
        // fall to the constructor's defaults.
        return if (!AppConfig.isMemberCardEnabled()) {
            viewModel.repo.getStampPointInfo(AppConfig.getShopId())
                .map {
                    viewModel.repo.setMemberPersonalInfo(MemberPersonalInfo(stampCount = it.data?.count))
                    viewModel.repo.uiState
                }
                // A failed stamp request still hands the store on, so the load goes on
                .catch { emit(viewModel.repo.uiState) }
        } else {
            // A failed meta request falls back to an empty MembershipCardMeta. The stamp flow has
            // no such fallback, so a stamp failure ends the combined flow.
            val cardMetaFlow = viewModel.repo.getCardMeta().catch { emit(MembershipCardMeta()) }
            val stampPointFlow = viewModel.repo.getStampPointInfo(AppConfig.getShopId())
            val selectedCard = personalInfo.selectedCard
            if (selectedCard == null) {
                // With no selected card, the current store state is emitted once, unchanged.
                flow { emit(viewModel.repo.uiState) }
                    .catch { flow { emit(viewModel.repo.uiState) } }
            } else {
                val cardsDetailFlow = viewModel.repo.getCardsDetail(listOf(selectedCard.code))
                    .catch { emit(MemberCardsDetailData()) }
                // combine runs only after all three flows have emitted, then again on each new
                // value from any of them.
                combine(cardMetaFlow, cardsDetailFlow, stampPointFlow) { cardMeta, cardsDetail, stampPointInfo ->
                    // Match the selected card by id in the meta list and by code in the detail list
                    val meta = cardMeta.data?.find { selectedCard.id == it.id }
                    val card = cardsDetail.data?.find { selectedCard.code == it.code }
                    // When no meta matches, the image URL is empty. When no detail matches, point
                    // and pointsToDollars are null.
                    val info = MemberPersonalInfo(
                        name = personalInfo.name,
                        selectedCard = MemberPersonalInfo.SelectedCard(selectedCard.id, selectedCard.code, meta?.imageUrl ?: ""),
                        point = card?.point,
                        pointsToDollars = card?.pointsToDollars,
                        stampCount = stampPointInfo.data?.count
                    )
                    val code = selectedCard.code
                    // Runs on every emission and stores the selected card's code, also when no
                    // detail matches it.
                    viewModel.loginSession.sharedPreferences.edit().putString("com.login.member.default.card.code", code).apply()
                    // The info is stored before uiState is read, so the emitted value is read
                    // after this write.
                    viewModel.repo.setMemberPersonalInfo(info)
                    viewModel.repo.uiState
                }
            }
        }
    }
}
