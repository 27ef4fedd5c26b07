/*
 * Orders the main and suggested prices; the mapper picks one from ProductCardConfig.
 */
package productcard

enum class PriceLayout {
    PriceFirst,

    SuggestPriceFirst
}
