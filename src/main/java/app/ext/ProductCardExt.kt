package app.ext

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

/** A picture address as the card loads it: a scheme-less "//host/path" gets https, null gives "". */
fun String?.url(): String = when {
    this == null -> ""
    startsWith("//") -> "https:$this"
    else -> this
}

/** The card picture shape written as "width:height" (or as the height/width number); anything else is square. */
fun String.toCmsProductCardEdge(): CmsProductCardEdge {
    val sides = split(':').mapNotNull { it.trim().toDoubleOrNull() }
    val ratio = if (sides.size == 2 && sides[0] > 0) sides[1] / sides[0] else toDoubleOrNull()
    return CmsProductCardEdge(ratio ?: 1.0)
}
