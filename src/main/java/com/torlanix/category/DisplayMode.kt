package com.torlanix.category

/**
 * How a category's products are laid out: a grid, a list, or large single cards.
 */
enum class DisplayMode {
    GRID,
    LIST,
    LARGE,
}
