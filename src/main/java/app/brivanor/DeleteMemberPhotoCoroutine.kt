/*
 * Deletes the member's photo on the server while a progress flag is shown. The outcome is reported
 * as a true or false result on cardData. Only on success does it also clear the stored avatar and
 * pulse couponLiveData. The progress flag is set before the request and cleared in finally, so it
 * is turned off after success, failure and exceptions alike.
 */
package app.brivanor

import app.config.AppConfig
import logging.CrashLogger
import app.observers.EventUtils
import app.webapi.RemoveMemberPhotoCall
import app.api.ApiReturnCode as RemoveMemberPhotoReturnCode
import app.brivanor.ShowProgressBar as ShowProgressBarResult
import app.webapi.MemberPhotoResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** BrivaNorViewModelV3.deleteMemberPhoto 用：呼叫 removeMemberPhoto，成功則清空會員照片、通知 cardData 並觸發 couponLiveData；失敗則通知刪除失敗。 */
internal class DeleteMemberPhotoCoroutine(
    private val notifyOnError: Boolean,
    private val viewModel: BrivaNorViewModelV3
) {
    suspend fun run() {
        try {
            viewModel.secondaryData.postValue(ShowProgressBarResult(true))
            val shopId = AppConfig.getShopId()
            // The call object is invoked inside the IO context and its result is cast to
            // MemberPhotoResult. Any other result type throws ClassCastException, which the catch
            // turns into a failure result.
            val returnCode = withContext(Dispatchers.IO) { RemoveMemberPhotoCall(shopId)(this) as MemberPhotoResult }
            // Only a return code equal to the API0001 enum name counts as success; every other
            // code posts false.
            if (returnCode.returnCode == RemoveMemberPhotoReturnCode.API0001.name) {
                viewModel.cardData.postValue(ShowDeletePhotoResult(true))
                viewModel.repo.memberWrapper.let {
                    // The photo is cleared by storing a copy with an empty avatar URL (the one the header shows).
                    viewModel.repo.setMemberPersonalInfo(it.memberPersonalInfoWrapper.copy(avatarUrl = ""))
                }
                // The pulse comes after the avatar is cleared, so observers that read the repo
                // then see the empty URL.
                EventUtils.impulse(viewModel.couponLiveData)
            } else {
                viewModel.cardData.postValue(ShowDeletePhotoResult(false))
            }
        } catch (e: Throwable) {
            // notifyOnError gates only crash logging; the false result is posted either way.
            if (notifyOnError) {
                CrashLogger.log(e)
            }
            viewModel.cardData.postValue(ShowDeletePhotoResult(false))
        } finally {
            viewModel.secondaryData.postValue(ShowProgressBarResult(false))
        }
    }
}
