/*
 * Converts each GraphQL response into a favorite list for the downstream collector, dropping null
 * entries and passing null when the response has no data or no favorite field.
 */
package trace.salepage

import app.favorite.model.FavoriteData
import com.torlanix.graphql.api.FavoriteListQuery
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo.api.Response as o_2

class TraceFavoriteListMapper(
    private val downstream: FlowCollector<List<FavoriteData>?>
) : FlowCollector<o_2<FavoriteListQuery.Data>> {

    override suspend fun emit(value: o_2<FavoriteListQuery.Data>) {
        downstream.emit(
            value.data?.favorite?.let { FavoriteData.fromFavorites(it.filterNotNull()) }
        )
    }
}
