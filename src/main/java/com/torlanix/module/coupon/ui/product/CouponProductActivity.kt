/*
 * Builds the page in code: back, header and status texts, collect and share buttons, a
 * RecyclerView taking the remaining height, and a hidden "more" button. It then creates a
 * CouponMainRepo and a CouponProductPresenter from the intent extras, makes itself the presenter's
 * view and calls loadCoupon(true). The presenter answers through the CouponProductView methods
 * below. products collects the loaded pages: its size is the next page's offset, and comparing it
 * with the reported count decides whether more remain.
 */
package com.torlanix.module.coupon.ui.product

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.ui.ClickDispatcher
import app.config.AppConfig
import app.countdown.CountdownObserver
import app.coupon.CouponMainRepo
import app.preference.PromotionSharePreferenceHelper
import app.navigator.createNavigator
import app.routes.RouteFactory
import app.salepage.SalePage as SalePage2
import app.startup.MemberPreferences
import app.webapi.CouponServiceHolder
import com.torlanix.data.model.ecoupon.ECouponProductCategory
import com.torlanix.module.coupon.model.Coupon2
import com.torlanix.module.coupon.service.CouponManager
import coupon.entry.R
import coupon.product.CouponProductDisposable
import coupon.product.CouponProductPresenter
import coupon.product.CouponProductView
import rxhelper.CompositeDisposableHelper

/**
 * The products a coupon applies to (route extras couponId, slaveId, from), drawn by
 * [CouponProductPresenter]: the coupon, which it collects for the member when it is not yet held,
 * its categories, then its products a page at a time (more while the count says there are); a
 * collected coupon that applies to all products shows its ticket. Its back button goes back
 * (app.brivanor.ui.ClickDispatcher case 7).
 */
class CouponProductActivity : AppCompatActivity(), CouponProductView {
    lateinit var presenter: CouponProductPresenter
        private set
    /**
     * Handed to the presenter at construction and cleared in onDestroy.
     */
    private val disposables = CompositeDisposableHelper()
    private val countdown = CountdownObserver()
    private lateinit var header: TextView
    private lateinit var status: TextView
    private lateinit var collectButton: Button
    private lateinit var moreButton: Button
    lateinit var adapter: CouponProductAdapter
        private set
    /**
     * Stays null until showCouponDetail sets it, and the collect button and share() do nothing
     * before then.
     */
    private var coupon: Coupon2? = null
    /**
     * Every product page loaded so far, in order.
     */
    private val products = ArrayList<SalePage2>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "from" extra falls back to "arg_from_other". The value goes to the presenter,
        // the adapter and the coupon detail route.
        val from = intent.getStringExtra("from") ?: "arg_from_other"
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        page.addView(Button(this).apply {
            text = getString(R.string.coupon_detail_back)
            setOnClickListener(ClickDispatcher(this@CouponProductActivity))
        })
        header = TextView(this).also { page.addView(it) }
        status = TextView(this).also { page.addView(it) }
        collectButton = Button(this).apply {
            text = getString(R.string.coupon_product_collect)
            setOnClickListener { coupon?.let { presenter.collectCoupon(it) } }
        }.also { page.addView(it) }
        page.addView(Button(this).apply {
            text = getString(R.string.coupon_product_share)
            setOnClickListener { share() }
        })
        adapter = CouponProductAdapter(object : CouponProductAdapter.Listener {
            override fun onSalePageClick(salePage: SalePage2, position: Int) {
                RouteFactory.createNavigator(salePage.salePageId, null, false, null).navigate(this@CouponProductActivity, null)
            }

            override fun onCouponClick(coupon: Coupon2) {
                // Opens the coupon's detail with 0L as its second id and this page's from value.
                RouteFactory.createCouponDetailRoute(coupon.id, 0L, from).navigate(this@CouponProductActivity, null)
            }
        }, from, countdown, this, this)
        page.addView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@CouponProductActivity)
            adapter = this@CouponProductActivity.adapter
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        moreButton = Button(this).apply {
            text = getString(R.string.coupon_product_more)
            visibility = View.GONE
            setOnClickListener { loadMore() }
        }.also { page.addView(it) }
        setContentView(page)
        val repo = CouponMainRepo(
            CouponManager(),
            PromotionSharePreferenceHelper(this),
            CouponServiceHolder.couponService,
            AppConfig.getShopId(),
            MemberPreferences()
        )
        // The presenter's last id is the member's copy (slaveId), which the coupon detail is asked with.
        presenter = CouponProductPresenter(CouponManager(), disposables, from, intent.getLongExtra("couponId", 0L),
            intent.getLongExtra("slaveId", 0L), repo)
        // The view is attached before loadCoupon(true), so the presenter's calls back into these
        // methods have a target.
        presenter.view = this
        presenter.loadCoupon(true)
    }

    private fun loadMore() {
        // Marks the presenter as loading more, then asks for PAGE_SIZE items starting at the count
        // already held; with 20 products held, the next page starts at offset 20.
        presenter.isLoadingMore = true
        presenter.loadProductList(products.size, CouponProductDisposable.PAGE_SIZE, 0, true)
    }

    private fun share() {
        val coupon = coupon ?: return
        // The shared link is built from the configured host and the coupon id, and a missing
        // ticket text is shared as empty.
        presenter.triggerShare(this, coupon.ticketDisplayText.orEmpty(), "https://" + AppConfig.getHost() + "/ecoupon/detail/" + coupon.id, coupon.id)
    }

    override fun showLoading() = setStatus(getString(R.string.coupon_product_loading))

    override fun hideLoading() {
        // Clears the status only if it still shows the loading text, so a count, warning or hint
        // set in the meantime survives.
        if (status.text == getString(R.string.coupon_product_loading)) setStatus(null)
    }

    override fun showCouponDetail(coupon: Coupon2) {
        this.coupon = coupon
        // Replaces the whole header text, so any category lines appended before a later call are
        // lost.
        header.text = getString(R.string.coupon_product_header, coupon.ticketDisplayText.orEmpty(),
            getString(if (coupon.isCollected) R.string.coupon_detail_collected else R.string.coupon_detail_not_collected))
    }

    override fun showCoupon(coupon: Coupon2) {
        // Shows only the ticket row and replaces any products in the adapter, while products
        // itself is kept.
        adapter.items = listOf(coupon)
    }

    override fun showProductList(salePages: List<SalePage2>, loadMore: Boolean) {
        // A first page (loadMore false) starts over, and a further page is appended. The adapter
        // gets a copy, so later changes to products reach it only through a new assignment.
        if (!loadMore) products.clear()
        products.addAll(salePages)
        adapter.items = products.toList()
    }

    override fun setProductCount(count: Int) {
        // Decides whether a further page exists: 20 held of 45 gives true, and 45 of 45 gives
        // false. showHasMoreHint reads this flag.
        presenter.hasMore = products.size < count
        setStatus(getString(R.string.coupon_product_count, count))
    }

    override fun showDefaultCategory(category: ECouponProductCategory) {
        header.append("\n" + getString(R.string.coupon_product_category, category.categoryName.orEmpty()))
    }

    override fun showCategories(categories: List<ECouponProductCategory>) {
        header.append("\n" + getString(R.string.coupon_product_categories, categories.joinToString { it.categoryName.orEmpty() }))
    }

    override fun showProductContent() = Unit

    override fun showSearchKeyword(keyword: String) = setStatus(keyword)

    override fun showWarning(message: String?) {
        // A null or empty warning leaves the status as it is.
        if (!message.isNullOrEmpty()) setStatus(message)
    }

    override fun showExpiredHint() = setStatus(getString(R.string.coupon_product_expired_hint))

    override fun showCollectButton(coupon: Coupon2) {
        collectButton.visibility = View.VISIBLE
        // A collected coupon keeps the button visible but disabled and labelled as collected.
        collectButton.isEnabled = !coupon.isCollected
        collectButton.text = getString(if (coupon.isCollected) R.string.coupon_detail_collected else R.string.coupon_product_collect)
    }

    override fun hideCollectButton() {
        collectButton.visibility = View.GONE
    }

    override fun showCollectingProgress() = setStatus(getString(R.string.coupon_product_collecting))

    override fun showHasMoreHint() {
        moreButton.visibility = if (presenter.hasMore) View.VISIBLE else View.GONE
    }

    override fun hideHasMoreHint() {
        moreButton.visibility = View.GONE
    }

    override fun showShareLoading() = Unit

    override fun hideShareLoading() = Unit

    override fun showError(message: String?) {
        // A null message falls back to the generic error text.
        Toast.makeText(this, message ?: getString(R.string.coupon_product_error), Toast.LENGTH_SHORT).show()
    }

    private fun setStatus(text: String?) {
        status.text = text
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val ID = "com.torlanix.module.coupon.ui.product.CouponProductActivity"
    }
}
