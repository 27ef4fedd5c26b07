/*
 * Shared no-argument callback that does nothing when it is invoked.
 */
package app.wallet.ui

val NoOpAction6: () -> Unit = {}
