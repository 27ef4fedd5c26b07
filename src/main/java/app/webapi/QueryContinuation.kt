/*
 * Runs an Apollo GraphQL query and suspends until its Response arrives, choosing the client the
 * same way mutation does.
 */
package app.webapi

import app.config.AppConfig
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred

public suspend fun <D : Operation.Data, T, V : Operation.Variables> query(query: Query<D, T, V>): Response<T> =
        if (AppConfig.isGraphQLServerPersistedQuery2()) {
            CdnClientHolder.bffPersistedQueryClient.query(query).toDeferred().await()
        } else {
            CdnClientHolder.bffClient.query(query).toDeferred().await()
        }
