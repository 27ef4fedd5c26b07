package coupon.product

import app.salepage.SalePage as SalePage2
import com.torlanix.data.model.ecoupon.ECouponProductCategory as Category
import com.torlanix.module.coupon.model.Coupon2

/** The coupon products page as [CouponProductPresenter] drives it. */
interface CouponProductView {
    fun showLoading()
    fun hideLoading()
    fun showCouponDetail(coupon: Coupon2)
    /** The coupon itself in place of the products (a collected, shareable coupon, or no products). */
    fun showCoupon(coupon: Coupon2)
    fun showProductList(salePages: List<SalePage2>, loadMore: Boolean)
    fun setProductCount(count: Int)
    fun showDefaultCategory(category: Category)
    fun showCategories(categories: List<Category>)
    fun showProductContent()
    fun showSearchKeyword(keyword: String)
    fun showWarning(message: String?)
    fun showExpiredHint()
    fun showCollectButton(coupon: Coupon2)
    fun hideCollectButton()
    fun showCollectingProgress()
    fun showHasMoreHint()
    fun hideHasMoreHint()
    fun showShareLoading()
    fun hideShareLoading()
    /** A call failed; [message] is its text. */
    fun showError(message: String?)
}
