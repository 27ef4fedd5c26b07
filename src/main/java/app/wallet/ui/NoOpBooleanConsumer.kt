/*
 * Shared Boolean callback that ignores its argument and does nothing.
 */
package app.wallet.ui

val NoOpBooleanConsumer: (Boolean) -> Unit = {}
