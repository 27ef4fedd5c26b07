/*
 * Builds the product page around a presenter created in onViewCreated. The fragment hands the
 * salePageId argument to SalePageDetailPresenter.showSalePage, which calls back into showSalePage
 * with the loaded page and its rows, or into showError. Cart results, the option picker and the
 * back-in-stock dialog all go back through the same presenter, sharing shownPage as state; while
 * it is null those paths do nothing. Picking an option changes the presenter's selectedSku and
 * reruns showSalePage so the rows and the button follow it.
 */
package app.salepage

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.ui.ClickDispatcher
import app.config.StockStatus
import app.salepage.ui.SalePageRowAdapter
import app.startup.R
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.salepagev2info.SkuPropertySet
import com.torlanix.ui.AddShoppingCartButton

/**
 * The body of the product page: the rows of the sale page named by the arguments' salePageId,
 * and its add-to-cart button (the chosen option goes straight in, otherwise its SKU dialog asks). When the load fails, the retry button loads it again through
 * [presenter] (app.brivanor.ui.ClickDispatcher case 20).
 */
class SalePageDetailFragment : Fragment() {
    /**
     * Set in onViewCreated from the arguments; reading it earlier throws, and only salePageId
     * carries data.
     */
    lateinit var salePage: SalePage

    /**
     * chooseOption and the e-mail dialog's submit read this field, and a null skips them.
     */
    var presenter: SalePageDetailPresenter? = null

    /** The sale page as shown, null until it has loaded. */
    var shownPage: SalePageWrapper? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sale_page_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws without arguments; a missing salePageId key reads as 0.
        salePage = SalePage(salePageId = requireArguments().getInt("salePageId"), title = null, isDynamicPic = false, picList = null, picUrl = null)
        val presenter = SalePageDetailPresenter(this).also { presenter = it }
        view.findViewById<RecyclerView>(R.id.sale_page_detail_list).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<View>(R.id.sale_page_detail_retry).setOnClickListener(ClickDispatcher(this))
        view.findViewById<AddShoppingCartButton>(R.id.sale_page_detail_add_to_cart).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setSalePageId(salePage.salePageId)
            setonAddShoppingCartListener(object : AddShoppingCartButton.AddShoppingCartCallback() {
                override fun onResult(result: ReturnCode?) {
                    // A cart answer that arrives before the page has loaded is dropped.
                    shownPage?.let { presenter.onCartResult(it, result) }
                }

                // Returns true only when the page's soldOutActionType maps to BACK_IN_STOCK_ALERT,
                // and then the e-mail dialog opens; otherwise the button gets false.
                override fun onSoldOut(page: SalePageWrapper, sku: SkuPropertySet) =
                    (StockStatus.from(page.soldOutActionType) == StockStatus.BACK_IN_STOCK_ALERT).also { if (it) askBackInStockEmail(page, sku) }
            })
        }
        // The presenter launches in the view lifecycle's scope, so its callbacks stop once the
        // view is destroyed.
        presenter.showSalePage(salePage)
    }

    fun showSalePage(page: SalePageWrapper, rows: List<Any>) {
        shownPage = page
        val view = requireView()
        view.findViewById<View>(R.id.sale_page_detail_retry).visibility = View.GONE
        // A new adapter each time, so a rerun after picking an option rebuilds every row;
        // chooseOption is handed to the rows as their callback.
        view.findViewById<RecyclerView>(R.id.sale_page_detail_list).adapter = SalePageRowAdapter(rows, ::chooseOption)
        view.findViewById<AddShoppingCartButton>(R.id.sale_page_detail_add_to_cart).apply {
            setSalePageWrapper(page)
            // For a page of one SKU the presenter has already preselected it, so the button gets
            // that SKU's id.
            this@SalePageDetailFragment.presenter?.selectedSku?.let { setSkuId(it.SaleProductSKUId) }
            visibility = View.VISIBLE
        }
        view.findViewById<View>(R.id.sale_page_detail_store_stock).apply {
            // the stores' stock of an option (com.torlanix.storestock): for a page with options
            visibility = if (page.skuPropertySetList.isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { com.torlanix.storestock.StoreStockQueryFragment.open(requireContext(), page.salePageId) }
        }
        // The page title becomes the activity title, and invalidateOptionsMenu makes the menu
        // rebuild now that a page exists.
        activity?.title = page.title
        activity?.invalidateOptionsMenu()
    }

    fun showError(message: String) {
        requireView().findViewById<TextView>(R.id.sale_page_detail_retry).apply {
            // The message goes inside the retry text, on the same view whose click reloads the
            // page.
            text = getString(R.string.product_page_retry, message)
            visibility = View.VISIBLE
        }
    }

    fun showCartCount(count: Int) {
        requireView().findViewById<TextView>(R.id.sale_page_detail_cart_count).text = getString(R.string.product_page_cart_count, count)
        (activity as? com.torlanix.product.ProductPageActivity)?.refreshPriceHint()
    }

    fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The e-mail dialog of a sold-out option whose page offers back-in-stock alerts: a valid address
     * subscribes it, another is refused under the field.
     */
    fun askBackInStockEmail(page: SalePageWrapper, sku: SkuPropertySet) {
        val dialog = BackInStockAlertDialogFragment()
        dialog.listener = object : BackInStockAlertDialogFragment.AlertListener {
            override fun onSubmit() {
                val email = dialog.getEmailText()
                // An address that fails Android's e-mail pattern keeps the dialog open with the
                // error, and nothing is sent.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) return dialog.showEmailError(getString(R.string.back_in_stock_email_invalid))
                presenter?.subscribeBackInStock(page, sku, email)
                dialog.dismiss()
            }

            override fun onClose() = dialog.dismiss()
        }
        // Shown with childFragmentManager so the dialog belongs to this fragment; the class name
        // is its tag.
        dialog.show(childFragmentManager, BackInStockAlertDialogFragment::class.java.name)
    }

    /** Lets the member pick one of the page's options (a sold-out one says so); the option bar then names it. */
    private fun chooseOption() {
        val page = shownPage ?: return
        val presenter = presenter ?: return
        val skus = page.skuPropertySetList
        val names = skus.map {
            // An option with no property name is listed by its SKU id, and one with SellingQty 0
            // gets the sold-out wording around its name.
            val name = it.PropertyNameSet ?: it.SaleProductSKUId.toString()
            if (it.SellingQty == 0) getString(R.string.product_page_option_sold_out, name) else name
        }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.product_page_choose_option)
            .setItems(names.toTypedArray()) { _, which ->
                presenter.selectedSku = skus[which]
                // which is the tapped index into skus, since names was built in the same order.
                // Rerunning showSalePage updates the option bar title and the button's SKU.
                showSalePage(page, presenter.rows(page))
            }
            .show()
    }

    companion object {
        /**
         * The fragment's fully qualified class name, as a string.
         */
        const val ID = "app.salepage.SalePageDetailFragment"
    }
}
