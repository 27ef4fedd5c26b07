/*
 * Loads line joining reward info into member data, then fires one of two events depending on a
 * stored preference flag. Any failure is logged in debug mode and replaced with an empty reward
 * list.
 */
package app.brivanor

import com.torlanix.data.model.brivanor.JoiningRewards
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import com.torlanix.data.model.brivanor.LineReward
import app.config.AppConfig
import kotlinx.coroutines.flow.flow
import logging.CrashLogger
import app.observers.EventUtils

class LineJoiningRewardLoader(
    private val viewModel: BrivaNorViewModelV3,
    private val isDebugMode: Boolean,
    private val appVer: String,
    private val lang: String
) {

    suspend operator fun invoke() {
        try {
            val memberId = AppConfig.getShopId()
            // Collection completes only after the fetcher returns. A null response body emits
            // nothing, which leaves lineJoiningRewardInfo as it was, while the events below still
            // fire.
            flow { LineJoiningRewardInfoFetcher(memberId, appVer, lang).invoke(this) }
                .collect(LineJoiningRewardCollector(viewModel))

            // The coupon dialog event fires only once; later loads fire the other event.
            if (viewModel.memberHelper.prefs.getBoolean("com.login.have.done.line.binding.coupon.dialog", false)) {
                EventUtils.trigger(viewModel.lineBindingRewardEvent)
            } else {
                viewModel.memberHelper.prefs.edit()
                    .putBoolean("com.login.have.done.line.binding.coupon.dialog", true)
                    .apply()
                EventUtils.trigger(viewModel.lineBindingCouponDialogEvent)
            }
        } catch (e: Throwable) {
            if (isDebugMode) {
                CrashLogger.log(e)
            }
            viewModel.repo.memberData.lineJoiningRewardInfo = LineJoiningRewardInfoData(
                LineReward(JoiningRewards(listOf()))
            )
        }
    }
}
