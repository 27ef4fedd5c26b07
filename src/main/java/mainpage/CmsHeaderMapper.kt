package mainpage

import com.apollographql.apollo.api.Response
import com.google.gson.JsonObject
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.popupad.PopupAdWrapper
import io.reactivex.functions.Function
import json.JsonHelper

/**
 * The CMS header's popup ad: the first module of the first header item, its image under the
 * theme's image path; a missing level gives the empty ad. (The same mapping as
 * app.startup.PopupAdAndToggleMapper.CMS_HEADER, which takes the unwrapped data and stays out of
 * the build.)
 */
object CmsHeaderMapper : Function<Response<GetCmsHeaderQuery.Data>, PopupAdWrapper> {
    override fun apply(response: Response<GetCmsHeaderQuery.Data>): PopupAdWrapper {
        val theme = response.data?.cmsTheme
        val raw = theme?.header?.data?.firstOrNull()?.attributes?.raw ?: return PopupAdWrapper()
        val module = JsonHelper.sGson.toJsonTree(raw).asJsonObject.getAsJsonObject("data")
            ?.getAsJsonArray("modules")?.firstOrNull()?.asJsonObject ?: return PopupAdWrapper()
        fun text(key: String) = module.get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        val size = module.getAsJsonObject("size") ?: JsonObject()
        return PopupAdWrapper(
            text("title"), text("subtitle"),
            text("imagePath").takeIf { it.isNotEmpty() }?.let { "${theme.imageRoutePath}$it" } ?: "",
            text("linkUrl"), text("linkType"), module.get("type")?.asInt ?: 0,
            size.get("width")?.asInt ?: 0, size.get("height")?.asInt ?: 0,
            text("buttonText"), module.get("displayCount")?.asInt ?: 1,
        )
    }
}
