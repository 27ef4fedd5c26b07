/*
 * Supplies the presenter's Rx flatMap steps, with `kind` choosing the step and the input cast to
 * the type that step expects. Kind 0 pairs a coupon detail with the member's coupon status into
 * CouponData, kind 1 shows the category list and emits the default category id, and any other kind
 * shows a search keyword and reloads the coupon detail. Kinds 1 and 2 update the presenter's view
 * as a side effect before returning their Single.
 */
package coupon.product

import app.config.CouponType2
import com.torlanix.data.model.ecoupon.ECouponProductCategory as Category
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import app.ecoupon.ECouponUtils
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class CouponProductFunction(val p: CouponProductPresenter, val kind: Int) : Function<Any?, Single<*>> {
    override fun apply(it: Any?): Single<*> {
        return when (kind) {
            0 -> {
                val detail = it as ECouponDetail
                val type = ECouponUtils.fromDiscountTypeDef(
                        detail.discountTypeDef)
                        ?: CouponType2.ECOUPON
                // A discount type that fromDiscountTypeDef cannot map falls back to ECOUPON; the
                // status request is zipped with the already-loaded detail so both reach CouponData
                // together.
                p.repo.getMemberECouponStatusList(p.repo.memberId, p.couponId, type)
                        .zipWith(Single.just(detail),
                                BiFunction { status: ECouponMemberECouponStatusList, eCouponDetail: ECouponDetail ->
                                    CouponProductPresenter.CouponData(eCouponDetail, status)
                                })
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val categoryList = it as List<Category>
                // The category whose id is 0 is shown as the default one.
                val defaultCategory = categoryList.firstOrNull { category -> category.categoryId == 0 }
                defaultCategory?.let { category ->
                    p.view?.showDefaultCategory(category)
                }

                // Categories are shown only for a non-empty list and a coupon that is not
                // shareable; otherwise the product content is shown directly.
                if (categoryList.isNotEmpty() && !p.isShareable(p.coupon))
                    p.view?.showCategories(categoryList)
                else
                    p.view?.showProductContent()

                // With no category whose id is 0, the default id 0 is still emitted.
                Single.just(defaultCategory?.categoryId ?: 0)
            }

            else -> {
                val keyword = it as String
                // An empty keyword is not shown, but the detail reload still happens.
                if ("" != keyword) {
                    p.view?.showSearchKeyword(keyword)
                }
                p.loadCouponDetail()
            }
        }
    }
}
