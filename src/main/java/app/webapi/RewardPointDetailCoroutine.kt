/*
 * Fetches one reward point's detail entries as a nullable list via handle().
 */
package app.webapi

import com.torlanix.retrofit.handle

suspend fun rewardPointDetailCoroutine(rewardPointId: Int): ArrayList<RewardPointDetailBase>? =
        WebApiClient.webApiService.getRewardPointDetail(rewardPointId).handle()
