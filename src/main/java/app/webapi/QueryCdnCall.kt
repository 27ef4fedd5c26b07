/*
 * Runs a GraphQL query on one of two BFF CDN clients from CdnClientHolder and suspends until
 * Apollo's deferred response arrives.
 */
package app.webapi

import app.config.AppConfig
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of GraphQLApiClient.queryCdn: runs the query on the persisted-query or the plain BFF CDN client. */
class QueryCdnCall(val request: Query<out Operation.Data, Any?, out Operation.Variables>) :
    suspend (CoroutineScope) -> Response<Any?> {

    override suspend fun invoke(scope: CoroutineScope): Response<Any?> {
        // The flag is read on every invocation, so a change applies from the next query onward.
        // Both clients are lateinit, so the chosen one must already be set.
        if (AppConfig.isGraphQLServerPersistedQuery2) {
            val client = CdnClientHolder.bffPersistedQueryCdnClient
            return client.query(request).toDeferred().await()
        }
        val client = CdnClientHolder.bffCdnClient
        return client.query(request).toDeferred().await()
    }
}
