/*
 * Turns a GraphQL forced-logout query answer into ForceLogoutVersion objects.
 */
package mainpage

import com.apollographql.apollo.api.Response
import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import io.reactivex.functions.Function

/** The forced-logout versions from the GraphQL answer. */
object ForcedLogoutVersionMapper : Function<Response<AppForcedLogoutVersionListQuery.Data>, List<ForceLogoutVersion>> {
    /**
     * Null entries are dropped, and each kept entry's version and message are copied over; an
     * answer with no data or no list gives an empty list.
     */
    override fun apply(response: Response<AppForcedLogoutVersionListQuery.Data>): List<ForceLogoutVersion> =
        response.data?.appForcedLogoutVersionList?.filterNotNull()?.map { ForceLogoutVersion(it.version, it.message) }
            ?: emptyList()
}
