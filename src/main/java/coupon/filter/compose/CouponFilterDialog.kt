/*
 * Hosts the coupon filter bottom sheet and opens it when the view model raises a launch event. The
 * sheet starts hidden, skips the half-expanded stop and rejects any move to it. Its content shows
 * the view model's groups and gets handlers that select an option, apply, reapply the saved
 * setting and hide the sheet. The launch event is consumed by resetting it to DoNothing.
 */
package coupon.filter.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import coupon.filter.model.FilterDialogEvent
import coupon.filter.viewmodel.CouponFilterViewModel
import kotlinx.coroutines.launch

@Composable
fun CouponFilterDialog(
    filterViewModel: CouponFilterViewModel,
) {
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmValueChange = NotHalfExpandedPredicate.instance,
    )

    // Tied to this composition, so show and hide coroutines launched on it are cancelled when the
    // dialog leaves the composition.
    val scope = rememberCoroutineScope()
    app.storestock.InterceptorRegistry.BottomSheetView(
        sheetState = sheetState,
        sheetContent = {
            InterceptorRegistry.CouponFilterContent(
                modifier = Modifier.fillMaxWidth(),
                groups = filterViewModel.groups.value,
                onOptionSelected = OptionSelectedHandler(filterViewModel),
                onApplyFilter = ApplyFilterHandler(filterViewModel),
                onReapplySetting = ReapplyFilterSettingAction(filterViewModel),
                onClose = HideBottomSheetLauncher(scope, sheetState),
            )
        },
    )

    // Keyed on the event value, so the effect restarts each time the event changes.
    LaunchedEffect(filterViewModel.event.value) {
        if (filterViewModel.event.value == FilterDialogEvent.Launch) {
            scope.launch {
                sheetState.show()
            }
            // The reset happens right after show is scheduled, without waiting for it, so a later
            // Launch is again a change of key and reopens the sheet.
            filterViewModel.eventState.value = FilterDialogEvent.DoNothing
        }
    }
}
