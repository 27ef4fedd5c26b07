package tracking

/** Builds the item link of an analytics event: the page kind, the item's id and name, and its position (when known). */
class TrackingBuilder {
    fun build(category: TrackingCategory, id: String, name: String, position: Int): String =
        listOf(category.name, id, name).filter { it.isNotEmpty() }.joinToString("/") + if (position >= 0) "#$position" else ""
}
