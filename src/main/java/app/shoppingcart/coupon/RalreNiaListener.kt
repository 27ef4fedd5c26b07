/*
 * Handles coupon list events from ListAdapter2 by acting on the given RalreNiaFragment and its
 * view model. Clicks go to the fragment's onCouponClick, detail requests build a route and
 * navigate with the fragment's context, and applying coupons calls the repository. The three
 * toggle methods each read the current couponList value, map it into a new list with coupons
 * changed by copy, and post it back. Because postValue delivers later on the main thread, a second
 * toggle made before delivery reads the older value.
 */
package app.shoppingcart.coupon

import app.routes.RouteFactory
import com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment
import couponadapter.ListAdapter2
import couponwrapper.CouponWrapper
import couponmodel.CouponDetailType

class RalreNiaListener(private val fragment: RalreNiaFragment) : ListAdapter2.Listener {

    /**
     * Point and gift coupon clicks are handled the same way, both forwarding the ids to the
     * fragment.
     */
    override fun onPointCouponClick(giftCouponId: Long, giftCouponSellerId: Long) {
        fragment.onCouponClick(giftCouponId, giftCouponSellerId)
    }

    override fun onGiftCouponClick(giftCouponId: Long, giftCouponSellerId: Long) {
        fragment.onCouponClick(giftCouponId, giftCouponSellerId)
    }

    /**
     * Selection is single-choice: only SelectableCoupon entries change, the one matching both
     * coupon id and seller id flips, and every other selectable coupon is deselected. For example,
     * tapping the coupon that is already selected leaves none selected.
     */
    override fun toggleCouponSelection(originalCouponId: Long, sellerId: Long) {
        fragment.viewModel.apply {
            val newList = couponList.value?.let { currentList ->
                currentList.map { coupon ->
                    if (coupon is CouponWrapper.SelectableCoupon) {
                        if (coupon.couponId == originalCouponId && coupon.sellerId == sellerId) {
                            // we flip the boolean on this
                            coupon.copy(isSelected = !coupon.isSelected)
                        } else {
                            // all other selectable coupons are deselected
                            coupon.copy(isSelected = false)
                        }
                    } else {
                        coupon
                    }
                }
            }
            // If couponList held null, newList is null and null is posted; the other toggles
            // behave the same way.
            couponList.postValue(newList)
        }
    }

    /**
     * Unlike selection, rule expansion is independent per coupon: only the matching RuleCoupon
     * flips isRuleExpanded, and other rule coupons keep their state.
     */
    override fun toggleCouponRule(originalCouponId: Long, sellerId: Long) {
        fragment.viewModel.apply {
            val newList = couponList.value?.let { currentList ->
                currentList.map { coupon ->
                    if (coupon is CouponWrapper.RuleCoupon) {
                        if (coupon.couponId == originalCouponId && coupon.sellerId == sellerId) {
                            // we flip the boolean on this
                            coupon.copy(isRuleExpanded = !coupon.isRuleExpanded)
                        } else {
                            coupon
                        }
                    } else {
                        coupon
                    }
                }
            }
            couponList.postValue(newList)
        }
    }

    /**
     * Info expansion works like an accordion: the matching InfoCoupon flips isExpanded and all
     * other InfoCoupons are collapsed.
     */
    override fun toggleCouponInfo(couponId: Long, sellerId: Long) {
        fragment.viewModel.apply {
            val newList = couponList.value?.let { currentList ->
                currentList.map { coupon ->
                    if (coupon is CouponWrapper.InfoCoupon) {
                        if (coupon.couponId == couponId && coupon.sellerId == sellerId) {
                            coupon.copy(isExpanded = !coupon.isExpanded)
                        } else {
                            // all other info coupons are collapsed
                            coupon.copy(isExpanded = false)
                        }
                    } else {
                        coupon
                    }
                }
            }
            couponList.postValue(newList)
        }
    }

    override fun openCouponDetail(
        couponId: Long,
        sellerId: Long,
        couponDetailType: CouponDetailType?
    ) {
        // The argument string marks the source: POINT_EXCHANGE gets its own value, and any other
        // type, including null, uses the gift coupon value.
        RouteFactory.createCouponDetailRoute(
            couponId,
            sellerId,
            if (couponDetailType == CouponDetailType.POINT_EXCHANGE) {
                "arg_from_shopping_cart_gift_coupon_point_exchange"
            } else {
                "arg_from_shopping_cart_gift_coupon"
            }
        ).navigate(fragment._context, null)
    }

    override fun applySelectedCoupons() {
        with(fragment.viewModel) {
            // Loading is set before the request and cleared in both the success and the error
            // callbacks.
            loading.postValue(true)
            repository.callShoppingcartApplyOnline({ shoppingCart ->
                loading.postValue(false)
                // On success, zeroInputLiveData is set to true before the returned cart is
                // processed.
                zeroInputLiveData.postValue(true)
                processShoppingCart(shoppingCart)
            }, { message ->
                loading.postValue(false)
                errorMessage.postValue(message)
            })
        }
    }
}
