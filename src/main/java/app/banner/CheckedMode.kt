package app.banner

/** The layout choices of a product list's radio banner, in its buttons' order: big cards, small grid cells, a list. */
enum class CheckedMode { BIG, SMALL, LIST }
