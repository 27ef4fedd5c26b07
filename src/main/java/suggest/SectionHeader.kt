package suggest

/** A header row of the search page, of the given kind (102: the popular keywords). */
data class SectionHeader(val type: Int)
