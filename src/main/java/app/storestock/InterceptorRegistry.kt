/*
 * Wraps Material's ModalBottomSheetLayout in one composable, so callers pass only the sheet state
 * and content while the sheet's shape stays fixed here.
 */
package app.storestock

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** The app's modal bottom sheet with rounded top corners. */
object InterceptorRegistry {
    /**
     * ModalBottomSheetLayout is marked ExperimentalMaterialApi; the opt-in acknowledges that for
     * this call.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun BottomSheetView(sheetState: ModalBottomSheetState, sheetContent: @Composable ColumnScope.() -> Unit) {
        // The trailing body is empty, so nothing is drawn behind the sheet; the caller-owned
        // sheetState alone decides whether the sheet shows.
        ModalBottomSheetLayout(
            sheetContent = sheetContent,
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        ) {}
    }
}
