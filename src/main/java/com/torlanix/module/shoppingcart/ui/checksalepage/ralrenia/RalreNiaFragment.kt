/*
 * Builds the coupon page in code: a code row, a progress bar, the coupon list, and the apply and
 * confirm buttons. The fragment-scoped CouponTicketCard holds the state. Its LiveData feeds the
 * list, the spinner, toasts, errors and the clearing of the code field, all through helper
 * observers. Clicks go to RalreNiaListener, the two CouponClickListener instances and
 * ClickDispatcher. The list is loaded only when the fragment starts without saved state.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.ui.ClickDispatcher
import app.config.AppConfig
import app.routes.RouteFactory
import app.shoppingcart.coupon.ClearIconTextWatcher
import app.shoppingcart.coupon.CouponClickListener
import app.shoppingcart.coupon.CouponMessageObserver
import app.shoppingcart.coupon.CouponRepository
import app.shoppingcart.coupon.CouponTicketCard
import app.shoppingcart.coupon.CouponViewModelFactory
import app.shoppingcart.coupon.CouponVisibilityObserver
import app.shoppingcart.coupon.Dialog
import app.shoppingcart.coupon.RalreNiaListener
import app.ui.observer.ChangeObserver
import cartresources.R.string as Strings
import couponadapter.ListAdapter2

/**
 * The checkout's coupon page: the member's coupons for the cart (select one, apply), a field where
 * a coupon code is typed in (use it, clear it), and the confirm that hands the choice to the
 * checkout (ClickDispatcher case 29). Its code field is emptied through
 * app.ui.observer.ChangeObserver (kind 4) once a code went through.
 */
class RalreNiaFragment : Fragment() {
    /**
     * Scoped to this fragment, so it survives configuration changes while the fragment does; the
     * repository is built for the current shop.
     */
    val viewModel: CouponTicketCard by viewModels { CouponViewModelFactory(CouponRepository(AppConfig.getShopId())) }
    val _context: Context get() = requireContext()
    private val listener = RalreNiaListener(this)
    /**
     * The adapter reports row events to the same listener that the apply button calls.
     */
    private val adapter = ListAdapter2(listener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val code = EditText(context).apply {
            hint = getString(Strings.ralrenia_coupon_code_hint)
            inputType = InputType.TYPE_CLASS_TEXT
        }
        val clear = Button(context).apply {
            text = getString(Strings.ralrenia_clear_code)
            visibility = View.GONE
            // Starts hidden; the ClearIconTextWatcher on the code field is handed this button.
            setOnClickListener(CouponClickListener(this@RalreNiaFragment, code))
        }
        code.addTextChangedListener(ClearIconTextWatcher(clear))
        val use = Button(context).apply {
            text = getString(Strings.ralrenia_use_code)
            setOnClickListener(CouponClickListener(code, this@RalreNiaFragment))
        }
        val progress = ProgressBar(context).apply { visibility = View.GONE }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RalreNiaFragment.adapter
        }
        val apply = Button(context).apply {
            text = getString(Strings.ralrenia_apply)
            setOnClickListener { listener.applySelectedCoupons() }
        }
        val confirm = Button(context).apply {
            text = getString(Strings.ralrenia_confirm)
            setOnClickListener(ClickDispatcher(this@RalreNiaFragment))
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(LinearLayout(context).apply {
                // A width of 0 with weight 1 lets the code field fill whatever width the two
                // buttons leave.
                addView(code, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(clear)
                addView(use)
            })
            addView(progress)
            addView(list)
            addView(apply)
            addView(confirm)
        }
        // A null list is shown as empty.
        viewModel.couponList.observe(viewLifecycleOwner) { adapter.items = it.orEmpty() }
        viewModel.loading.observe(viewLifecycleOwner, CouponVisibilityObserver(progress, 1))
        viewModel.toastMessage.observe(viewLifecycleOwner, CouponMessageObserver(this, root, 0))
        viewModel.errorInfo.observe(viewLifecycleOwner, CouponMessageObserver(this, root, 1))
        viewModel.errorMessage.observe(viewLifecycleOwner) { CouponVisibilityObserver(root, 0).onChanged(Dialog(it)) }
        viewModel.zeroInputLiveData.observe(viewLifecycleOwner, ChangeObserver(this, code))
        // Skipped when the fragment is restored from saved state, so the list is not requested
        // again.
        if (savedInstanceState == null) viewModel.load()
        return root
    }

    /**
     * Does nothing for a null view; otherwise hides the keyboard through that view's window token.
     */
    fun hideKeyboard(view: View?) {
        val token = (view ?: return).windowToken
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }

    /** A given or point coupon's row: its detail page. */
    fun onCouponClick(couponId: Long, sellerId: Long) {
        // Opens the coupon's detail route with the cart gift-coupon source string.
        RouteFactory.createCouponDetailRoute(couponId, sellerId, "arg_from_shopping_cart_gift_coupon").navigate(_context, null)
    }

    companion object {
        /**
         * Also the back stack name used when the checkout opens this page.
         */
        const val ID = "com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment"
    }
}
