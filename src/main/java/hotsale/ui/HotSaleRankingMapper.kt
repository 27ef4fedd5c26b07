/*
 * Converts a hot sale ranking query response into hot sale data, dropping null entries. When the
 * data or the list is missing, it maps an empty list instead.
 */
package hotsale.ui

import app.hotsale.HotSaleData.HotSaleDataMapper
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import com.apollographql.apollo.api.Response as QueryResponse
import io.reactivex.functions.Function

object HotSaleRankingMapper : Function<QueryResponse<*>, Any> {
    override fun apply(response: QueryResponse<*>) =
        (response.data as HotSaleRankingListQuery.Data?)
            ?.hotSaleRankingList
            ?.let { HotSaleDataMapper.toHotSaleDataList(it.filterNotNull()) }
            ?: HotSaleDataMapper.toHotSaleDataList(emptyList())
}
