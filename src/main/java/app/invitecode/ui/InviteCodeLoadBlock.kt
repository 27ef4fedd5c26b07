package app.invitecode.ui

import app.config.AppConfig
import app.startup.MemberPreferences
import app.webapi.WebApiClient
import kotlinx.coroutines.CoroutineScope
import security.LoginChecker

/**
 * Loads the member's invite code and the shop's invite campaign into [viewModel]. A guest gets no
 * code; a failed call shows the empty layout. [loading] stays true until the load ends.
 */
class InviteCodeLoadBlock(
    private val loading: Boolean,
    @Suppress("unused") private val previous: Any?,
    private val viewModel: InviteCodeViewModel,
    /** The campaign asked for; the shop runs one invite campaign, so it is the shop's. */
    @Suppress("unused") private val promotionEngineId: Long = 0L,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val isLogin = LoginChecker.isLoggedIn()
        viewModel.isLogin.postValue(isLogin)
        try {
            val shopId = AppConfig.getShopId().toLong()
            val userId = if (isLogin) MemberPreferences().id else 0L
            val detail = WebApiClient.getInvitePromoCodeDetail(shopId, userId).Data
            if (detail != null) {
                viewModel.ruleInviterData.postValue(InviteCodeContent(
                    detail.Description.orEmpty(),
                    detail.InviteeReward.orEmpty(),
                    listOfNotNull(detail.Description),
                    detail.InviterReward.orEmpty(),
                    listOfNotNull(detail.InviterReward),
                ))
            }
            val code = if (isLogin) WebApiClient.getInvitePromoCode(shopId, userId).Data?.PromoCode else null
            viewModel.promotionEngineData.postValue(code)
            viewModel.isHasCode.postValue(detail != null)
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.isHasCode.postValue(false)
        } finally {
            if (loading) viewModel._isLoading.postValue(false)
        }
    }
}
