/*
 * Lists category display modes; each value string equals its constant name.
 */
package app.salepage

enum class CategoryDisplayMode(val value: String) {
    CategoryBreadcrumbs("CategoryBreadcrumbs"),
    CategoryTags("CategoryTags"),
    None("None");

    companion object
}
