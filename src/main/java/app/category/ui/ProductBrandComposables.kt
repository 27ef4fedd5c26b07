package app.category.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import app.startup.R
import brandinfo.FilterInfo
import brandinfo.SortInfo
import categoryfilter.SearchFilterCategoryItem
import com.torlanix.category.CategoryOrderBy
import productbrand.ProductBrandStickyHeaderState
import sort.SortMode

/**
 * The brand page's row above its cards: the category-tree, order and filter buttons, each opening
 * its bottom sheet. The grid's lambdas (FillWidthGridItem, CategoryPanelComposable, ...) call these
 * with their composer, as compiled composable calls do.
 */
object ProductBrandComposables {

    fun stickyHeader(
        modifier: Modifier?,
        title: String,
        options: FilterInfo,
        state: SortInfo,
        viewModel: ProductBrandStickyHeaderState,
        hasItems: () -> Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = invokeComposable(composer, changed) {
        Row((modifier ?: Modifier).fillMaxWidth()) {
            // With no cards yet, the order and filter have nothing to act on.
            val enabled = hasItems()
            CategoryTreeComposable(viewModel, true, {}, 0)(currentComposer, 0)
            CategoryPanelComposable(CategoryStateProvider(state), { enabled }, { false }, ItemClickForwarder(state), 0)(currentComposer, 0)
            ProductBrandFilterComposable(title, options, state.categoryProvider.value.ordinal, { enabled && options.isEnabled() }, 0)(currentComposer, 0)
        }
    }

    fun sortBar(
        categoryProvider: () -> CategoryOrderBy?,
        isEnabled: () -> Boolean,
        isLoading: () -> Boolean,
        onResult: (SortMode) -> Unit,
        composer: Composer,
        changed: Int,
    ) = invokeComposable(composer, changed) {
        val activity = LocalContext.current as AppCompatActivity
        val order = categoryProvider() ?: CategoryOrderBy.Default
        TextButton(
            onClick = OrderSheetLauncher(isEnabled, activity, order, onResult),
            enabled = isEnabled() && !isLoading(),
        ) { Text(stringArrayResource(R.array.order_by_labels)[order.ordinal]) }
    }

    fun filterBar(
        title: String,
        filterState: FilterInfo,
        flags: Int,
        isEnabled: () -> Boolean,
        composer: Composer,
        changed: Int,
    ) = invokeComposable(composer, changed) {
        val activity = LocalContext.current as AppCompatActivity
        TextButton(onClick = ProductBrandFilterLauncher(title, flags, filterState, activity), enabled = isEnabled()) {
            Text(stringResource(R.string.brand_page_filter, filterState.selectedCount()))
        }
    }

    fun categoryTreeSelector(
        viewModel: ProductBrandStickyHeaderState,
        isEnabled: Boolean,
        onCategoryClick: (SearchFilterCategoryItem) -> Unit,
        composer: Composer,
        changed: Int,
    ) = invokeComposable(composer, changed) {
        val activity = LocalContext.current as AppCompatActivity
        TextButton(onClick = CategoryTreeSheetLauncher(activity, onCategoryClick, viewModel), enabled = isEnabled) {
            Text(stringResource(R.string.sale_category_title))
        }
    }
}

/** Runs [content] in [composer]'s composition, as the compiler's own call of a composable lambda does. */
@Suppress("UNCHECKED_CAST")
internal fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** Status items of a product grid. */
object DialogData {
    /** A progress row while a page loads into a list of [count] cards; an empty list has the page's own overlay. */
    fun statusItem(isLoading: Boolean, count: Int, composer: Composer, changed: Int) = invokeComposable(composer, changed) {
        if (isLoading && count > 0) {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}
