package pxcategory

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import app.config.AppConfig
import app.webapi.WebApiClient
import com.torlanix.category.CategoryOrderBy
import com.torlanix.px.salepagelist.PxSalePageListMainViewModel
import com.torlanix.retrofit.handle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the children of [categoryId] (with their sub-categories) into the view model. The lists are
 * handed to the screen in [lifecycleScope], so a result that comes after the view is gone is
 * dropped. A failure shows [loadFailTextView] and posts the error event; [initial] loads show the
 * loading state.
 */
class LoadCategoriesBlock(
    private val initial: Boolean,
    private val loadFailTextView: TextView?,
    private val viewModel: PxSalePageListMainViewModel,
    private val categoryId: Int,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val orderBy: CategoryOrderBy?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (initial) viewModel.loadingEvent.value = true
        viewModel.orderBy = orderBy
        try {
            val categories = WebApiClient.webApiService.getPxCategories(categoryId, AppConfig.shopId).handle().orEmpty()
            lifecycleScope.launch {
                loadFailTextView?.visibility = View.GONE
                viewModel.categoryList.value = categories
            }
        } catch (e: Exception) {
            loadFailTextView?.visibility = View.VISIBLE
            viewModel.errorEvent.value = e.message.orEmpty()
        } finally {
            if (initial) viewModel.loadingEvent.value = false
        }
    }
}
