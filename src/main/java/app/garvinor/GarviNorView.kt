/*
 * Shows a floating hint with the cart's shopping price and, on a debounced tap, sends the user
 * toward the cart or a quick-checkout popup. Taps only post a GoToShoppingCart or
 * MelnoLorPopupState to the activity-scoped ShoppingPriceViewModel. Five ShoppingPriceObserver
 * instances, one per stream, react to those posts and change the UI. updateServiceType sets the
 * request type that tap handling and the popup read, and it starts the fetch.
 */
package app.garvinor

import analytics.Analytics
import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import databinding.ShoppingPriceHintLayoutBinding
import app.display.DisplayUtil
import modules.ApplicationEnv
import kotlinx.coroutines.launch
import res.R
import app.salepage.ServiceType
import storage.StoreRepository
import app.poller.clickDebounce

@SuppressLint("ViewConstructor")
class GarviNorView(
    val activity: FragmentActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(activity, attrs, defStyleAttr) {

    var onShown: (() -> Unit)? = null

    var binding: ShoppingPriceHintLayoutBinding =
        ShoppingPriceHintLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Scoped to the activity, so every hint view in one activity shares this view model and its
     * LiveData.
     */
    private val viewModel by lazy {
        ViewModelProvider(activity, ShoppingPriceViewModelFactory()).get(ShoppingPriceViewModel::class.java)
    }

    /**
     * Sent as the label of each analytics event; it stays empty unless a caller sets it.
     */
    var viewFrom: String = ""

    init {
        // Starts gone; the hintVisible observer fades it in.
        visibility = View.GONE
        background = AppCompatResources.getDrawable(context, R.drawable.bg_shopping_price_hint)
        elevation = DisplayUtil.dpToPx(5f, resources.displayMetrics).toFloat()
        id = View.generateViewId()

        binding.root.clickDebounce(1000) {
            val storeRepository = StoreRepository.getInstance(context)
            val isAbsorbCategory = storeRepository.isAbsorbCategory()
            val isAbsorbSalePage = storeRepository.isAbsorbSalePage()
            when (viewModel.checkoutAction.value) {
                ShoppingPriceViewModel.CheckoutAction.GoToCart -> {
                    // For RetailStore, shouldLogin is false when sale pages are absorbed or
                    // categories are not. With categories absorbed and sale pages not absorbed, it
                    // falls through to shouldLogin true with the request value.
                    if (viewModel.request == ServiceType.RetailStore &&
                        (isAbsorbSalePage || !isAbsorbCategory)
                    ) {
                        viewModel.getCartState()
                            .postValue(GoToShoppingCart(false, null))
                    } else {
                        viewModel.getCartState()
                            .postValue(GoToShoppingCart(true, viewModel.request?.value))
                    }
                }
                ShoppingPriceViewModel.CheckoutAction.MelnoLor -> {
                    viewModel.extraState.postValue(MelnoLorPopupState)
                }
                else -> Unit
            }
        }

        // Indices 0 to 4 must match the branches in ShoppingPriceObserver, and each stream's value
        // must fit that branch's cast.
        viewModel.hintVisible.observe(activity, ShoppingPriceObserver(this, 0))
        viewModel.price.observe(activity, ShoppingPriceObserver(this, 1))
        viewModel.checkoutAction.observe(activity, ShoppingPriceObserver(this, 2))
        viewModel.getCartState().observe(activity, ShoppingPriceObserver(this, 3))
        viewModel.extraState.observe(activity, ShoppingPriceObserver(this, 4))
    }

    fun updateServiceType(serviceType: ServiceType, onShown: (() -> Unit)?) {
        // The request is set before the fetch is launched, so tap handling and the popup read the
        // new type. The fetch runs only when fetchEnabled is set.
        viewModel.request = serviceType
        this.onShown = onShown
        with (viewModel) {
            if (fetchEnabled) {
                viewModelScope.launch {
                    fetchShoppingInfo(serviceType)
                }
            }
        }
    }

    fun sendTrackingEvent(actionName: String) {
        Analytics.getInstance().trackEvent(
            actionName,
            null,
            context.getString(R.string.fa_shopping_price),
            viewFrom,
            null,
            null
        )
    }

    companion object {
        /**
         * Logs the quick-checkout event, then shows the popup built for the view model's request,
         * using ServiceType.Unknown when no request was set.
         */
        fun showMelnoLorPopup(view: GarviNorView, state: MelnoLorPopupState) {
            val trackEvent = view.context.getString(
                R.string.fa_sale_page_check_shopping_cart_quick_checkout_type
            )
            view.sendTrackingEvent(trackEvent)
            val popupFactory = ApplicationEnv.getMelnoLorPopupFactory()
            val serviceType = view.viewModel.request
            val fragment = popupFactory.create(serviceType ?: ServiceType.Unknown)
            fragment.show(view.activity.supportFragmentManager, "MelnoLorOrderInfoPopup")
        }
    }
}
