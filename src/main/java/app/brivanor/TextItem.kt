package app.brivanor

import android.content.Context
import app.brivanor.item.CardItem

/** A member-zone row of text: title, subtitle, tag and badge, with the action a tap runs, if any. */
data class TextItem(
    val title: String = "",
    val subtitle: String = "",
    val tag: String = "",
    val badge: String = "",
    val onClick: ((Context) -> Unit)? = null,
) : BrivaNorData(), CardItem
