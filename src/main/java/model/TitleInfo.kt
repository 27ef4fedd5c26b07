package model

import com.google.gson.annotations.SerializedName

/** The title block of a page's settings (the search page's attributes). */
data class TitleInfo(@SerializedName("title") val title: String? = null)
