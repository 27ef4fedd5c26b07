package productcard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/** A product card view that follows its product's data while bound to a screen's lifecycle. */
interface ProductCardLifecycleObserver {
    /** Starts following the product [salePageId] with a view model kept in [viewModelStore], while [owner] lives. */
    fun bindLifecycle(viewModelStore: ViewModelStoreOwner, owner: LifecycleOwner, salePageId: Int)

    /** Stops following the product bound last. */
    fun unbind()
}
