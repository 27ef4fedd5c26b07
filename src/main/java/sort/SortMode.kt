package sort

/** A sort order that a sort sheet offers and hands back to its listener once chosen. */
interface SortMode
