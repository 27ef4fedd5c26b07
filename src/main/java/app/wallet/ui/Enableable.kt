/*
 * Lets callers ask an implementing type whether it is enabled, without changing it.
 */
package app.wallet.ui

interface Enableable<T> {
    val isEnabled: Boolean
}
