package mainpage

import com.apollographql.apollo.api.Response
import com.torlanix.graphql.api.AppAnnouncementQuery
import io.reactivex.functions.Function

/** The shop's announcements for this app from the GraphQL answer (none when it has no data). */
object AnnouncementMapper : Function<Response<AppAnnouncementQuery.Data>, List<AppAnnouncementQuery.AppAnnouncementList>> {
    override fun apply(response: Response<AppAnnouncementQuery.Data>): List<AppAnnouncementQuery.AppAnnouncementList> =
        response.data?.appAnnouncementList?.filterNotNull() ?: emptyList()
}
