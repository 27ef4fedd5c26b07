package mainpage

import app.startup.PopupAdAndToggleMapper
import com.apollographql.apollo.api.Response
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.popupad.PopupAdWrapper
import io.reactivex.functions.Function

/** The CMS header's popup ad, as MainActivity maps the answer: PopupAdAndToggleMapper.CMS_HEADER on its data; no data gives the empty ad. */
object CmsHeaderMapper : Function<Response<GetCmsHeaderQuery.Data>, PopupAdWrapper> {
    override fun apply(response: Response<GetCmsHeaderQuery.Data>): PopupAdWrapper =
        response.data?.let { PopupAdAndToggleMapper.CMS_HEADER.apply(it) as PopupAdWrapper } ?: PopupAdWrapper()
}
