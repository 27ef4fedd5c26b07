/*
 * Prepares a recycled product card view for a new item.
 */
package app.category.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.numeric.ProductCardEntity
import productcard.ProductCardLifecycleObserver

@Suppress("KotlinFunctionalExpressionAsField")
class LifecycleViewBinder(
    private val storeOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner,
    private val item: ProductCardEntity,
) : (View) -> Unit {
    /**
     * Views that observe the lifecycle are always unbound first, so a reused view drops its old
     * sale page binding. They are then rebound only if a ViewModelStoreOwner exists; with none,
     * the view stays unbound.
     */
    override fun invoke(android: View) {
        (android as? ProductCardLifecycleObserver)?.let { lifecycle ->
            lifecycle.unbind()
            storeOwner?.let { store ->
                lifecycle.bindLifecycle(
                    viewModelStore = store,
                    owner = lifecycleOwner,
                    salePageId = item.salePageId,
                )
            }
        }
        // The click listener is set on every view, lifecycle-aware or not.
        android.setOnClickListener(NavigateOnClickListener(item))
    }
}
