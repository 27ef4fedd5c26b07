/*
 * Holds a reassignable composable that defaults to the tinted mobile device icon.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable

object DeviceIconComposables {

    var iconComposable: @Composable () -> Unit = DeviceIconLambda.instance
}
