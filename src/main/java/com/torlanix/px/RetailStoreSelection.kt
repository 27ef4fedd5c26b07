package com.torlanix.px

/** How a retail store is chosen. */
object RetailStoreSelection {
    /** Where the store picker was opened from, and so where it returns: [Back] goes back to that screen. */
    enum class SelectStoreSource(val value: Int) {
        Back(0),
    }
}
