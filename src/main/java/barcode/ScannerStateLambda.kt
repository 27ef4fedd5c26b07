/*
 * Wraps ScannerState in a composable function object that fixes the color passed to it.
 */
package barcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ScannerStateLambda(private val color: Color) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        ScannerState(color = color)
    }
}
