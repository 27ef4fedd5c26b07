/*
 * Submits a point transfer body to the API service and returns the unwrapped response, typed only
 * as Any.
 */
package app.webapi

import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.retrofit.unwrap

internal class TransferPointCoroutine(
    private val requestBody: TransferPointRequestBody
) {
    suspend operator fun invoke(): Any {
        val response = WebApiClient.webApiService.transferPoint(requestBody)
        return response.unwrap()
    }
}
