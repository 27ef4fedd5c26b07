/*
 * Main price styles; the mapper uses SoldOut only for sold-out cards that are not coming soon.
 */
package productcard

enum class MainPriceStyle {
    Normal,
    SoldOut
}
