/*
 * Fetches one page of reward points as a nullable wrapper via handle().
 */
package app.webapi

import com.torlanix.retrofit.handle

suspend fun rewardPointListCoroutine(page: Int): RewardPointListOutputWrapper? =
        WebApiClient.webApiService.getRewardPointList(page).handle()
