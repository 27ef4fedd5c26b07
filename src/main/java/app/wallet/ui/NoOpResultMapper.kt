/*
 * Shared mapper that ignores its input and always returns null.
 */
package app.wallet.ui

val NoOpResultMapper: (Any?) -> Any? = { null }
