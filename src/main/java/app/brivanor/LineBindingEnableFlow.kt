/*
 * Requests the register-line-binding enable state for a shop, passing the string "Android", and
 * emits the body once when it is non-null; a null body emits nothing.
 */
package app.brivanor

import com.torlanix.data.model.brivanor.LineRegisterBindingEnable
import app.webapi.WebApiClient
import kotlinx.coroutines.flow.FlowCollector

class LineBindingEnableFlow(
    private val shopId: Int
) {
    suspend operator fun invoke(emit: FlowCollector<LineRegisterBindingEnable>) {
        val response = WebApiClient.webApiService.getIsEnableRegisterLineBinding(shopId, "Android")
        response.body()?.let {
            emit.emit(it)
            return@invoke
        }
    }
}
