/*
 * Renders the status row as a grid item. It reads the loading flag and the current count at draw
 * time and passes both to DialogData.statusItem. It uses the same 0x51 == 16 skip rule as the
 * sticky header item.
 */
package app.category.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

@Suppress("KotlinFunctionalExpressionAsField")
class FillWidthStatusItem(
    private val isLoading: () -> Boolean,
    private val countState: State<Int>,
) : (LazyGridItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, flags: Int) {
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            DialogData.statusItem(isLoading(), countState.value, composer, 0)
        }
    }
}
