package navigationitem

import navigationmodel.ContentItem

/** A row of the navigation page's first layer: a section header, or an entry with what it opens. */
sealed class NavigationItemGroup {
    data class SectionHeader(val title: String) : NavigationItemGroup()

    /** [icon] is a glyph of the icon font, or null. */
    data class NavigationItem(val title: String, val icon: String?, val contentItem: ContentItem) : NavigationItemGroup()
}
