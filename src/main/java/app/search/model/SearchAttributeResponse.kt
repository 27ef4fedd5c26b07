package app.search.model

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo as SpaceInfo
import model.TitleInfo

/**
 * Gson model in which the JSON key searchInputInfo is read into searchInfo, and every field is
 * nullable with a null default.
 */
data class SearchAttributeResponse(
    @SerializedName("title") val title: TitleInfo? = null,
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfo? = null,
    @SerializedName("searchInputInfo") val searchInfo: SearchInfo? = null,
)
