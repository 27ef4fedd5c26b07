package filtermodel

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the filter panel's rows into [viewModel]; when they can't be had, [loadFailTextView] (if
 * any) shows. [initial] is the panel's first load.
 */
class ProductFilterLoadBlock(
    private val initial: Boolean,
    private val loadFailTextView: TextView?,
    private val viewModel: ProductFilterViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!initial) viewModel.isLoading.value = true
        val loaded = viewModel.load()
        loadFailTextView?.visibility = if (loaded) View.GONE else View.VISIBLE
    }
}
