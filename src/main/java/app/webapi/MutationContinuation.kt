/*
 * Runs an Apollo GraphQL mutation and suspends until its response arrives, picking the client on
 * each call.
 */
package app.webapi

import app.config.AppConfig
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.coroutines.toDeferred

public suspend fun mutation(mutation: Mutation<out Operation.Data, Any, out Operation.Variables>) =
        if (AppConfig.isGraphQLServerPersistedQuery2()) {
            CdnClientHolder.bffPersistedQueryClient.mutate(mutation).toDeferred().await()
        } else {
            CdnClientHolder.bffClient.mutate(mutation).toDeferred().await()
        }
