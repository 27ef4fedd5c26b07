/*
 * Loads member info through the repository, then requests details for that member's card codes,
 * and stores each result in a reference cell the caller supplies. The steps must run in this order
 * because the request is built from the member info. If the detail call fails, the member info is
 * already stored. Errors are logged only when showErrors is set.
 */
package app.membercard.ui

import app.config.AppConfig
import app.coroutines.CoroutineDispatcherHolder
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import logging.CrashLogger
import app.webapi.GetMemberCardsDetailCall
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MemberInfoData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class MemberCardsLoadContinuation(
    private val showErrors: Boolean,
    private val membershipDataRef: Ref.ObjectRef<MemberInfoData>,
    private val viewModel: MemberCardManagerViewModel,
    private val cardCodesRef: Ref.ObjectRef<MemberCardsDetailData>,
) {
    suspend fun load() {
        try {
            membershipDataRef.element = viewModel.repository.fetchMemberInfo()
            
            // If the member info or its card list is null, the code list is empty and the request
            // is still sent.
            val cardCodes = membershipDataRef.element?.data?.membershipCards?.map { it.membershipCardCode }
                ?: emptyList()
            val requestBody = MemberCardsDetailRequestBody(
                AppConfig.getShopId(),
                cardCodes
            )
            cardCodesRef.element = withContext(CoroutineDispatcherHolder.ioDispatcher, GetMemberCardsDetailCall(requestBody)) as MemberCardsDetailData
            
        } catch (e: Throwable) {
            if (showErrors) {
                CrashLogger.log(e)
            }
        }
    }
}
