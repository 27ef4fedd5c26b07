/*
 * Wires a product card view to a ProductCardViewModel. bindLifecycle gets the view model for the
 * given owner and initializes it with the id. Then, depending on which view interface the view
 * implements, it observes data and events and routes button clicks into view-model coroutines. All
 * observations are registered on one ObservableHelper that unbind clears, so each bind should be
 * matched by an unbind. Because TalmeRiaItemView extends ProductCardItemView, such views receive
 * both the item wiring and the group-item listener.
 */
package productcard2

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.numeric.CartButtonAnimator as StringRes2
import app.observers.ChangeDispatcher
import app.poller.ClickDebouncer
import kotlinx.coroutines.launch
import productcard.ProductCardLifecycleObserver
import cardstore.ObservableHelper
import productcard.viewmodel.AddFavoriteProductCoroutine
import productcard.viewmodel.AddToShoppingCartCoroutine
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.ProductCardViewModelFactory
import productcard.viewmodel.ProductGroupItemCoroutine
import productcard.viewmodel.RemoveFavoriteProductCoroutine
import uistate.MapEntityStore

class ProductCardPresenter(
    private val context: Context,
    val view: ProductCardView
) : ProductCardLifecycleObserver {

    /**
     * Every observe call in bindLifecycle registers here, and unbind calls clear on it.
     */
    private val eventDispatcher = ObservableHelper()
    /**
     * Read once when the presenter is built, so later config changes do not alter the close
     * callback.
     */
    private val cartEnabled = AppConfig.isAddToCartActionEnabled()

    override fun unbind() {
        eventDispatcher.clear()
    }

    override fun bindLifecycle(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        id: Int
    ) {
        // ViewModelProvider returns the stored view model for this owner if one exists, so the
        // factory and its MapEntityStore are used only on first creation.
        val vm = ViewModelProvider(
            viewModelStoreOwner,
            ProductCardViewModelFactory(context, MapEntityStore())
        ).get(ProductCardViewModel::class.java)
            .apply {
                // Runs on every bind, including when the provider hands back an existing view
                // model.
                this.initialize(id)
            }

        if (view is ProductCardView.ProductCardItemView) {
            eventDispatcher.observe(
                vm.productCardData,
                lifecycleOwner,
                id,
                ChangeDispatcher(this)
            )

            eventDispatcher.observe(
                vm.productCardEvent,
                lifecycleOwner,
                id,
                ProductCardEventObserver(context).apply {
                    // Only with cart enabled does a Hidden event start the cart button runner.
                    if (cartEnabled) {
                        val runner = StringRes2(context, view.addShoppingCartButton)
                        onCloseCallback = {
                            runner.start()
                        }
                    }
                }
            )

            ClickDebouncer.setOnThrottledClick(view.favoriteButton, 1000L) {
                // The state before the click picks remove or add, and the checkbox flips at once,
                // before the coroutine runs.
                if (view.favoriteButton.isChecked) {
                    view.favoriteButton.isChecked = false
                    vm.viewModelScope.launch { RemoveFavoriteProductCoroutine(true, vm, id, id)() }
                } else {
                    view.favoriteButton.isChecked = true
                    vm.viewModelScope.launch { AddFavoriteProductCoroutine(true, vm, id, id)() }
                }
            }
            ClickDebouncer.setOnThrottledClick(view.addShoppingCartButton, 1000L) {
                vm.viewModelScope.launch { AddToShoppingCartCoroutine(true, vm, id, id, id)() }
            }
        }

        if (view is ProductCardView.TalmeRiaItemView) {
            view.talmeRiaView.setOnGroupItemClickListener {
                // it is the clicked group item, passed on to the coroutine alongside the id.
                vm.viewModelScope.launch { ProductGroupItemCoroutine(true, vm, id, it, id)() }
            }
        }
    }
}
