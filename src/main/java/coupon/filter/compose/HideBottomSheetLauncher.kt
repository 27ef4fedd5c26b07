/*
 * Hides the given bottom sheet when invoked. It launches the suspending hide on the supplied
 * scope, so the caller need not be in a coroutine.
 */
package coupon.filter.compose

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideBottomSheetLauncher(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {

    override fun invoke() {
        scope.launch { sheetState.hide() }
    }
}
