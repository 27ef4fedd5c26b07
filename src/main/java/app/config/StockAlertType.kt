/*
 * Pairs the two stock alert kinds with the integer codes 0 and 1.
 */
package app.config

enum class StockAlertType(val value: Int) {

    OUT_OF_STOCK(0),
    RESTOCK(1);

    companion object
}
