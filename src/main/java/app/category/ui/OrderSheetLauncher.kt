/*
 * Opens the order bottom sheet. showFilter is evaluated when the sheet opens, not when the
 * launcher is built. The order type is preselected from the category provider.
 */
package app.category.ui

import androidx.appcompat.app.AppCompatActivity
import com.torlanix.category.CategoryOrderBy as TagOrderProvider
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import sort.SortMode

@Suppress("KotlinFunctionalExpressionAsField")
class OrderSheetLauncher(
    private val showFilter: () -> Boolean,
    private val activity: AppCompatActivity,
    private val category: TagOrderProvider,
    private val onResult: (SortMode) -> Unit,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        OrderBottomSheetDialogFragment(3, showFilter.invoke()).apply {
            // The typed callback is cast so it fits SortResultListener. Only SortMode values reach
            // it through onSortModeClick.
            setOnSortModeSelectedListener(SortResultListener(onResult as (Any?) -> Unit))
            setSelectedOrderType(category.getOrderType())
        }.show(activity.supportFragmentManager, "order")
    }
}
