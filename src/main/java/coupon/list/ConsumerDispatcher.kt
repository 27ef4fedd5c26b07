/*
 * Routes an RxJava Consumer callback to one of eight handlers, chosen by an index that the public
 * constructor used fixes. Each handler casts the owner and the emitted value to the types it
 * expects, so the value must suit the constructor. The presenter, repository and list owners
 * expect coupon lists, the promotion repo expects a promotion response, the search view model
 * expects hot suggestions and the fragment expects a SnackBarWrapper.
 */
package coupon.list

import android.view.animation.DecelerateInterpolator

import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.module.coupon.ui.list.CouponListHandler
import com.torlanix.px.service.PxErrorListener
import com.torlanix.shopapp.ShopMainFragmentV2

import app.config.AppConfig
import app.config.CmsConfig
import app.coupon.CouponMainRepo
import cart.CartController
import coupon.model.CouponItem
import search.SearchUiState
import search.SearchViewModel
import shoppingcart.ShoppingCartPromotionRepo
import snackbar.SnackBarWrapper
import suggest.HotSuggestItem
import suggest.HotSuggestWrapper
import searchitem.SearchHeaderItem as SectionHeader

import io.reactivex.functions.Consumer

/** Rx consumer shared by several screens; the owner's type selects which callback runs. */
class ConsumerDispatcher private constructor(private val functionIndex: Int, private val owner: Any?) : Consumer<Any> {

    constructor(owner: CouponListPresenterImpl) : this(0, owner)

    constructor(owner: CouponRepository) : this(1, owner)

    constructor(owner: List<*>) : this(2, owner)

    constructor(owner: CouponListHandler) : this(3, owner)

    constructor(owner: ShoppingCartPromotionRepo) : this(4, owner)

    /**
     * The listener may be null; index 5 then does nothing.
     */
    constructor(owner: PxErrorListener?) : this(5, owner)

    constructor(owner: SearchViewModel) : this(6, owner)

    constructor(owner: ShopMainFragmentV2) : this(7, owner)

    @Suppress("UNCHECKED_CAST")
    override fun accept(data: Any) {
        // Indexes 0 to 6 map to the numbered branches, and index 7 reaches the else branch.
        when (functionIndex) {
            0 -> {
                val owner = owner as CouponListPresenterImpl
                val coupons = data as List<CouponItem>
                (owner.coupons as MutableList).apply {
                    // Refills the presenter's existing list in place rather than replacing it.
                    clear()
                    addAll(coupons)
                }

                // With more than one coupon, the selection is the first one flagged isSelected, or
                // null. With one or no coupons, the first element is selected whatever its flag,
                // so a single unflagged coupon still becomes selectedCoupon and gets a label.
                owner.selectedCoupon = coupons.find { it.isSelected }
                if (coupons.size > 1) {
                    owner.view.clearCoupons()
                    owner.selectedCoupon?.let { owner.view.showCouponLabel(it.type, it.iconUrl) }
                } else {
                    val defaultCoupon = coupons.firstOrNull()
                    owner.selectedCoupon = defaultCoupon
                    defaultCoupon?.also { owner.view.showCouponLabel(it.type, it.iconUrl) }
                }
                // The PoyaPay state needs both the CMS and platform switches on and a non-empty
                // merchant ID and key; otherwise the normal state is shown.
                val enableBuyWithPoyaPay = CmsConfig.getInstance().isPoyaPayBuyEnable && AppConfig.getPlatformConfig().isPoyaPayEnabled &&
                    !AppConfig.getPlatformConfig().poyaPayMerchantId.isNullOrEmpty() &&
                    !AppConfig.getPlatformConfig().poyaPayKey.isNullOrEmpty()
                if (enableBuyWithPoyaPay) {
                    owner.view.showPoyaPayState()
                } else {
                    owner.view.showNormalState()
                }
            }
            1 -> {
                val owner = owner as CouponRepository
                val coupons = data as List<CouponItem>
                // Caches the remote result in the local source, so later loads can take the cached
                // path.
                owner.localSource.saveCoupons(coupons)
                coupons.size
            }
            2 -> {
                // Appends the emitted items to the owner list without clearing it first.
                val owner = owner as MutableList<Any?>
                val couponItems = data as List<Any?>
                val allStatus = CouponMainRepo.defaultStatusList
                (owner as MutableList).addAll(couponItems)
            }
            // Ignores the emitted value and only ends the handler's loading state.
            3 -> {
                (owner as CouponListHandler).setLoading(false)
            }
            4 -> (owner as ShoppingCartPromotionRepo).promotionResponse = data as ShoppingCartPromotionResponse
            5 -> {
                // A non-null listener is cast to CartController, and handleError runs whatever
                // value arrived.
                val listener = owner as PxErrorListener?
                if (listener != null) {
                    (listener as CartController).handleError()
                }
            }
            6 -> {
                val owner = owner as SearchViewModel
                val hotSuggestItem = data as List<HotSuggestItem>
                // Rebuilds the items from scratch: history entries first, then, only if there are
                // hot suggestions, SectionHeader(102) followed by the suggestion wrapper.
                owner.uiState.value = SearchUiState.LoadingState(false)
                val hotSuggestWrapper = HotSuggestWrapper(hotSuggestItem)
                owner.items.clear()
                val localReorder = owner.getHistoryItems()
                if (localReorder.isNotEmpty()) {
                    owner.items.addAll(localReorder)
                }
                if (hotSuggestWrapper.data.isNotEmpty()) {
                    owner.items.add(SectionHeader(102))
                    owner.items.add(hotSuggestWrapper)
                }
                owner.itemsLiveData.value = owner.items
            }
            else -> {
                val owner = owner as ShopMainFragmentV2
                val action = data as SnackBarWrapper
                // While a snackbar shows, the floating view rises by the snackbar's height, so a
                // 144 px snackbar moves it to -144. When the snackbar is hidden the view returns
                // to -16. Both moves animate over 300 ms.
                if (action.isShowing) {
                    owner.getFloatingView().animate()
                        .translationY(-action.snackbar.view.height.toFloat())
                        .setDuration(300)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                } else {
                    owner.getFloatingView().animate()
                        .translationY(-16f)
                        .setDuration(300)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }
                Unit
            }
        }
    }
}
