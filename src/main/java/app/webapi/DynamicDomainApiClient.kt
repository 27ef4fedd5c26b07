/*
 * Fetches an OuterPoint for a family id and unwraps the service response.
 */
package app.webapi

import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.retrofit.apiservice.DynamicApiService
import com.torlanix.retrofit.unwrap

object DynamicDomainApiClient {
    /**
     * Must be assigned before getOuterPoint runs, or reading it throws.
     */
    lateinit var dynamicApiService: DynamicApiService

    suspend fun getOuterPoint(familyId: String): OuterPoint {
        return dynamicApiService.getFamilyPoint(familyId).unwrap()
    }
}
