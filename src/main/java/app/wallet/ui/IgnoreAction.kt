/*
 * Accepts a StoredCardCode and does nothing with it.
 */
package app.wallet.ui

fun IgnoreAction(it: StoredCardCode) {
}
