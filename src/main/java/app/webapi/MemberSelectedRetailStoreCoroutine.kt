/*
 * Returns the API service's selected-store result for a member id without unwrapping it.
 */
package app.webapi

internal class MemberSelectedRetailStoreCoroutine(
    private val memberId: Int
) {
    suspend operator fun invoke(): Any {
        return WebApiClient.webApiService.getMemberSelectedRetailStore(memberId)
    }
}
