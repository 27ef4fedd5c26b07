package viewtype

/** The product layouts a list offers: large cards, a grid, or a list. */
enum class RadioBannerMode { LARGE, GRID, LIST }
