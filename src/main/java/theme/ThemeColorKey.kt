package theme

/** Keys of the theme colours in the shop's template. */
enum class ThemeColorKey { mainThemeColor, generalTagBgColor, generalTagTextColor, regularColor, subThemeColor }
