package app.brivanor

import com.torlanix.data.model.brivanor.MemberLineBinding
import app.webapi.WebApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits the member's LINE binding state for the shop when the response has a body.
 */
internal fun memberLineBindingFlow(shopId: Int, memberId: Long): Flow<MemberLineBinding> {
    return flow {
        val memberLineBinding = WebApiClient.webApiService.getIsLineBinding(
            shopId,
            memberId,
        ).body()
        // A response without a body emits nothing. The collector then never runs, and the stored
        // binding state stays as it was.
        if (memberLineBinding != null) {
            emit(memberLineBinding)
        }
    }
}
