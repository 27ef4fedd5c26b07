/*
 * Reports the trace call through the producer channel. A failed response closes it with the
 * message as cause. A non-null body is sent, then the channel is closed.
 */
package app.webapi

import kotlinx.coroutines.channels.ProducerScope

suspend fun traceSalePageInsertItem(
    model: ProducerScope<String>,
    salePageId: String,
    memberHash: String?,
) {
    val call = WebApiClient.webApiService.getTraceSalePageInsertItem(salePageId, memberHash)
    if (!call.isSuccessful) {
        model.close(Throwable(call.message()))
    } else {
        call.body()?.let {
            model.send(it)
            model.close()
        }
    }
}
