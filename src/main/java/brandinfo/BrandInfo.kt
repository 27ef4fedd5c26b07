package brandinfo

import androidx.compose.runtime.State
import app.brand.Filter
import app.brand.FilterData
import app.salepage.ServiceType
import com.torlanix.category.CategoryOrderBy
import sort.SortMode

/** What the brand page's filter button shows and does. */
class FilterInfo(
    val isEnabled: () -> Boolean,
    /** How many tags the member chose. */
    val selectedCount: () -> Int,
    val onFilterChange: (Filter) -> Unit,
    /** The groups offered, with the chosen tags. */
    val filterData: () -> FilterData,
    val loadOptions: () -> Unit,
)

/** The brand page's tabs: one per order type (null: all). */
class TabInfo(
    val onTabSelected: (Int) -> Unit,
    val selectedIndex: State<Int>,
    val tabs: List<ServiceType?>,
)

/** The brand page's order: the current one and what choosing one in the order sheet does. */
class SortInfo(
    val categoryProvider: State<CategoryOrderBy>,
    val onSortModeClick: (SortMode) -> Unit,
    val options: () -> List<CategoryOrderBy>,
)
