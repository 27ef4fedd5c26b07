/*
 * Fetches a member's activity detail through the shared web API service.
 */
package app.webapi

suspend fun activityDetailCoroutine(memberId: Int, activityId: Int): ActivityDetailOutput? =

    WebApiClient.webApiService.getActivityDetail(memberId, activityId)
