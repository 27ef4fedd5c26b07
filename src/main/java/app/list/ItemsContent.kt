/*
 * Draws one LazyList row as a padded FilterChip that shows the option's name and selection. A
 * click runs an ItemClickHandler, which passes the option at the same index to the controller's
 * selectItem.
 */
package app.list

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coupon.filter.compose.FilterChip
import coupon.filter.model.CouponFilterOption
import app.compose.ui.simpleClickable as clickableItem

/**
 * Содержимое элемента items в LazyList: чип фильтра для элемента с данным индексом.
 */
class ItemsContent(
    private val items: List<CouponFilterOption>,
    private val controller: ListScreenState<*, CouponFilterOption>,
) {
    /**
     * index must be a valid position in the items list captured at construction, because both
     * rendering and the later click read items[index].
     */
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        FilterChip(
            modifier = Modifier.padding(horizontal = 4.dp)
                .clickableItem(onClick = ItemClickHandler(controller, items, index)),
            text = items[index].name,
            selected = items[index].isSelected,
        )
    }
}
