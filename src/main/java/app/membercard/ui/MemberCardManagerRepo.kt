/*
 * Wraps web API calls for member cards, each keyed by AppConfig.getShopId(), and holds mutable
 * fields that callers fill in. Most calls switch to the IO dispatcher. Some results pass through
 * unwrapResponse, while others come from invoking a call object and casting its result to the
 * expected data type. privacyPolicy is written by PrivacyPolicyLoader and companyPhoneNumber by
 * getCompanyPhoneNumber, so readers see defaults until those finish.
 */
package app.membercard.ui

import app.config.AppConfig
import app.webapi.BindMemberCardCoroutine
import app.webapi.getMemberCardPrivacyPolicy
import app.webapi.isMemberCardForgottenEnable
import app.webapi.SendForgottenMembershipCardSmsByVoiceCall
import app.webapi.SendForgottenMembershipCardSmsCall
import app.webapi.ShopInformationCoroutine
import app.webapi.TransferPointCoroutine
import app.webapi.UnbindMemberCardCoroutine
import app.webapi.WebApiClient
import com.torlanix.data.model.brivanor.IsMemberCardForgottenEnable
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.shopintroduction.CustomServiceType
import com.torlanix.retrofit.unwrapResponse
import app.coroutines.CoroutineDispatcherHolder
import kotlinx.coroutines.withContext
import session.LoginSession

class MemberCardManagerRepo(val memberHelper: LoginSession) {
    var isReady: Boolean = false

    var memberCardNo: String? = null

    /**
     * Stays null until PrivacyPolicyLoader stores a fetched value; a failed fetch leaves the
     * previous value.
     */
    var privacyPolicy: String? = null
    /**
     * Starts empty and stays empty when no phone-type service exists, so an empty value can't tell
     * "not loaded" apart from "none found".
     */
    var companyPhoneNumber: String = ""

    var cardOperationSettings: MembershipCardOperationSettings? = null
    var membershipCardMeta: MembershipCardMeta? = null

    /**
     * Runs on the caller's context, while every other fetch here switches to
     * CoroutineDispatcherHolder.ioDispatcher.
     */
    suspend fun fetchMemberDisplaySettings(): VIPMemberDisplaySettings =
        unwrapResponse(
            WebApiClient.webApiService.getVIPMemberDisplaySettings(AppConfig.getShopId())
        )

    /**
     * Only the web call runs on the IO dispatcher; unwrapResponse then runs back on the caller's
     * context.
     */
    suspend fun fetchMemberInfo(): MemberInfoData =
        unwrapResponse(
            withContext(CoroutineDispatcherHolder.ioDispatcher) {
                WebApiClient.webApiService.getMemberCardMemberInfo(AppConfig.getShopId())
            }
        )

    /**
     * .data is read after returning to the caller's context, and a null value is passed through as
     * null.
     */
    suspend fun fetchMemberCardPrivacyPolicy(): String? =
        withContext(CoroutineDispatcherHolder.ioDispatcher) {
            getMemberCardPrivacyPolicy(AppConfig.getShopId())
        }.data

    /**
     * The two !! operators turn a null response or a null return code into a NullPointerException
     * instead of a value.
     */
    suspend fun fetchIsMemberCardForgottenEnable(): IsMemberCardForgottenEnable.ReturnCode =
        withContext(CoroutineDispatcherHolder.ioDispatcher) {
            isMemberCardForgottenEnable(AppConfig.getShopId())
        }!!.returnCode!!

    suspend fun sendSmsVerifyCode():
        SendForgottenMembershipCardSMSData.ReturnCode =
            withContext(CoroutineDispatcherHolder.ioDispatcher) {
                // The call object is invoked with the withContext scope as its argument, and its
                // result is cast, so any other result type throws ClassCastException.
                SendForgottenMembershipCardSmsCall(AppConfig.getShopId())(this) as SendForgottenMembershipCardSMSData
            }.returnCode!!

    suspend fun sendVerifyCodeByVoice(): SendVerifyCodeByVoice.ReturnCode =
        withContext(CoroutineDispatcherHolder.ioDispatcher) {
            SendForgottenMembershipCardSmsByVoiceCall(AppConfig.getShopId())(this) as SendVerifyCodeByVoice
        }.returnCode!!

    /**
     * The result is cast rather than passed through unwrapResponse, so the caller must check the
     * returned data itself.
     */
    suspend fun transferPoint(sourceCardNo: String, destinationCardNo: String): TransferPointData =
        withContext(CoroutineDispatcherHolder.ioDispatcher) {
            TransferPointCoroutine(
                TransferPointRequestBody(
                    shopId = AppConfig.getShopId(),
                    sourceMemberCardNO = sourceCardNo,
                    destinationMemberCardNO = destinationCardNo,
                ),
            )() as TransferPointData
        }

    /**
     * Same cast-only pattern as transferPoint, with no check of the returned data here.
     */
    suspend fun bindMemberCard(newMemberCardNo: String): MemberBindCardData =
        withContext(CoroutineDispatcherHolder.ioDispatcher) {
            BindMemberCardCoroutine(
                MemberBindCardRequestBody(
                    shopId = AppConfig.getShopId(),
                    newMemberCardNo = newMemberCardNo,
                ),
            )() as MemberBindCardData
        }

    // Stores the name of the first phone-type customer service, or "" if none
    suspend fun getCompanyPhoneNumber() {
        // The field is assigned only after the call returns, so an exception leaves the old value
        // in place.
        companyPhoneNumber = withContext(CoroutineDispatcherHolder.ioDispatcher) {
            ShopInformationCoroutine(
                AppConfig.getShopId(),
                AppConfig.getShopInfoParam()
            )()
        }.data?.customerServiceList?.firstOrNull {
            it.type == CustomServiceType.PHONE
        }?.name ?: ""
    }

    /**
     * The parameter shadows the memberCardNo field, and the request uses the argument, not the
     * stored field.
     */
    suspend fun unbindMemberCard(memberCardNo: String): MemberCardUnbindData =
        withContext(CoroutineDispatcherHolder.ioDispatcher) {
            UnbindMemberCardCoroutine(
                MemberCardUnbindRequestBody(
                    shopId = AppConfig.getShopId(),
                    memberCardNo = memberCardNo,
                ),
            )() as MemberCardUnbindData
        }
}
